/*
 * A FrameLayout that paints a filled rounded rectangle with a stroked border behind its children.
 * Colours and radius come from XML attributes at construction, onSizeChanged keeps the rectangle
 * matched to the view's size, and the setters change border colour or radius afterwards.
 */
package core.base.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import claptofind.claptofindmyphone.phonefinderpro.R
import ext.dp

class RoundedCornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Init replaces this with the XML cornerRadius attribute, or 24 px when the attribute is
     * absent, so 8 is never drawn.
     */
    private var cornerRadius = 8f // Default corner radius
    private val fillPaint: Paint = Paint().apply {
        color = Color.WHITE // Default fill color
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val borderPaint: Paint = Paint().apply {
        color = Color.GRAY // Default border color
        // Stroke width is in pixels and centred on the rectangle's edge, so with bounds equal to
        // the view size only its inner 4 px fall inside the view.
        strokeWidth = 8f // Default border width
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Stays empty until the first layout reports a size, so a draw before then paints nothing.
     */
    private var bounds = RectF(0f, 0f, 0f, 0f)

    init {
        // A FrameLayout skips onDraw unless told otherwise, and the fill and border are drawn there.
        setWillNotDraw(false)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedCornerView,
            0,
            0,
        )
        try {
            fillPaint.color =
                typedArray.getColor(R.styleable.RoundedCornerView_fillColor, Color.WHITE)
            borderPaint.color =
                typedArray.getColor(R.styleable.RoundedCornerView_borderColor, Color.GRAY)
            cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerView_cornerRadius, 24f)
        } finally {
            // The TypedArray must be returned to its pool even when reading an attribute throws,
            // hence the finally block.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fill is drawn first and the border over it; FrameLayout draws its children after onDraw,
        // so they cover both.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setBorderColor(borderColor: String) {
        // Accepts strings Color.parseColor understands, such as "#FF0000"; any other string throws
        // IllegalArgumentException.
        this@RoundedCornerView.borderPaint.color = Color.parseColor(borderColor)
    }

    fun setCornerRadius(cornerRadius: Int) {
        this@RoundedCornerView.cornerRadius = cornerRadius.dp().toFloat()
    }
}
