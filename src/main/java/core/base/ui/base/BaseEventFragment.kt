/*
 * Gives screens a base fragment that stacks child fragments in containerId and passes view-model
 * events on only while the fragment is resumed. Events go to handleEvent when viewModel.isReady is
 * set. Otherwise viewModel.isLoading is raised, and onResume replays viewModel.currentEvent.
 * onViewCreated starts the collection and registers the back callback, and back presses pop the
 * child stack until one entry is left.
 */
package core.base.ui.base

import event.BaseEvent
import ads.AdManager
import ads.config.AdConfigProvider
import common.app.local.AppPreferences
import ext.PaneType
import ext.clearBackStack
import utils.isActivityAlive
import animation.FragmentAnimations
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

abstract class BaseEventFragment<E : BaseEvent, VM : BaseViewModel<E>>(
    layoutId: Int,
) : Fragment(layoutId) {
    @Inject
    lateinit var googleAdManager: AdManager

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    abstract val viewModel: VM

    abstract val containerId: Int

    private fun observeEvents() {
        // Collection starts at CREATED on the view lifecycle, so events can arrive while paused.
        // Those events only set isLoading and are not passed to handleEvent.
        collectFlowOn(viewModel.events) { event ->
            if (viewModel.isReady) {
                handleEvent(event)
            } else {
                viewModel.isLoading = true
            }
        }
    }

    fun onAddFragment(
        fragment: Fragment,
        paneType: PaneType? = PaneType.DETAIL,
    ) {
        val fm = childFragmentManager
        // The class name serves as the tag, so the back stack keeps at most one entry per fragment
        // class. For a stack A, B, C, adding another B pops B and C and then puts B back on top.
        val tag = fragment::class.java.name

        // If already added → bring to top
        fm.findFragmentByTag(tag)?.let { fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE) }

        val transaction = fm.beginTransaction()

        // Any non-null paneType gets the same animations, and null gets none. popEnter is 0, so
        // the screen revealed by a pop does not animate.
        if (paneType != null) {
            transaction.setCustomAnimations(
                FragmentAnimations.enter,
                FragmentAnimations.exit,
                0,
                FragmentAnimations.popExit,
            )
        }
        transaction.setReorderingAllowed(true)
        // If an instance is found under the tag, it is added in place of the argument.
        transaction.add(containerId, fm.findFragmentByTag(tag) ?: fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun onReplaceFragment(
        fragment: Fragment,
        paneType: PaneType? = PaneType.DETAIL,
    ) {
        val fm = childFragmentManager
        val tag = fragment::class.java.name

        // If already added → bring to top
        fm.findFragmentByTag(tag)?.let { fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE) }

        val transaction = fm.beginTransaction()

        // Apply animations based on paneType
        if (paneType != null) {
            transaction.setCustomAnimations(
                FragmentAnimations.enter,
                FragmentAnimations.exit,
                0,
                FragmentAnimations.popExit,
            )
        }
        transaction.setReorderingAllowed(true)
        transaction.replace(containerId, fm.findFragmentByTag(tag) ?: fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /** onAddFragment / onReplaceFragment under the names the host screens call. */
    fun addFragment(fragment: Fragment, paneType: PaneType? = PaneType.DETAIL) = onAddFragment(fragment, paneType)

    fun replaceFragment(fragment: Fragment, paneType: PaneType? = PaneType.DETAIL) = onReplaceFragment(fragment, paneType)

    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

    /**
     * With two or more child entries one is popped, and with one or none the activity's
     * clearBackStack runs. Nothing happens once the activity is finishing or destroyed, or after
     * the parent manager has saved state.
     */
    open fun onBackPressed() {
        if (!isActivityAlive(requireActivity())) return

        val activity = requireActivity()
        if (activity.isFinishing || activity.isDestroyed || parentFragmentManager.isStateSaved) return
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            activity.clearBackStack()
        }
    }

    /**
     * Overrides that skip super leave currentEvent unchanged, and processPendingEvent then replays
     * an older value.
     */
    open fun handleEvent(event: E) {
        viewModel.currentEvent = event
    }

    open fun initEvents() {
        observeEvents()
    }

    override fun onPause() {
        super.onPause()
        // Clearing isReady makes events that arrive between pause and resume set isLoading instead
        // of reaching handleEvent.
        viewModel.isReady = false
    }

    override fun onResume() {
        super.onResume()
        processPendingEvent()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) onFirstCreate()
        initEvents()
        onViewReady()
        registerBackCallback()
    }

    open fun onViewReady() {
    }

    private fun registerBackCallback() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and added
        // again for a recreated view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback,
        )
    }

    open fun onFirstCreate() {
    }

    /**
     * Replays at most once per resume because isLoading is cleared before handleEvent runs. The
     * replayed value is currentEvent, the one last stored by handleEvent.
     */
    private fun processPendingEvent() {
        viewModel.isReady = true

        if (viewModel.isLoading) {
            viewModel.isLoading = false
            handleEvent(viewModel.currentEvent)
        }
    }

    companion object {}
}
