/*
 * Property delegate that keeps a non-null value for a FragmentActivity and drops it when that
 * activity reaches onDestroy. The lifecycle observer is registered once, at construction, on the
 * activity passed to the constructor. The thisRef handed to getValue and setValue is ignored.
 */
package core.base.exts

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class AutoClearedValueAct<T : Any>(
    private val activity: FragmentActivity
) : ReadWriteProperty<FragmentActivity, T> {

    private var value: T? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                value = null
            }
        })
    }

    /**
     * Throws IllegalStateException if nothing was set yet or the activity was already destroyed.
     */
    override fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException(
                "should never call auto-cleared-value get when it might not be available"
            )
    }

    override fun setValue(thisRef: FragmentActivity, property: KProperty<*>, value: T) {
        this.value = value
    }
}
