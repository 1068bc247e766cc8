/*
 * Sets a horizontal linear gradient on the text paint after layout, running from
 * iap_gradient_start at the left edge to iap_gradient_end at the right edge.
 */
package galvetro.myphone.findphone.ui.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import claptofind.claptofindmyphone.phonefinderpro.R

/** A text view whose text is painted with a left-to-right gradient (the premium offer's title). */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gradient spans the view's width, so it is rebuilt only when the bounds change. CLAMP
        // keeps the end colours past either edge.
        if (changed) {
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                ContextCompat.getColor(context, R.color.iap_gradient_start),
                ContextCompat.getColor(context, R.color.iap_gradient_end),
                Shader.TileMode.CLAMP,
            )
        }
    }
}
