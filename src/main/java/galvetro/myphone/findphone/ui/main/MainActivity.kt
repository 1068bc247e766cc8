/*
 * Hosts HomeFragment and links the UI to the clap-detection AudioClassificationService in both
 * directions. View-model events are collected while the activity is at least CREATED. Each one is
 * turned into a global broadcast that carries a ClapFindStatus string. The service reports back
 * through local broadcasts, and the receiver turns those into navigate calls on the same view
 * model. Connectivity changes go to the view model and can start at most one remote config refresh
 * per activity instance. Every completed remote config fetch initialises ads.
 */
package galvetro.myphone.findphone.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdManager
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import net.ixrino.NetworkStatusLiveData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainActivityBinding
import ext.hasRecordAudioPermission
import ext.observeNonNull
import galvetro.myphone.findphone.service.AudioClassificationService
import galvetro.myphone.findphone.service.ClapFindStatus
import galvetro.myphone.findphone.ui.language.SettingLanguageActivity
import galvetro.myphone.findphone.ui.main.home.HomeFragment
import helper.ActivityHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.config.AdConfigProvider
import app.util.AppLogger
import util.LocaleHelper

@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity<MainDestination, MainSharedViewModel>(R.layout.activity_main) {

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject
    lateinit var googleAdManager: AdManager

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    // Set once a remote config refresh has been requested after connectivity became available
    private var remoteConfigRefreshRequested = false

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access and all later ones must happen
     * on one thread.
     */
    private val binding: MainActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MainActivityBinding.inflate(layoutInflater) }

    override val containerId = R.id.containerId


    override val viewModel: MainSharedViewModel by viewModels()

    /**
     * The three action strings must match the ones added in registerFindPhoneReceiver. A null
     * action or any other action falls through the when and does nothing.
     */
    private val actionFindPhoneReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "KEY_ACTION_START_FIND_PHONE" -> {
                    AppLogger.logError("==>> MainActivity KEY_ACTION_START_FIND_PHONE")
                    viewModel.navigate(MainDestination.StartFindPhoneEvent)
                }
                "KEY_ACTION_FOUND_PHONE" -> {
                    AppLogger.logError("==>> MainActivity KEY_ACTION_FOUND_PHONE_FROM_SERVICE")
                    viewModel.navigate(MainDestination.FoundPhoneEvent)
                }
                "KEY_ACTION_STOP_FIND_PHONE" -> {
                    AppLogger.logError("==>> MainActivity KEY_ACTION_STOP_FIND_PHONE")
                    viewModel.navigate(MainDestination.StopFindPhoneEvent)
                }
            }
        }
    }

    override fun onAfterCreate() {

    }

    override fun setupFragment() {
        replaceFragment(HomeFragment())
    }

    /**
     * The context is wrapped before it reaches super, so resources for this activity resolve
     * against the locale that LocaleHelper picks.
     */
    override fun attachBaseContext(newBase: Context) {
        AppLogger.logError("==> MainActivity attachBaseContext")
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }

    /**
     * super.onCreate runs first so Hilt injection and base setup are done before the receiver can
     * fire and reach viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveMode()
        registerFindPhoneReceiver()
    }

    /**
     * The receiver is removed before super.onDestroy, so no broadcast reaches an activity that is
     * being torn down.
     */
    override fun onDestroy() {
        AppLogger.logInfo("==> ActiveFeature: Main onDestroy")
        unregisterFindPhoneReceiver()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Collecting with repeatOnLifecycle(CREATED) keeps events flowing while the activity is
     * stopped, and the collection is cancelled only at destroy. StartFindPhoneEvent and
     * RequestRecordingPermissionEvent only log. StopFindPhoneEvent, including one that comes from
     * the receiver, sends Stop to the service and clears the active flag. Any other destination is
     * ignored here.
     */
    override fun handleObservable() {
        super.handleObservable()
        observeNetworkConnectivity()
        observeRemoteConfig()
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.events.collect { event ->
                            when (event) {
                                is MainDestination.PauseFindPhoneEvent -> {
                                    AppLogger.logDebug("==> MainActivity event: PauseFindPhone")
                                    pauseFindPhone()
                                }
                                MainDestination.NotificationFindPhoneEvent -> {
                                    AppLogger.logDebug("==> MainActivity event: NotificationFindPhone")
                                    sendServiceAction(ClapFindStatus.NotificationClapFindPhone.status)
                                }
                                MainDestination.OpenSettingsEvent -> {
                                    startActivity(createSettingLanguageIntent())
                                }
                                MainDestination.StartServiceClapEvent -> {
                                    startServiceClap()
                                }
                                MainDestination.RequestRecordingPermissionEvent -> {
                                    AppLogger.logDebug("==> MainActivity event: RequestPermissionRecording")
                                }
                                MainDestination.StartFindPhoneEvent -> {
                                    AppLogger.logDebug("==> MainActivity event: StartFindPhone")
                                }
                                MainDestination.StopFindPhoneEvent -> {
                                    AppLogger.logDebug("==> MainActivity event: StopFindPhone")
                                    stopFindPhone()
                                }
                                else -> {}
                            }

                        }
                    }
                }
    }

    /**
     * Every emission resets isShowPopupNetwork and forwards availability to the view model. A
     * refresh needs three things: a connection, isFetchRemoteData still false, and no earlier
     * request from this instance. For example, going offline, then online, then offline, then
     * online refreshes only on the first true.
     */
    private fun observeNetworkConnectivity() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        observeNonNull(this, NetworkStatusLiveData(cm)) {
            AppLogger.logInfo("==> onShowNetworkUnavailable ConnectivityLiveData: $it ")
            sharePrefLocal.isShowPopupNetwork = false
            viewModel.setNetworkAvailable(it)
            if (it && !sharePrefLocal.isFetchRemoteData && !remoteConfigRefreshRequested) {
                remoteConfigRefreshRequested = true
                remoteConfigRepo.refresh()
            }

        }
    }

    /**
     * Because of the is FetchComplete check, the != FetchLoading test can never change the
     * outcome. initAds runs again on each FetchComplete that is emitted, not just the first.
     */
    private fun observeRemoteConfig() {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        remoteConfigRepo.remoteConfigFlow.collect { state ->
                            if (state != FetchResult.FetchLoading && state is FetchResult.FetchComplete) {
                                googleAdManager.initAds()
                            }
                        }
                    }
                }
    }

    private fun createSettingLanguageIntent(): Intent {
        return Intent(this.applicationContext, SettingLanguageActivity::class.java)
    }

    /**
     * This uses Context.sendBroadcast, so the intent goes out as a system-wide broadcast rather
     * than through LocalBroadcastManager. actionKey serves as both the intent action and the extra
     * key, and the extra holds the status string.
     */
    private fun sendServiceAction(action: String) {
        Intent(AudioClassificationService.actionKey).also {
            it.putExtra(AudioClassificationService.actionKey, action)
            sendBroadcast(it)
        }
    }

    private fun pauseFindPhone() {
        sendServiceAction(ClapFindStatus.PauseClapFindPhone.status)
        viewModel.setActiveFeature(false)
    }

    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent the same way inside
     * this process arrive here.
     */
    private fun registerFindPhoneReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("KEY_ACTION_START_FIND_PHONE")
            addAction("KEY_ACTION_STOP_FIND_PHONE")
            addAction("KEY_ACTION_FOUND_PHONE")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(actionFindPhoneReceiver, intentFilter)
    }

    /**
     * Sends Start to the service and marks the feature active. Only startServiceClap calls this,
     * after its delay.
     */
    private fun startFindPhone() {
        AppLogger.logErrorWithTag(
            "AudioClassificationService",
            "==>  Action StartClapFindPhone MAI"
        )
        sendServiceAction(ClapFindStatus.StartClapFindPhone.status)
        viewModel.setActiveFeature(true)
    }

    private fun stopFindPhone() {
        sendServiceAction(ClapFindStatus.StopClapFindPhone.status)
        viewModel.setActiveFeature(false)
    }

    /**
     * On API 28 and below, both action bars are hidden. Newer versions delegate to
     * ActivityHelper's immersive mode.
     */
    private fun applyImmersiveMode() {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                supportActionBar?.hide()
                actionBar?.hide()
            } else {
                ActivityHelper.setImmersiveMode(this, true)
            }
    }

    /**
     * Without record-audio permission, this returns without doing anything or notifying anyone.
     * With it, the service is started first and the Start action is broadcast 1000 ms later on
     * activityScope.
     */
    private fun startServiceClap() {
        try {
            if (hasRecordAudioPermission(this)) {
                this.startService(
                    Intent(
                        this.applicationContext,
                        AudioClassificationService::class.java
                    )
                )
                activityScope.launch {
                    delay(1000)
                    startFindPhone()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The try keeps onDestroy going even if unregistering throws.
     */
    private fun unregisterFindPhoneReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionFindPhoneReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
