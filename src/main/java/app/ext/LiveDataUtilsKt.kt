package app.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.o_2

/**
 * Null values never reach action; removeObservers is called before each registration.
 */
fun <T: Any> o_2.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) {
    removeObservers(liveData)
    liveData.e(this) {
        it?.let { action(it) }
    }
}

fun <T: Any> o_2.removeObservers(liveData: LiveData<T>) {
    liveData.k(this)
}
