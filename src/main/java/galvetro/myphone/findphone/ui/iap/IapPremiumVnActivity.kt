/*
 * Shows a full-screen subscription offer that the user leaves either by buying or through an
 * ad-gated close. onCreate sets up the window, starts billing, delays the close button by a
 * configured time and wires the clicks. observeFlows then collects billing, ad and network flows
 * that fill in the price texts and trigger leaving. Every exit goes through openMainOrFinish,
 * which restarts MainActivity in a fresh task when the screen came from the splash flow and
 * otherwise just finishes. The same splash flag picks which of the two close placements is passed
 * to the ad manager.
 */
package galvetro.myphone.findphone.ui.iap

import app.adconfig.AdPlacement
import ads.ActionEvent
import ads.admob.GoogleAdManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingService
import billing.ProductDetailsState
import billing.PurchaseEvent
import billing.PurchaseState
import billing.UpgradeEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import ads.config.AdConfigProvider
import ads.config.AnalyticsManagerRepo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IapVnLayoutBinding
import ext.setOnSafeClickListener
import ext.show
import galvetro.myphone.findphone.ui.main.MainActivity
import helpers.checkIfActivityAlive
import helpers.gone
import helpers.hide
import helpers.hideSystemUi
import helpers.isNetworkAvailable
import helpers.showToast
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkConnectionManager
import screen.PremiumSource
import app.util.AppLogger
import app.util.IntentLauncher

@AndroidEntryPoint
class IapPremiumVnActivity : Hilt_IapPremiumVnActivity(R.layout.activity_iap_vn_layout) {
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
     * Read once from the launch intent; a missing intent, extras bundle or key counts as not
     * opened from splash.
     */
    private val openedFromSplash by lazy { intent?.extras?.getBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO") ?: false }
    private val premiumEnabled by lazy { remoteConfigRepository.getIapConfig().isShowUpgradePremium }
    /**
     * Wait before the close button appears, read once from the IAP config and passed to delay in
     * onCreate.
     */
    private val closeWaitTime by lazy { remoteConfigRepository.getIapConfig().timeWaitToShowClose }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Off-main scope that only times the close-button reveal; onDestroy cancels it so a pending
     * reveal never runs against a destroyed activity.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Thread-safety mode NONE relies on every access happening on the main thread, which is why
     * the delayed reveal switches to Dispatchers.Main before touching the binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { IapVnLayoutBinding.inflate(layoutInflater) }
    private var ready = true

    companion object

    private fun isOpenedFromSplash(): Boolean {
        return openedFromSplash
    }

    private fun observeFlows() {

        lifecycleScope.launch {
            // STARTED cancels this collector at onStop and restarts it at onStart, so close ads
            // are only requested while the screen is visible; any emission, whatever its value,
            // calls showCloseAd.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.adLoadingFlow.collect {
                    showCloseAd()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                inAppPurchaseManager.vipUpgradeFlow.collect {
                    when (it) {
                        is UpgradeEvent.Success -> {
                            // A one-time upgrade only sets the remove-ads flag; unlike a
                            // subscription, it does not leave the screen.
                            appPreferences.isUserPaidToRemoveAds = true
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                inAppPurchaseManager.subscriptionFlow.collect {
                    when (it) {
                        is PurchaseEvent.Success -> {
                            // The subscription flag is stored before navigating, so the next
                            // screen already sees the user as subscribed.
                            appPreferences.isUserPaidToSubscribed = true

                            openMainOrFinish()
                        }

                        else -> {

                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                inAppPurchaseManager.subscriptionProductFlow.collect {
                    when (it) {
                        is PurchaseState.Success -> {
                            val pricingPhaseList = it.productDetails.pricingPhases
                            var price = ""
                            var trialDays = 0

                            // Exactly one pricing phase means there is no free trial: its
                            // formatted price fills the renew text and the trial label is removed
                            // from the layout.
                            if (pricingPhaseList != null && pricingPhaseList.size == 1) {
                                // Without trial
                                val phase = pricingPhaseList[0]
                                price = phase.formattedPrice

                                binding.tvGetFreeTrialLabel.gone()
                                binding.llPaymentNotRequire.hide()
                                binding.tvTitleFreeDays.setText(R.string.premium_app_name)
                                binding.tvBuyPremium.text = getString(R.string.premium_sub_desc_renew, price)
                                binding.tvBuyPremium.isAllCaps = false
                            } else {
                                // With trial
                                for (phase in pricingPhaseList.orEmpty()) {
                                    if (phase.priceAmountMicros == 0L) {
                                        // billingPeriod is an ISO 8601 duration, and index 1 is
                                        // the character after the leading P, so P3D yields 3;
                                        // digitToInt accepts only a single digit character.
                                        trialDays = phase.billingPeriod[1].digitToInt()
                                        binding.tvBuyPremium.setText(R.string.premium_start_free_trail)
                                        binding.tvBuyPremium.isAllCaps = false
                                    } else {
                                        price = phase.formattedPrice
                                    }
                                }

                                binding.tvGetFreeTrialLabel.show()
                                binding.llPaymentNotRequire.hide()
                                binding.tvGetFreeTrialLabel.text =
                                    getString(R.string.premium_sub_desc_trail, trialDays.toString(), price)
                            }

                            binding.llPremium.show()
                        }

                        else -> {
                            // On any non-success product state the buy button is still shown, only
                            // without trial or price text, so a later tap can still try to
                            // purchase through the isReady check.
                            binding.tvGetFreeTrialLabel.gone()
                            binding.llPaymentNotRequire.hide()
                            binding.tvBuyPremium.isAllCaps = false
                            binding.llPremium.show()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                inAppPurchaseManager.inAppProductFlow.collect {
                    when (it) {
                        is ProductDetailsState.Success -> {}

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.bannerFlowState.collect { event ->
                    when (event) {
                        is ActionEvent.Action -> {
                            // When the ad manager reports an Action for either close placement,
                            // the screen is left by the same exit a purchase uses.
                            when (event.placement) {
                                AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM,
                                AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP -> openMainOrFinish()

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            // RESUMED limits the network checks to the foreground. The inner launch runs in
            // lifecycleScope rather than in the repeat block, so a pending check outlives onPause.
            // After one second, the reconnect happens only if the activity is still alive and the
            // network is available.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                networkConnectionManager.connectionStatusFlow.collect {
                    lifecycleScope.launch {
                        delay(1000)

                        checkIfActivityAlive {
                            if (isNetworkAvailable()) inAppPurchaseManager.reconnect()
                        }
                    }
                }
            }
        }
    }

    private fun onCloseIconClick(view: View) {
        binding.llPremium.clearAnimation()

        // Taps do nothing until the delayed reveal sets isCloseButtonShown; after that, the splash
        // flag picks the placement handed to handleCloseAction.
        if (isCloseButtonShown) {
            if (isOpenedFromSplash()) {
                adsManager.handleCloseAction(
                    activity = this@IapPremiumVnActivity,
                    placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
            } else {
                adsManager.handleCloseAction(
                    activity = this@IapPremiumVnActivity,
                    placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM)
            }
        }
    }

    private fun onTermsClick(view: View) {
        IntentLauncher.openTermsPage(this.applicationContext)
    }

    private fun onPrivacyClick(view: View) {
        IntentLauncher.openWebsite(this.applicationContext)
    }

    private fun applyClickableLinks() {
        val textView = binding.tvPolicies
        // Both "Term of use" and " privacy policy" must occur in this text, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start.
        val fullText = "PhoneFinder PRO allows you to use all the features in our application. Subscriptions will be automatically renewed with the same price and term. You can manage or cancel your subscription at any time in your Google Play settings.Term of use and privacy policy"
        val spannable = SpannableString(fullText)

        val linkTerms = object : ClickableSpan() {
            override fun onClick(view: View) {
                IntentLauncher.openTermsPage(this@IapPremiumVnActivity.applicationContext)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super runs first so the text view's other paint settings are kept, and only the
                // colour and underline are changed to mark the link.
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }
        }

        val termsStart = fullText.indexOf("Term of use")
        spannable.setSpan(linkTerms, termsStart, termsStart + "Term of use".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val linkPrivacy = object : ClickableSpan() {
            override fun onClick(view: View) {
                IntentLauncher.openWebsite(this@IapPremiumVnActivity.applicationContext)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }
        }
        // The search includes the leading space, so the privacy span also covers the space after
        // "and".
        val privacyStart = fullText.indexOf(" privacy policy")
        spannable.setSpan(linkPrivacy, privacyStart, privacyStart + " privacy policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannable
        // LinkMovementMethod routes taps on the text to the ClickableSpans, and the transparent
        // highlight stops the tapped range from being tinted.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    private fun openMainOrFinish() {
        // Open from splash
        if (isOpenedFromSplash()) {
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the current task before MainActivity
            // starts, which also removes this activity, so this branch needs no finish call.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            finish()
        }
    }

    private fun showCloseAd() {
        // Uses the same splash-based choice of placement as the close and back paths, so the ad
        // shown matches the close action that follows.
        if (isOpenedFromSplash()) {
            adsManager.showCloseAd(
                activity = this@IapPremiumVnActivity,
                placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
        } else {
            adsManager.showCloseAd(
                activity = this@IapPremiumVnActivity,
                placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM)
        }
    }

    private var pendingRunnable: Runnable? = null
    private var isCloseButtonShown = false
    private fun setupWindow() {
        actionBar?.hide()
        supportActionBar?.hide()

        // With the decor no longer fitting the system windows, content draws behind the bars, and
        // hideSystemUi then hides them for a full-screen layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemUi()
    }

    private fun underlineText(view: AppCompatTextView, message: String) {
        val content = SpannableString(message)
        // The span runs from 0 to the message length, so the whole text is underlined; flags 0
        // sets no extra span behaviour.
        content.setSpan(UnderlineSpan(), 0, message.length, 0)
        view.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindow()

        // Billing is initialized before observeFlows subscribes to its flows and before any
        // purchase tap can call isReady.
        inAppPurchaseManager.initialize()
        // Records that the upgrade screen has been shown at least once.
        appPreferences.isShowUpgradePremiumFirstOpenApp = true
        analyticsManagerRepo.trackPremiumSource(PremiumSource.UpgradePremium.toSourceName())

        AppLogger.logDebug("==> timeWaitToShowClose: $closeWaitTime")

        // Show the close button once the configured wait time has passed
        backgroundScope.launch {
            delay(closeWaitTime)
            // Showing the icon and setting the flag together on the main thread means the back and
            // close handlers only act once the icon is visible.
            withContext(Dispatchers.Main) {
                binding.ivClose.show()
                isCloseButtonShown = true
            }
        }

        // Enabled from the start, this callback consumes every back press. Before the close button
        // appears a back press does nothing; after that it takes the same path as
        // onCloseIconClick.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isCloseButtonShown) {
                    if (isOpenedFromSplash()) {
                        adsManager.handleCloseAction(
                            activity = this@IapPremiumVnActivity,
                            placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
                    } else {
                        adsManager.handleCloseAction(
                            activity = this@IapPremiumVnActivity,
                            placement = AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM)
                    }
                }
            }
        })

        binding.llPremium.setOnSafeClickListener {
            // With billing ready, a tap launches the subscription purchase. Otherwise a toast
            // appears only when offline, and a tap while online but not ready does nothing; the
            // network collector is what calls reconnect.
            if (inAppPurchaseManager.isReady()) {
                inAppPurchaseManager.launchSubscriptionPurchase(activity = this)
            } else {
                if (!this.isNetworkAvailable()) this.showToast(this.getString(R.string.premium_error_new))
            }
        }

        binding.ivClose.setOnClickListener { view -> onCloseIconClick(view) }
        binding.tvTermOfUse.setOnClickListener { view -> onTermsClick(view) }
        binding.tvPrivacyPolicy.setOnClickListener { view -> onPrivacyClick(view) }

        binding.llPremium.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.llPremium.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Sets a default title with a three-day figure; a later PurchaseState.Success without a
        // trial replaces it with the app name.
        binding.tvTitleFreeDays.text = getString(R.string.premium_sub_desc_new, "3")
        underlineText(binding.tvTermOfUse, getString(R.string.terms_of_use))
        underlineText(binding.tvPrivacyPolicy, getString(R.string.drawer_label_security_privacy))
        binding.tvPolicies.text =
            "PhoneFinder PRO allows you to use all the features in our application. Subscriptions will be automatically renewed with the same price and term. You can manage or cancel your subscription at any time in your Google Play settings.Term of use and privacy policy"
        applyClickableLinks()
        // observeFlows only launches the collectors; repeatOnLifecycle starts each one once the
        // lifecycle reaches its state.
        observeFlows()
    }

    override fun onDestroy() {
        binding.llPremium.clearAnimation()
        pendingRunnable = null

        // Cancelling the background scope drops a close-button reveal that has not fired yet; the
        // lifecycleScope collectors stop on their own at destroy.
        backgroundScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again on every focus change, so bars that came back while another
        // window had focus are hidden once more.
        hideSystemUi()
    }
}
