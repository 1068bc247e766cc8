/*
 * Adds setValue to the read contract, so a delegate can back a var property.
 */
package observable

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> : ReadOnlyProperty<T, V> {

    override operator fun getValue(
        thisRef: T,
        property: KProperty<*>,
    ): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
