/*
 * Lazily builds a FragmentComponentManager and, on the first onAttach, injects the concrete screen
 * through the inject() hook. Each entry-point base overrides that hook to cast to its own class.
 * Every screen gets one FeatureState per fragment. Setting it active writes preferences and
 * AppSettings and, when turning off, navigates home to FeatureOff, while the other flags live only
 * in memory.
 */
package galvetro.myphone.findphone.ui.main.deactivate

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppSettings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import galvetro.myphone.findphone.FragmentComponent
import galvetro.myphone.findphone.ui.main.MainDestination

/**
 * Base of the deactivate screens (home button, notification, shortcut). It holds the
 * fragment component that injects the subclass on first attach, and the feature state the
 * screens change.
 */
abstract class DeactivateFeatureBase : DeactivateDoneFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Set before inject() runs, so an exception from injection is not retried on a later attach.
     */
    private var injected = false
    /**
     * Created on the first getFeatureState() call and then reused, so flags set in onCreate stay
     * on this instance.
     */
    private val state by lazy { FeatureState() }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Each entry point injects its own class. */
    protected open fun inject(component: FragmentComponent) {
        // Only DeactivateByButtonFragment can use this default; in any other subclass that does
        // not override it, this cast throws ClassCastException.
        component.inject(this as DeactivateByButtonFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentComponent)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getFeatureState(): FeatureState = state

    /**
     * The find-phone feature as these screens see it: active is the stored switch the service
     * reads; visible, deactivating and loading belong to this screen.
     */
    inner class FeatureState {
        /**
         * Start state: visible, not deactivating, not loading; unlike active, these are not stored
         * anywhere.
         */
        private var visible = true
        private var deactivating = false
        private var loading = false

        fun getFeatureName(): String = "FindPhone"

        fun setFeatureActive(active: Boolean) {
            sharePrefLocal.isActiveFeature = active
            // requireContext() needs the fragment attached, so this belongs only where it has a
            // context, as in onCreate.
            AppSettings.setFeatureActive(requireContext(), active)
            // Home is reused under these screens, so it is told to show the switch off.
            if (!active) sharedViewModel.navigate(MainDestination.FeatureOff)
        }

        fun setFeatureVisible(visible: Boolean) {
            this.visible = visible
        }

        fun setFeatureDeactivating(deactivating: Boolean) {
            this.deactivating = deactivating
        }

        fun setFeatureLoading(loading: Boolean) {
            this.loading = loading
        }

        fun isDeactivating(): Boolean = deactivating
    }
}

/** Base of the notification entry point. */
abstract class DeactivateByNotificationBase : DeactivateFeatureBase() {
    /**
     * Replaces the button cast in the base; it succeeds only when this object is a
     * DeactivateByNotificationFragment.
     */
    override fun inject(component: FragmentComponent) {
        component.inject(this as DeactivateByNotificationFragment)
    }
}

/** Base of the shortcut entry point. */
abstract class DeactivateByShortcutBase : DeactivateFeatureBase() {
    /**
     * Same override for the shortcut screen, casting to DeactivateByShortcutFragment.
     */
    override fun inject(component: FragmentComponent) {
        component.inject(this as DeactivateByShortcutFragment)
    }
}
