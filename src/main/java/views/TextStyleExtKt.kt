/*
 * Keeps the current typeface and only adds the bold style.
 */
package views

import android.graphics.Typeface
import android.widget.TextView

/** Gives a title text its heading look: bold in the view's current typeface. */
fun TextView.applyStyle() {
    setTypeface(typeface, Typeface.BOLD)
}
