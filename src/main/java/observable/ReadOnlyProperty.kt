/*
 * Read side of delegation: getValue receives the owning object and property metadata.
 */
package observable

import kotlin.reflect.KProperty

interface ReadOnlyProperty<T, V> {
    operator fun getValue(
        thisRef: T,
        property: KProperty<*>,
    ): V
}
