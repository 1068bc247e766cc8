/*
 * Draws a row of dots sized from the screen density. setViewPager reads the page count and the
 * current page once, then registers a page callback that moves the highlight and redraws.
 * onMeasure sizes the view from the count, and onDraw places the dots left to right from the start
 * padding.
 */
package galvetro.myphone.findphone.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import claptofind.claptofindmyphone.phonefinderpro.R

/** One dot per page of a ViewPager2; the current page's dot is drawn in the accent colour. */
class DotsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val dotRadius = 4f * resources.displayMetrics.density
    private val dotSpacing = 8f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotCount = 0
    private var selected = 0

    /**
     * The adapter must already be set, or the count stays 0 and nothing is drawn. Only this method
     * sets dotCount, so later changes to the item count are not picked up.
     */
    fun setViewPager(viewPager: ViewPager2) {
        dotCount = viewPager.adapter?.itemCount ?: 0
        selected = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected = position
                invalidate()
            }
        })
        // A new layout pass is needed because the measured width depends on dotCount.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 each dot is 16 px across and each gap is 16 px, so 3 dots need 3*16 + 2*16
        // = 80 px. Zero dots give 0, because the gap count is clamped at 0.
        val width = (dotCount * 2 * dotRadius + (dotCount - 1).coerceAtLeast(0) * dotSpacing).toInt()
        val height = (2 * dotRadius).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until dotCount) {
            paint.color = ContextCompat.getColor(
                context,
                if (i == selected) R.color.colorAccent else R.color.neutral_disable
            )
            // Each dot's centre is paddingLeft + radius + i*(diameter + spacing), which gives 8,
            // 40 and 72 px in the example above.
            canvas.drawCircle(paddingLeft + dotRadius + i * (2 * dotRadius + dotSpacing), cy, dotRadius, paint)
        }
    }
}
