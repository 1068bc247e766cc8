/*
 * View helpers: a click guard that drops clicks coming within 500 ms of the last handled click,
 * dp-to-pixel conversion, margins given in dp, visibility shortcuts, and alias names that forward
 * to these.
 */
package ext

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * Avoid click multi times at a time in some range time
 */
private var lastClickTime: Long = 0
/**
 * lastClickTime is one file-level value shared by every guarded view. Example: a click handled at
 * 1000 ms makes a click at 1300 ms get dropped, while one at 1600 ms runs. The time is stored
 * after onClick returns.
 */
fun View.setOnSafeClickListener(onClick: () -> Unit) {
    setOnClickListener {
        val time = SystemClock.elapsedRealtime()
        if (time - lastClickTime < 500) {
            return@setOnClickListener
        }
        onClick()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

/**
 * Truncates rather than rounds: 2 dp at density 2.75 gives 5.5, which becomes 5.
 */
fun Context.dpToPx(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    this.resources.displayMetrics
).toInt()

fun View.viewDpToPx(dp: Float): Int = this.context.dpToPx(dp)

/**
 * Does nothing unless the layout params are margin params; a null side keeps its current margin.
 */
fun View.setMargins(left: Float?, top: Float?, right: Float?, bottom: Float?) {
    when (val lp: ViewGroup.LayoutParams? = layoutParams) {
        is ViewGroup.MarginLayoutParams -> {
            left?.run { lp.leftMargin = viewDpToPx(left) }
            top?.run { lp.topMargin = viewDpToPx(top) }
            right?.run { lp.rightMargin = viewDpToPx(right) }
            bottom?.run { lp.bottomMargin = viewDpToPx(bottom) }
            requestLayout()
        }
    }
}

// Bunch of functions to quicker change visibility

private fun View.changeVisibility(visibility: Int) {
    this.visibility = visibility
}

fun View.show() = changeVisibility(View.VISIBLE)

/**
 * INVISIBLE keeps the view's space in the layout, unlike gone.
 */
fun View.hide() = changeVisibility(View.INVISIBLE)

fun View.gone() = changeVisibility(View.GONE)

fun View.setVisibleIf(isVisible: Boolean) = if (isVisible) show() else gone()

// The names the home screen calls for the helpers above.
fun View.setClickAction(onClick: () -> Unit) = setOnSafeClickListener(onClick)

fun View.setDebouncedClickListener(onClick: () -> Unit) = setOnSafeClickListener(onClick)

fun View.setGone() = gone()

fun View.setDrawableRes(resId: Int) = setBackgroundResource(resId)
