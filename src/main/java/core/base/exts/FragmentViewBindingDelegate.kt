/*
 * Lazy per-view binding. The first read after a view is created calls the factory on that view and
 * caches the result. Like AutoClearedValue, the delegate watches viewLifecycleOwnerLiveData from
 * the fragment's onCreate and drops the cache when each view lifecycle is destroyed, so the next
 * read binds the new view. Reading with no view present throws.
 */
package core.base.exts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and forgets the binding when that view is destroyed,
 * so the next view gets a binding of its own.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Cached binding for the current view; reset to null when that view is destroyed.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Returns the cached binding without checking the lifecycle, so only the first read for
        // each view pays for the factory call.
        binding?.let { return it }

        // Fragment.viewLifecycleOwner itself throws IllegalStateException when the fragment has no
        // view.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // INITIALIZED is above only DESTROYED, so this test rejects just a view lifecycle that has
        // already been destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        // requireView throws when there is no view. On success the binding is cached until that
        // view's onDestroy clears it.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
