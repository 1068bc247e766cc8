/*
 * Stores one value behind property delegation and lets subclasses veto or react to writes.
 * setValue asks beforeChange first; only if it returns true is the value stored and afterChange
 * called with the old and new values. The ReadWriteProperty here is the interface from this
 * package.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(
    initialValue: V,
) : ReadWriteProperty<Any?, V> {

    private var value: V = initialValue

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): V {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: V,
    ) {
        val oldValue = this.value
        // On a veto the old value stays and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ): Boolean {
        return true
    }

    protected open fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ) {
        // empty
    }

    /**
     * Only the current value appears, not the property name.
     */
    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
