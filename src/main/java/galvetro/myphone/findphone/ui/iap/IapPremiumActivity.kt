/*
 * Shows a full-screen premium subscription offer, loads billing state and ad state, and decides
 * how the user leaves the screen. onCreate wires the views and listeners and starts a timed
 * coroutine that calls ShowCloseButtonCoroutine after the remote-config delay. handleObservable
 * then reacts to billing, ad and network flows. A successful upgrade or certain ad events lead to
 * navigateBack, which goes to MainActivity on a fresh task when opened from the splash intro and
 * otherwise just finishes. Back presses and the close icon do nothing while canClose is false;
 * once it is true they request an interstitial whose placement depends on the splash origin.
 */
package galvetro.myphone.findphone.ui.iap

import app.adconfig.AdPlacement
import ads.admob.GoogleAdManager
import screen.PremiumSource
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import animation.ViewAnimationFactory
import animation.ViewAnimationPlayer
import billing.BillingService
import billing.BillingUiUpdate
import billing.PurchaseState
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.databinding.ActivityIapBinding
import ext.collectFlowOn
import ext.setOnSafeClickListener
import ext.show
import extensions.hide
import ext.hideSystemBars
import ext.isLayoutRtl
import ext.showToast
import galvetro.myphone.findphone.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkConnectionManager
import ads.config.AdConfigProvider
import ads.config.AnalyticsManagerRepo
import app.util.AppLogger
import app.util.IntentLauncher
import utils.isNetworkConnected
import javax.inject.Inject

@AndroidEntryPoint
class IapPremiumActivity : Hilt_IapPremiumActivity(R.layout.activity_iap_layout) {

    /**
     * Main-dispatcher scope for the slider start delay; onDestroy cancels it along with
     * backgroundScope.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Inject
    lateinit var inAppPurchaseManager: BillingService

    @Inject
    lateinit var analyticsManagerRepo: AnalyticsManagerRepo

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: AdConfigProvider

    @Inject
    lateinit var adsManager: GoogleAdManager

    @Inject
    lateinit var networkConnectionManager: NetworkConnectionManager

    /**
     * Gates both the back callback and the close icon, and starts false. Nothing in this class
     * sets it to true.
     */
    internal var canClose = false
    /**
     * False when the intent has no extras or no such key, so only an explicit true marks a launch
     * from the splash intro.
     */
    private val isOpenFromSplash by lazy { intent?.extras?.getBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO") ?: false }

    internal val isShowDaysCountFreeTrial: Boolean by lazy {
        remoteConfigRepository.getIapConfig().isShowDaysCountFreeTrial
    }

    private val timeWaitToShowClose: Long by lazy {
        remoteConfigRepository.getIapConfig().timeWaitToShowClose
    }

    private val isShowTextFree3Day: Boolean by lazy {
        remoteConfigRepository.getIapConfig().isShowTextFree3Day
    }

    private var pendingRunnable: Runnable? = null

    // Runs the close delay; cancelled in onDestroy.
    private val backgroundScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Created without synchronization, so it must be first read on the main thread; onCreate
     * passes its root to setContentView.
     */
    internal val binding: ActivityIapBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIapBinding.inflate(layoutInflater)
    }

    internal var sliderAnimator: ObjectAnimator? = null
    private var isFirstShow = true

    /**
     * Hides both the framework and the support action bar and lets content draw edge to edge
     * behind the system bars.
     */
    private fun actionBarHide() {
        actionBar?.hide()
        supportActionBar?.hide()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars()
    }

    private fun handleObservable() {
        // Ad loading events are only collected while the screen is at least started. Each one
        // shows an interstitial through the variant that also finishes.
        collectFlowOn(adsManager.globalAdLoadingFlow, Lifecycle.State.STARTED) {
            showCloseAd()
        }

        collectFlowOn(inAppPurchaseManager.vipUpgradeFlow, Lifecycle.State.CREATED) {
            if (it.isPurchased) {
                // Disabling the button first keeps a second purchase flow from launching while
                // navigateBack runs.
                binding.llPremium.isEnabled = false
                navigateBack()
            }
        }

        collectFlowOn(inAppPurchaseManager.subscriptionFlow, Lifecycle.State.CREATED) {
            with(binding) {
                when (it) {
                    is BillingUiUpdate.Loading -> {
                        pgLoadingBottom.show()
                    }

                    is BillingUiUpdate.Success -> {
                        pgLoadingBottom.hide()
                    }

                    is BillingUiUpdate.ErrorMessage -> {
                        pgLoadingBottom.hide()
                        // An error with an empty message only hides the progress bar and shows no
                        // toast.
                        if (it.message.isNotEmpty()) {
                            showToast(it.message)
                        }
                    }

                    else -> {
                        // Any other update state also hides the bottom progress bar, so it never
                        // stays visible after a non-loading result.
                        pgLoadingBottom.hide()
                    }
                }
            }
        }

        // A subscription bought here writes the paid flag and leaves, as on the VN screen.
        lifecycleScope.launch {
            PurchaseStateLifecycleCollector(
                this@IapPremiumActivity, Lifecycle.State.CREATED,
                inAppPurchaseManager.subscriptionFlow, this@IapPremiumActivity
            )
        }

        collectFlowOn(inAppPurchaseManager.subscriptionProductFlow, Lifecycle.State.CREATED) { product ->
            with(binding) {
                (product as? PurchaseState.Success)?.productDetails?.let {
                    // With a price of "$4.99" the label becomes "(" + try_then formatted with
                    // "$4.99" + ")".
                    tvTextPrice.text = StringBuilder().apply {
                        append("(")
                        append(getString(R.string.try_then, it.price))
                        append(")")
                    }
                } ?: run {
                    // Used when the product state is not Success or carries no product details.
                    tvTextPrice.text = getString(R.string.txt_price_try)
                }
            }
        }

        collectFlowOn(inAppPurchaseManager.inAppProductFlow, Lifecycle.State.CREATED) {
        }

        // Any emitted value leaves the screen, whatever its content.
        collectFlowOn(adsManager.bannerFlowState, Lifecycle.State.CREATED) {
            navigateBack()
        }

        collectFlowOn(networkConnectionManager.connectionFlow, Lifecycle.State.RESUMED) {
            // Only a lost connection is reported. Reconnecting shows nothing, and toasts appear
            // only while resumed.
            if (it.not()) {
                showToast(getString(R.string.txt_network_disconnect))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        actionBarHide()
        // With the flag on, the title is premium_sub_desc_new filled with "3". Otherwise it is the
        // plain app name.
        binding.appName.text = if (isShowTextFree3Day) {
            getString(R.string.premium_sub_desc_new, "3")
        } else {
            getString(R.string.premium_app_name)
        }
        inAppPurchaseManager.initialize()
        // Written on every creation of this screen, not only the first.
        appPreferences.setShowUpgradePremiumFirstOpenApp(true)

        analyticsManagerRepo.logEvent(PremiumSource.UpgradePremium.eventName)
        AppLogger.logDebug("==> timeWaitToShowClose: $timeWaitToShowClose")

        // Closing is only allowed once the configured wait time has passed.
        backgroundScope.launch {
            delay(timeWaitToShowClose)
            withContext(Dispatchers.Main) {
                ShowCloseButtonCoroutine(this@IapPremiumActivity).showCloseButton()
            }
        }

        // The callback is always enabled, so system back never finishes the activity by itself.
        // Before canClose it is swallowed, and after it only an interstitial request is made.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canClose) {
                    if (isOpenFromSplash == false) {
                        adsManager.showInterstitialOnAction(
                            this@IapPremiumActivity, AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM
                        )
                    } else {
                        adsManager.showInterstitialOnAction(
                            this@IapPremiumActivity, AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
                        )
                    }
                }
            }
        })

        binding.llPremium.setOnSafeClickListener {
            // If billing is not ready but the device is online, the tap does nothing and shows no
            // message.
            if (inAppPurchaseManager.isReady()) {
                inAppPurchaseManager.launchSubscriptionPurchase(this@IapPremiumActivity)
            } else if (!isNetworkConnected(this)) {
                showToast(getString(R.string.premium_error_new))
            }
        }

        binding.imgClose.setOnClickListener {
            onCloseClick(it)
        }

        binding.tvTermOfUse.setOnClickListener {
            onTermsClick(it)
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            onPrivacyClick(it)
        }

        // Waits for the first layout so llPremium has a measured width for the slider. The
        // listener removes itself, so this runs once.
        binding.llPremium.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.llPremium.viewTreeObserver.removeOnGlobalLayoutListener(this)

                coroutineScope.launch {
                    // A 500 ms pause after layout before the button animation begins.
                    delay(500)
                    withContext(Dispatchers.Main) {
                        startTopSliderAnimation()
                    }
                }
            }
        })

        underlineText(binding.tvTermOfUse, getString(R.string.terms_of_use))
        underlineText(binding.tvPrivacyPolicy, getString(R.string.drawer_label_security_privacy))
        handleObservable()
    }

    private fun onCloseClick(view: View) {
        // Stops any view animation on the button before the close decision. The slider's
        // ObjectAnimator is not touched here.
        binding.llPremium.clearAnimation()
        if (canClose) {
            if (isOpenFromSplash == false) {
                adsManager.showInterstitialOnAction(
                    this@IapPremiumActivity, AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM
                )
            } else {
                adsManager.showInterstitialOnAction(
                    this@IapPremiumActivity, AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
                )
            }
        }
    }

    private fun onTermsClick(view: View) {
        IntentLauncher.openTermsPage(applicationContext)
    }

    private fun onPrivacyClick(view: View) {
        IntentLauncher.openWebsite(applicationContext)
    }

    internal fun navigateBack() {
        // CLEAR_TASK together with NEW_TASK clears the whole task, including this screen, so
        // MainActivity becomes the only activity.
        if (isOpenFromSplash == true) {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        } else {
            finish()
        }
    }

    internal fun showCloseAd() {
        if (isOpenFromSplash == false) {
            adsManager.showInterstitialOnActionWithFinish(
                this@IapPremiumActivity,
                AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM
            )
        } else {
            adsManager.showInterstitialOnActionWithFinish(
                this@IapPremiumActivity,
                AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
            )
        }
    }

    /**
     * The slider image stays hidden while the button plays its 1200 ms factory animation. The
     * block passed to play then shows the slider and starts its sweep across the button's width.
     */
    internal fun startTopSliderAnimation() {
        try {
            binding.ivSlider.hide()

            val animationPlayer = ViewAnimationPlayer()
            val animationFactory = ViewAnimationFactory()
            animationPlayer.setAnimation(animationFactory.create(binding.llPremium))
            animationPlayer.setDuration(1200L)
            animationPlayer.play {
                binding.ivSlider.show()
                startSlider(binding.ivSlider, binding.llPremium.width)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows the one-time (in-app) price on the premium button. */
    internal fun updateOneTimePurchaseButton(price: String?) {
        // A null price leaves the current description unchanged.
        price?.let { binding.tvPremiumDesc.text = it }
    }

    /**
     * Builds a fresh player for the button animation so each sweep can chain back into it.
     */
    private fun startSlider(view: AppCompatImageView?, width: Int) {
        view ?: return

        val animationPlayer = ViewAnimationPlayer()
        val animationFactory = ViewAnimationFactory()
        animationPlayer.setAnimation(animationFactory.create(binding.llPremium))
        animationPlayer.setDuration(1200L)

        // Slide across the premium button, mirrored for right-to-left layouts.
        sliderAnimator = if (isLayoutRtl()) {
            // In RTL the slider starts one slider-width to the right and ends at minus the button
            // width. In LTR, with a 100 px slider and a 600 px button, it moves from -100 to 600.
            ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), -width.toFloat())
        } else {
            ObjectAnimator.ofFloat(view, "translationX", -view.width.toFloat(), width.toFloat())
        }
        sliderAnimator?.apply {
            // Each sweep takes 1500 ms at a constant speed.
            duration = 1500
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // When a sweep ends, the button animation replays and then the same animator
                // starts again. This repeats the pair for as long as lifecycleScope is active.
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        lifecycleScope.launch {
                            animationPlayer.play {
                                sliderAnimator?.start()
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        sliderAnimator?.start()
    }

    override fun onDestroy() {
        binding.llPremium.clearAnimation()
        pendingRunnable = null
        // Cancelling here stops a pending close delay or slider start from running against a
        // destroyed activity.
        backgroundScope.cancel()
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars are hidden again each time focus changes, for example after a dialog or
        // toast takes focus.
        hideSystemBars()
    }

    private fun underlineText(view: AppCompatTextView, originalText: String) {
        val spannableText = SpannableString(originalText)
        // Underlines the whole string, from index 0 to its length. An empty string gets an empty
        // span.
        spannableText.setSpan(UnderlineSpan(), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableText
    }

    companion object
}
