/*
 * Base activity that wires a BaseViewModel's event flow to the screen. Events are collected from
 * creation until destruction. viewModel.ready, set in onPause and onResume, decides whether an
 * event is handled at once or only marked through viewModel.loading, in which case onResume
 * replays viewModel.currentEvent. It also places the first fragment, hides the system bars when
 * the view model asks for it, and swaps fragments keyed by class name.
 */
package core.base.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import claptofind.claptofindmyphone.phonefinderpro.R
import event.BaseEvent
import ext.PaneType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ext.hideSystemBars

/**
 * BaseActivity: root Activity class with ViewModel integration.
 *
 * Handles:
 * - ViewModel binding with lifecycle awareness
 * - Event handling and state observation
 * - Fragment management with optional custom animations
 */
abstract class BaseActivity<E : BaseEvent, VM : BaseViewModel<E>>(layoutId: Int) : AppCompatActivity(layoutId) {

    /**
     * Read during onCreate by hideSystemBarsIfNeeded and handleObservable, so it must be usable by
     * then.
     */
    abstract val viewModel: VM

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /** Subclasses should define container id for fragments */
    abstract val containerId: Int

    /** Called to setup initial fragment */
    abstract fun setupFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the fragments itself, so adding the first
        // one again would duplicate it.
        if (savedInstanceState == null) {
            setupFragment()
        }
        hideSystemBarsIfNeeded()
        handleObservable()
        onAfterCreate()
    }

    /** Hook for subclasses to do extra work after base setup */
    open fun onAfterCreate() {}

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onPause() {
        notifyPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        notifyResumed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBarsIfNeeded()
    }

    /** Replace fragment with optional pane animation */
    fun replaceFragment(fragment: Fragment, paneType: PaneType? = PaneType.DETAIL) {
        try {
            val fragmentManager = supportFragmentManager
            // The class name is the tag, so there is at most one back stack entry per fragment
            // class.
            val tag = fragment::class.java.name

            if (fragmentManager.findFragmentByTag(tag) != null) {
                // popBackStack is asynchronous, so the old instance can still be found below and
                // reused instead of the new fragment.
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            val transaction = fragmentManager.beginTransaction()

            // Animations are used only when paneType is non-null. The default DETAIL animates, and
            // passing null swaps the fragment with no animation.
            if (paneType != null) {
                transaction.setCustomAnimations(
                    R.anim.slide_up,
                    R.anim.slide_down,
                    0,
                    R.anim.slide_pop_exit
                )
            }

            transaction.setReorderingAllowed(true)
            transaction.replace(containerId, fragmentManager.findFragmentByTag(tag) ?: fragment, tag)
            transaction.addToBackStack(tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseResources() {
    }

    private fun notifyPaused() {
        // While this is false, incoming events only set loading instead of being handled.
        viewModel.ready = false
    }

    private fun notifyResumed() {
        viewModel.ready = true
        // Replays viewModel.currentEvent once and clears loading so later resumes do not repeat
        // it.
        if (viewModel.loading) {
            viewModel.loading = false
            handleEvent(viewModel.currentEvent)
        }
    }

    /** Observe ViewModel event flow */
    open fun handleObservable() {
        val flow = viewModel.events
        lifecycleScope.launch {
            // Collection continues while the activity is paused, which is why the ready check
            // below is needed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    if (viewModel.ready) {
                        handleEvent(it)
                    } else {
                        viewModel.loading = true
                    }
                }
            }
        }
    }

    /** Subclasses override to handle ViewModel event */
    open fun handleEvent(event: E) {
        // Subclasses that override this should call super, otherwise onResume has no currentEvent
        // to replay.
        viewModel.currentEvent = event
    }

    open fun hideSystemBarsIfNeeded() {
        if (viewModel.isHideNavigationBar) {
            hideSystemBars()
        }
    }
}
