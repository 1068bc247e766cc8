/*
 * Runs a five-star rating dialog: each star tap checks that star and all below it, then
 * updateRatingUi swaps the emoji, texts and buttons, steering ratings 1 to 3 toward a feedback
 * button and 4 or 5 toward a rating button. Both buttons pass through requestInAppReview, which
 * bumps a counter in AppSettings and may mark rating as stopped. The rating button opens the store
 * page and sets pendingDismiss, so onResume closes the dialog when the user comes back, while
 * feedback closes at once. The caller learns the outcome through dismissCallback (true after
 * rating, false after feedback) or through feedbackCallback (back key).
 */
package galvetro.myphone.findphone.ui.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import common.app.local.AppPreferences
import ext.viewBinding
import galvetro.myphone.findphone.databinding.DialogRateLayoutBinding
import app.prefs.AppSettings
import app.util.IntentLauncher
import views.setBackgroundRes
import views.setOnClick
import views.setOnViewClick
import views.setShown
import views.setVisible
import javax.inject.Inject

class RateDialog() : Hilt_RateDialog(claptofind.claptofindmyphone.phonefinderpro.R.layout.dialog_rate_layout) {
    private val binding: DialogRateLayoutBinding by viewBinding(DialogRateLayoutBinding::bind)

    /**
     * Invoked with true only when back is pressed, just before the dialog closes.
     */
    private var feedbackCallback: ((Boolean) -> Unit)? = null

    /**
     * Receives false when the feedback button closes the dialog and true when onResume closes it
     * after the store page was opened.
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    fun setFeedbackCallback(callback: ((Boolean) -> Unit)?) {
        feedbackCallback = callback
    }

    fun setDismissCallback(callback: ((Boolean) -> Unit)?) {
        dismissCallback = callback
    }
    private var ratingChosen = false
    /**
     * A plain field rather than a saved value, so it does not outlive this fragment instance;
     * onResume reads and clears it.
     */
    private var pendingDismiss = false

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    public override fun setupContent() {
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                feedbackCallback?.invoke(true)
                dismissAllowingStateLoss()
            }
            true
        }
        // Counts how many times the dialog content is set up; this preference counter is separate
        // from the one AppSettings keeps in requestInAppReview.
        sharePrefLocal.ratingCount = sharePrefLocal.ratingCount + 1
        binding.container.setOnClick { }
        // Feedback reports false and closes at once, without opening any page.
        binding.btnFeedback.setOnClick(
                { requestInAppReview()
                    dismissCallback?.invoke(false)
                    dismissAllowingStateLoss() } )
        // Marks the user as rated before requestInAppReview runs, so that call always sets rating
        // stopped on this path.
        binding.btnRating.setOnClick(
                { sharePrefLocal.isUserRated = true
                    requestInAppReview()
                    IntentLauncher.openMarketPage(requireContext())
                    pendingDismiss = true } )
        // Each star handler checks stars 1 through n and unchecks the rest, so tapping star 3
        // after star 5 leaves stars 1 to 3 checked, then passes n to updateRatingUi.
        binding.cbxStart1.setOnViewClick(
                { view ->
                    binding.cbxStart1.setChecked(true)
                    binding.cbxStart2.setChecked(false)
                    binding.cbxStart3.setChecked(false)
                    binding.cbxStart4.setChecked(false)
                    binding.cbxStart5.setChecked(false)
                    updateRatingUi(1) } )
        binding.cbxStart2.setOnViewClick(
                { view ->
                    binding.cbxStart1.setChecked(true)
                    binding.cbxStart2.setChecked(true)
                    binding.cbxStart3.setChecked(false)
                    binding.cbxStart4.setChecked(false)
                    binding.cbxStart5.setChecked(false)
                    updateRatingUi(2) } )
        binding.cbxStart3.setOnViewClick(
                { view ->
                    binding.cbxStart1.setChecked(true)
                    binding.cbxStart2.setChecked(true)
                    binding.cbxStart3.setChecked(true)
                    binding.cbxStart4.setChecked(false)
                    binding.cbxStart5.setChecked(false)
                    updateRatingUi(3) } )
        binding.cbxStart4.setOnViewClick(
                { view ->
                    binding.cbxStart1.setChecked(true)
                    binding.cbxStart2.setChecked(true)
                    binding.cbxStart3.setChecked(true)
                    binding.cbxStart4.setChecked(true)
                    binding.cbxStart5.setChecked(false)
                    updateRatingUi(4) } )
        binding.cbxStart5.setOnViewClick(
                { view ->
                    binding.cbxStart1.setChecked(true)
                    binding.cbxStart2.setChecked(true)
                    binding.cbxStart3.setChecked(true)
                    binding.cbxStart4.setChecked(true)
                    binding.cbxStart5.setChecked(true)
                    updateRatingUi(5) } )
    }

    override fun onResume() {
        super.onResume()
        // Set when btnRating was tapped; close on the next resume.
        if (pendingDismiss) {
            // Cleared first so a later resume, such as returning from another app, does not report
            // or dismiss a second time.
            pendingDismiss = false
            dismissCallback?.invoke(true)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no star checked and both buttons disabled, so nothing can be submitted until
        // a star is tapped.
        resetRatingUi()
    }
    override fun getTheme(): Int
    {
        return claptofind.claptofindmyphone.phonefinderpro.R.style.RateDialogThemeStyle
    }

    companion object

    /**
     * Increments the AppSettings counter, then sets rating stopped once it reaches 2 or the user
     * has rated; for example, if the counter was 1, it becomes 2 and stopped is set even without a
     * rating.
     */
    private fun requestInAppReview() {
        AppSettings.incrementRatingCount(requireContext())
        if (AppSettings.getRatingCount(requireContext()) >= 2 || sharePrefLocal.isUserRated) {
            AppSettings.setRatingStopped(requireContext(), true)
        }
    }

    /**
     * Re-enables both buttons at full opacity, undoing resetRatingUi, then picks content by
     * rating: 1 and 2 share the sorry texts, 3 uses its own texts, and all three show only the
     * feedback button, while 4 and 5 show only the rating button. Values outside 1 to 5 change
     * nothing beyond the re-enabled buttons.
     */
    private fun updateRatingUi(rating: Int) {
        binding.btnRating.setBackgroundRes(claptofind.claptofindmyphone.phonefinderpro.R.drawable.bg_primary_button_ripple)
        binding.btnRating.setEnabled(true)
        binding.btnRating.setAlpha(1f)
        binding.btnFeedback.setEnabled(true)
        binding.btnFeedback.setAlpha(1f)
        ratingChosen = false
        when (rating) {
            1 -> {
                binding.ivEmoji.setImageResource(claptofind.claptofindmyphone.phonefinderpro.R.drawable.ic_rating_1)
                binding.tvTitle.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_we_are_sorry_title))
                binding.tvContent.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_what_made_you_unhappy_message))
                binding.btnFeedback.setVisible(true)
                binding.btnRating.setVisible(false)
                binding.llRating5.setVisible(true)
            }

            2 -> {
                binding.ivEmoji.setImageResource(claptofind.claptofindmyphone.phonefinderpro.R.drawable.ic_rating_2)
                binding.tvTitle.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_we_are_sorry_title))
                binding.tvContent.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_what_made_you_unhappy_message))
                binding.btnFeedback.setVisible(true)
                binding.btnRating.setVisible(false)
                binding.llRating5.setVisible(true)
            }

            3 -> {
                binding.ivEmoji.setImageResource(claptofind.claptofindmyphone.phonefinderpro.R.drawable.ic_rating_3)
                binding.tvTitle.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_unfortunately_title))
                binding.tvContent.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_forward_to_receiving_your_feedback_message))
                binding.btnFeedback.setVisible(true)
                binding.btnRating.setVisible(false)
                binding.llRating5.setVisible(true)
            }

            // Uses the same emoji as 5; only the texts and the llRating5 call differ.
            4 -> {
                ratingChosen = true
                binding.ivEmoji.setImageResource(claptofind.claptofindmyphone.phonefinderpro.R.drawable.ic_rating_5)
                binding.tvTitle.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_thank_you_title))
                binding.tvContent.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_provide_an_even_better_experience_message))
                binding.btnFeedback.setVisible(false)
                binding.btnRating.setVisible(true)
                binding.llRating5.setShown(true)
            }

            5 -> {
                ratingChosen = true
                binding.ivEmoji.setImageResource(claptofind.claptofindmyphone.phonefinderpro.R.drawable.ic_rating_5)
                binding.tvTitle.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_great_title))
                binding.tvContent.setText(getString(claptofind.claptofindmyphone.phonefinderpro.R.string.rate_label_our_great_motivation_message))
                binding.btnFeedback.setVisible(false)
                binding.btnRating.setVisible(true)
                binding.llRating5.setShown(false)
            }
        }
    }

    /**
     * Leaves the rating button visible but disabled at 0.3 alpha, and hides the feedback button,
     * until updateRatingUi runs.
     */
    private fun resetRatingUi() {
        binding.cbxStart1.setChecked(false)
        binding.cbxStart2.setChecked(false)
        binding.cbxStart3.setChecked(false)
        binding.cbxStart4.setChecked(false)
        binding.cbxStart5.setChecked(false)
        binding.btnRating.setEnabled(false)
        binding.btnRating.setAlpha(0.3f)
        binding.btnFeedback.setEnabled(false)
        binding.btnFeedback.setAlpha(0.3f)
        binding.btnFeedback.setVisible(false)
        binding.btnRating.setVisible(true)
    }
}
