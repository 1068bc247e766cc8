/*
 * Holds optional styling values for a native ad, filled in through the nested AdStylesBuilder,
 * whose with-methods write straight into one AdStyles instance and return the builder so calls can
 * be chained. A null value, or 0f for a text size, means "no override", and
 * AdsCustomNativeSmallView skips such values, leaving the layout's own look in place.
 */
package core.base.ui.admodviews

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable

/**
 * Stores styling properties for an ad (text styles, colors, corner radius, margins, etc.).
 */
class AdStyles {

    var headlineTypeface: Typeface? = null
        private set
    var bodyTypeface: Typeface? = null
        private set
    var ctaTypeface: Typeface? = null
        private set
    /**
     * Text sizes default to 0f; the small ad view only applies sizes above 0.
     */
    var headlineTextSize: Float = 0f
        private set
    var bodyTextSize: Float = 0f
        private set
    var ctaTextSize: Float = 0f
        private set
    var headlineTextColor: Int? = null
        private set
    var ctaTextColor: Int? = null
        private set
    var bodyTextColor: Int? = null
        private set

    var headlineBackground: ColorDrawable? = null
        private set
    var bodyBackground: ColorDrawable? = null
        private set
    /**
     * Colors kept as text are turned into color ints later with Color.parseColor, which throws
     * IllegalArgumentException for strings it cannot parse.
     */
    var ctaBackgroundColor: String? = null
        private set

    var adBackground: ColorDrawable? = null
        private set
    var adBackgroundColor: String? = null
        private set
    var borderColor: String? = null
        private set
    /**
     * The small ad view passes this value through dpToPx for its card radius and hands it
     * unchanged to clIcon.setCornerRadius.
     */
    var cornerRadius: Int? = null
        private set
    var margin: Int? = null
        private set
    var shadow: Boolean? = null
        private set

    // The same styles under the names the ad views read.
    val isShadow: Boolean? get() = shadow
    val callToActionBackgroundColor: String? get() = ctaBackgroundColor


    class AdStylesBuilder {
        /**
         * Every with-call mutates this one instance.
         */
        private val styles = AdStyles()

        fun withAdBackgroundColor(adBackgroundColor: String?): AdStylesBuilder {
            styles.adBackgroundColor = adBackgroundColor
            return this
        }

        fun withBorderColor(borderColor: String?): AdStylesBuilder {
            styles.borderColor = borderColor
            return this
        }

        fun withCallToActionBackgroundColor(callToActionBackgroundColor: String?): AdStylesBuilder {
            styles.ctaBackgroundColor = callToActionBackgroundColor
            return this
        }

        fun withCornerRadius(radius: Int?): AdStylesBuilder {
            styles.cornerRadius = radius
            return this
        }

        fun withShadow(isShadow: Boolean?): AdStylesBuilder {
            styles.shadow = isShadow
            return this
        }

        fun withMargin(margin: Int?): AdStylesBuilder {
            styles.margin = margin
            return this
        }

        /**
         * Returns the same instance rather than a copy, so with-calls made on the builder after
         * build() also change the AdStyles already handed out.
         */
        fun build(): AdStyles = styles
    }
}
