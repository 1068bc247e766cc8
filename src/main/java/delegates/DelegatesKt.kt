package delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import core.base.exts.AutoClearedValue
import core.base.exts.FragmentViewBindingDelegate

/* ext.autoCleared and ext.viewBinding under the package the home screen imports them from. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
