/*
 * Supplies a base fragment that acts as its own main-thread coroutine scope, logs a screen view,
 * sets up back handling and forwards lifecycle calls to Glide. onViewCreated runs setupScreen,
 * initData, initObservers and setupViews in that order, and subclasses fill in the open hooks. The
 * coroutine job lives for one view: onDestroyView cancels it and installs a new one. The ad
 * helpers turn injected preferences and remote ad settings into yes/no checks.
 */
package core.base.ui.base

import screen.PremiumSource
import admanager.core.admod.GoogleOpenAdManager
import ads.config.AdConfigProvider
import ads.config.AnalyticsManagerRepo
import app.adconfig.AdPlacement
import app.ads.model.isEnable
import com.bumptech.glide.Glide
import common.app.local.AppPreferences
import event.BaseEvent
import ads.AdManager
import ext.clearBackStack
import utils.isActivityAlive
import utils.isNetworkConnected
import util.AppExecutors
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BaseFragment<E : BaseEvent, HVM : BaseViewModel<E>>(
    layoutId: Int,
) : Fragment(layoutId), CoroutineScope {
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject
    lateinit var googleAdManager: AdManager

    @Inject
    lateinit var googleOpenAdManager: GoogleOpenAdManager

    @Inject
    lateinit var analyticsManagerRepo: AnalyticsManagerRepo

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    open var isReady = false

    abstract val viewModel: HVM

    abstract val screenViewType: PremiumSource

    open val isBackPressEnabled: Boolean = true

    @Inject
    protected lateinit var appExecutors: AppExecutors

    private fun observeViewModelState() {
        // Only the arrival of a new uiState matters here. The value is dropped and onStateChanged
        // is called, and only while the view is at least STARTED.
        collectFlowOn(
            googleAdManager.uiState,
            Lifecycle.State.STARTED,
        ) {
            onStateChanged()
        }
    }

    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

    private fun setupScreen() {
        analyticsManagerRepo.logScreenView(screenViewType.screenName())
        // When isBackPressEnabled is false no callback is added, so back presses go to whatever
        // else the activity has registered.
        if (isBackPressEnabled) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressCallback,
            )
        }
    }

    open fun setupViews() {
    }

    /**
     * Works on parentFragmentManager, the stack this fragment sits in. With entries A, B, one pop
     * shows A; with a single entry the activity's clearBackStack runs. Exceptions from either path
     * are printed and swallowed.
     */
    open fun navigateBack() {
        if (!isActivityAlive(requireActivity())) return

        val activity = requireActivity()
        if (activity.isFinishing || activity.isDestroyed || parentFragmentManager.isStateSaved) return

        try {
            if (parentFragmentManager.backStackEntryCount > 1) {
                parentFragmentManager.popBackStack()
            } else {
                activity.clearBackStack()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun initObservers() {
        observeViewModelState()
    }

    open fun onStateChanged() {
    }

    open fun initData() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Glide.with(this).onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        // Cancelling the job stops every coroutine launched through this scope for the old view.
        coroutineContext.cancel()
        // A fresh job for the next view; the cancelled one would refuse new launches.
        job = Job()
        try {
            Glide.with(this).onDestroy()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onStart() {
        // Assigned on every start, not once, so it is set again each time this fragment becomes
        // visible.
        viewModel.currentScreen = screenViewType
        Glide.with(this).onStart()
        super.onStart()
    }

    override fun onStop() {
        Glide.with(this).onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        initData()

        initObservers()
        setupViews()
    }

    fun hasRemoteBannerEnabled(): Boolean = remoteConfigRepo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM).isEnable()

    fun hasAnyPurchase(): Boolean = sharePrefLocal.isUserPaidToSubscribed || sharePrefLocal.isUserPaidToRemoveAds

    fun shouldShowAds(): Boolean {
        // Returns false when offline or when any of the four preference flags is set. Purchases
        // are not checked here; hasAnyPurchase covers them.
        if (!isNetworkConnected(requireContext())) return false
        if (sharePrefLocal.isFromDeactivateNotify) return false
        if (sharePrefLocal.isFromDeactivateShortCut) return false
        if (sharePrefLocal.isFromUninstall) return false
        if (sharePrefLocal.isRequestPostNotificationSetting) return false
        return true
    }

    /**
     * Replaced in onDestroyView. coroutineContext reads it on each access, so later launches use
     * the new job.
     */
    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {}
}
