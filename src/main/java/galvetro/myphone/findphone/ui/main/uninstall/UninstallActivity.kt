/*
 * Runs the uninstall flow. setupFragment puts UninstallHostFragment in the container, and shared
 * view-model destinations either swap in the confirm fragment or close the activity. If the device
 * was offline when the activity was created, every later online report refreshes remote config.
 * Each completed config fetch loads ads, stores whether the fetch succeeded, and passes current
 * connectivity to the view model.
 */
package galvetro.myphone.findphone.ui.main.uninstall

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.context.getStoredLanguage
import app.ext.observeNonNull
import app.prefs.AppSettings
import app.util.AppLogger
import app.util.LocaleManager
import ads.AdManager
import ads.config.AdConfigProvider
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import kotlinx.coroutines.launch
import net.ixrino.NetworkStatusLiveData
import utils.isNetworkConnected
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class UninstallActivity : Hilt_UninstallActivity<MainDestination, MainSharedViewModel>(R.layout.activity_uninstall) {
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject lateinit var googleAdManager: AdManager
    @Inject lateinit var remoteConfigRepo: AdConfigProvider

    override val containerId: Int = R.id.containerId
    override val viewModel: MainSharedViewModel by viewModels()

    /**
     * The base handling runs before the local cases, and any destination not matched here is
     * ignored.
     */
    override fun handleEvent(event: MainDestination) {
        super.handleEvent(event)
        when (event) {
            MainDestination.Finish -> { finish() }
            MainDestination.ShowUninstallConfirm -> {
                replaceFragment(UninstallConfirmFragment())
            }
            else -> {}
        }
    }

    override fun onAfterCreate() {
        AppLogger.logDebug("==> UninstallActivity preloadAds 1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once and never updated, so an activity created offline refreshes config on
        // every true emission, not only the first.
        val isNetworkConnectedFirstTime = isNetworkConnected(this)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        observeNonNull(NetworkStatusLiveData(connectivityManager)) {
            // Refresh remote config once the network comes back after starting offline
            if(it && !isNetworkConnectedFirstTime) {
                AppLogger.logInfo("==> UninstallActivity ConnectivityLiveData")
                remoteConfigRepo.refresh()
            }
        }
    }
    override fun handleObservable() {
        super.handleObservable()
        observeRemoteConfig()
    }
    override fun setupFragment() {
        replaceFragment(UninstallHostFragment())
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping happens before the activity uses its context, so resources resolve against the
        // locale that LocaleManager chooses.
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, and a language already stored is left alone; for example, with a
        // blank value and a system language of "fr", "fr" is saved.
        if (getStoredLanguage(this).isBlank()) {
            val lang = Locale.getDefault().language
            AppSettings.setLanguage(this, lang)
        }
    }

    private fun observeRemoteConfig() {
        val remoteConfigFlow = remoteConfigRepo.remoteConfigFlow
        lifecycleScope.launch {
            // CREATED keeps collection running from creation until destruction, so results still
            // arrive while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigFlow.collect { fetchResult ->
                    when (fetchResult) {
                        // A loading state changes nothing and waits for the completed result.
                        FetchResult.FetchLoading -> {
                        }
                        is FetchResult.FetchComplete -> {
                            AppLogger.logDebug("==> UninstallActivity remoteConfigFlow 1")
                            googleAdManager.loadAds()
                            // A failed fetch stores false here.
                            sharePrefLocal.isFetchRemoteData = fetchResult.isSuccess
                            // Connectivity is read again at the moment the fetch completes, not
                            // taken from the value captured at creation.
                            viewModel.setNetworkAvailable(isNetworkConnected(applicationContext))
                        }
                    }
                }
            }
        }
    }

    companion object
}
