package ext

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.clearBackStack() {
    // This pops one entry and runs pending transactions at once. On an empty stack it does
    // nothing.
    supportFragmentManager.popBackStackImmediate()
}
