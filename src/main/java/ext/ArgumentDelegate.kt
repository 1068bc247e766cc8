/*
 * Backs a Fragment property with its arguments Bundle, using the property's name as the key.
 */
package ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val name = property.name
        // Throws if there is no Bundle or the key is absent; a stored value of another type fails
        // only at the unchecked cast.
        return (thisRef.arguments?.get(name)
            ?: throw IllegalStateException("Property " + property.name + " could not be read")) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches a Bundle on first write.
        val args = thisRef.arguments ?: Bundle().also {
            thisRef.arguments = it
        }
        args.putArgument(property.name, value)
    }
}
