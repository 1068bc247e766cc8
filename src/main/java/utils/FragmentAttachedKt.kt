package utils

import android.content.Context
import androidx.fragment.app.Fragment
import app.ext.runWithContext

/* app.ext.runWithContext under the name the sound detail screen calls. */
fun Fragment.checkIfFragmentAttached(operation: (Context) -> Unit) = runWithContext(operation)
