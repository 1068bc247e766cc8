package app.ext

import android.content.Context
import androidx.fragment.app.Fragment

fun Fragment.runWithContext(operation: (Context) -> Unit) { //exec chức năng này khi f đã attach và có context
    if (isAdded && context != null) {
        operation.invoke(requireContext())
    }
}

fun isMainThread() = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()

fun runInBackground(callback: () -> Unit) { //exec chức năng này trong thread background
    // Only main-thread calls start a new thread; elsewhere the callback runs inline and blocks its
    // caller.
    if (isMainThread()) {
        Thread {
            callback.invoke()
        }.start()
    } else {
        callback.invoke()
    }
}
