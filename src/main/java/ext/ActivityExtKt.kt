package ext

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun FragmentActivity.clearBackStack() {
    // This pops every entry and runs pending transactions at once. On an empty stack it does
    // nothing.
    supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}
