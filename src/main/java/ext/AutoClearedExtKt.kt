/*
 * Shortcuts that build AutoClearedValue for a fragment, or AutoClearedValueAct for an activity.
 */
package ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import core.base.exts.AutoClearedValue
import core.base.exts.AutoClearedValueAct

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

fun <T : Any> FragmentActivity.autoClearedAct() = AutoClearedValueAct<T>(this)
