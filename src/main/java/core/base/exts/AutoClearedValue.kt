/*
 * Property delegate whose value lives only as long as one fragment view. On the fragment's
 * onCreate it starts watching viewLifecycleOwnerLiveData, and for each new view lifecycle it adds
 * an observer that clears the value when that view is destroyed. A read after the clear, or before
 * any set, throws, so the value has to be set again for each new view.
 */
package core.base.exts

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The fragment form of AutoClearedValueAct: the value is dropped when the fragment's view is
 * destroyed, so nothing outlives the view it was made for.
 */
class AutoClearedValue<T : Any>(
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, T> {

    /**
     * Null both before the first set and after each view is destroyed. getValue turns that null
     * into an exception.
     */
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment itself is the LiveData owner, so the watch lasts as long as the
                // fragment. The LiveData emits null when there is no view, which adds no observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Runs when the view lifecycle is destroyed, after onDestroyView,
                            // which releases anything that refers to the old view.
                            value = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Throws IllegalStateException when nothing is stored, either before the first set or after
     * the view was destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException(
                "should never call auto-cleared-value get when it might not be available"
            )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
