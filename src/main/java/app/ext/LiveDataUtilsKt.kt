/*
 * Observes LiveData from a lifecycle owner and skips null values.
 */
package app.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T: Any> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) {
    // Removing this owner's earlier observers first prevents duplicate callbacks when the function
    // is called repeatedly.
    removeObservers(liveData)
    liveData.observe(this) {
        it?.let { action(it) }
    }
}

fun <T: Any> LifecycleOwner.removeObservers(liveData: LiveData<T>) {
    liveData.removeObservers(this)
}
