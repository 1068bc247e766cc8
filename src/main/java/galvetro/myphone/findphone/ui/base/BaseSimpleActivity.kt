/*
 * Gives subclasses injected ad managers, remote config and executors, plus a coroutine scope on
 * the main thread. It also fixes the creation order: super.onCreate, then setupLayout, then
 * initViews. Subclasses override the two hooks rather than onCreate.
 */
package galvetro.myphone.findphone.ui.base

import admanager.core.admod.GoogleOpenAdManager
import ads.admob.GoogleAdManager
import ads.config.AdConfigProvider
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import util.AppExecutors
import javax.inject.Inject

/**
 * Base of activities without a ViewModel (the splash). The members are injected when the context
 * is ready, so they are set before onCreate; setupLayout and initViews run inside onCreate.
 */
abstract class BaseSimpleActivity : AppCompatActivity() {

    /**
     * The four lateinit fields throw if read before injection; BaseSimpleActivity_MembersInjector
     * assigns them.
     */
    @Inject
    lateinit var googleAdManager: GoogleAdManager

    @Inject
    lateinit var googleOpenAdManager: GoogleOpenAdManager

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * With SupervisorJob, a failing child does not cancel its sibling coroutines.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // Set in init so it applies before any layout or drawable is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupLayout runs first, so initViews can find the views that the layout created.
        setupLayout()
        initViews()
    }

    /** The shortcut target this activity was started with, or null for a normal launch. */
    fun getTargetScreen(): String? = intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN")

    /**
     * Both hooks are empty by default, so each is optional.
     */
    open fun setupLayout() {}

    open fun initViews() {}
}
