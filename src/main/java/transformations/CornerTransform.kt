/*
 * Glide calls transform with the decoded bitmap and caches the result under updateDiskCacheKey.
 * Its memory cache uses equals and hashCode to tell transformations apart. All three therefore
 * take radius, margin and cornerType into account.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the corners of an image by radius px, inset by margin px.
 */
class CornerTransform(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType,
) : BitmapTransformation() {

    enum class CornerType { ALL }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output comes from Glide's bitmap pool and keeps the source size, ignoring outWidth
        // and outHeight.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val paint = Paint().apply {
            isAntiAlias = true
            // The shader maps source pixels to the same positions, so the rounded rect copies
            // exactly the part of the image inside it.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val right = (width - margin).toFloat()
        val bottom = (height - margin).toFloat()
        // With margin 2 on a 100 by 80 image, the rect runs from (2, 2) to (98, 78), with corners
        // of radius px.
        Canvas(bitmap).drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), right, bottom),
            radius.toFloat(), radius.toFloat(), paint,
        )
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$margin$cornerType".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransform && other.radius == radius && other.margin == margin && other.cornerType == cornerType

    /**
     * Radius 8, margin 2 and ALL give ID.hashCode() + 80000 + 200 + 0.
     */
    override fun hashCode(): Int = ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal

    private companion object {
        const val ID = "transformations.CornerTransform"
    }
}
