/*
 * Reads and writes AdPlaceResponse as a JSON object. fromJson walks the object's names once,
 * matches each against options by index, and hands the value to one of three nullable adapters
 * taken from the Moshi instance at construction. toJson writes all sixteen keys in a fixed order.
 * No field is required, so absent keys leave nulls, and unknown keys are skipped.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdPlaceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPlaceResponse>() {
    /**
     * The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the
     * type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdPlaceResponse").append(')')
    }

    /**
     * The order of these names sets the indices that selectName returns, so entry 0 to 15 must
     * line up with the when branches in fromJson; reordering one side alone stores values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("place_name",
            "ad_id",
            "ad_type",
            "is_enable",
            "is_auto_load_after_dismiss",
            "is_ignore_interval",
            "banner_type",
            "is_collapsible",
            "native_template_size",
            "background_cta",
            "limit_show",
            "is_enable_shadow",
            "background_ad_color",
            "border_color",
            "corner_radius",
            "margin_left_right")

    /**
     * One adapter serves all eight string fields; the last argument only names the field in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeName")

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter accepts a JSON null and returns
     * null, so each of the five flags can be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnable")

    /**
     * Used for limit_show, corner_radius and margin_left_right; a number with a fraction, such as
     * 2.5, makes the read fail instead of being rounded.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxShow")

    override fun fromJson(reader: JsonReader): AdPlaceResponse {
        var placeName: String? = null
        var adId: String? = null
        var adType: String? = null
        var isEnable: Boolean? = null
        var isAutoLoadAfterDismiss: Boolean? = null
        var isIgnoreInterval: Boolean? = null
        var bannerType: String? = null
        var isCollapsible: Boolean? = null
        var nativeTemplateSize: String? = null
        var backgroundCta: String? = null
        var maxShow: Int? = null
        var isEnableShadow: Boolean? = null
        var backgroundAdColor: String? = null
        var borderColor: String? = null
        var cornerRadius: Int? = null
        var marginLeftRight: Int? = null
        // Throws if the next value is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "ad_type" gives 2, so its value is read as a string into
            // adType. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> placeName = stringAdapter.fromJson(reader)
                1 -> adId = stringAdapter.fromJson(reader)
                2 -> adType = stringAdapter.fromJson(reader)
                3 -> isEnable = booleanAdapter.fromJson(reader)
                4 -> isAutoLoadAfterDismiss = booleanAdapter.fromJson(reader)
                5 -> isIgnoreInterval = booleanAdapter.fromJson(reader)
                6 -> bannerType = stringAdapter.fromJson(reader)
                7 -> isCollapsible = booleanAdapter.fromJson(reader)
                8 -> nativeTemplateSize = stringAdapter.fromJson(reader)
                9 -> backgroundCta = stringAdapter.fromJson(reader)
                10 -> maxShow = intAdapter.fromJson(reader)
                11 -> isEnableShadow = booleanAdapter.fromJson(reader)
                12 -> backgroundAdColor = stringAdapter.fromJson(reader)
                13 -> borderColor = stringAdapter.fromJson(reader)
                14 -> cornerRadius = intAdapter.fromJson(reader)
                15 -> marginLeftRight = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This also skips a nested object or array, which leaves the reader at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a reader inside a list stands at the next element.
        reader.endObject()
        // An empty object {} yields an AdPlaceResponse with all sixteen fields null.
        return AdPlaceResponse(
            placeName = placeName,
            adId = adId,
            adType = adType,
            isEnable = isEnable,
            isAutoLoadAfterDismiss = isAutoLoadAfterDismiss,
            isIgnoreInterval = isIgnoreInterval,
            bannerType = bannerType,
            isCollapsible = isCollapsible,
            nativeTemplateSize = nativeTemplateSize,
            backgroundCta = backgroundCta,
            maxShow = maxShow,
            isEnableShadow = isEnableShadow,
            backgroundAdColor = backgroundAdColor,
            borderColor = borderColor,
            cornerRadius = cornerRadius,
            marginLeftRight = marginLeftRight,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdPlaceResponse?) {
        // A null field inside a non-null value is fine, because each field goes to a nullable
        // adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. The writer's serializeNulls setting
        // decides whether that key appears with null or is left out.
        writer.name("place_name")
        stringAdapter.toJson(writer, value.placeName)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("is_enable")
        booleanAdapter.toJson(writer, value.isEnable)
        writer.name("is_auto_load_after_dismiss")
        booleanAdapter.toJson(writer, value.isAutoLoadAfterDismiss)
        writer.name("is_ignore_interval")
        booleanAdapter.toJson(writer, value.isIgnoreInterval)
        writer.name("banner_type")
        stringAdapter.toJson(writer, value.bannerType)
        writer.name("is_collapsible")
        booleanAdapter.toJson(writer, value.isCollapsible)
        writer.name("native_template_size")
        stringAdapter.toJson(writer, value.nativeTemplateSize)
        writer.name("background_cta")
        stringAdapter.toJson(writer, value.backgroundCta)
        writer.name("limit_show")
        intAdapter.toJson(writer, value.maxShow)
        writer.name("is_enable_shadow")
        booleanAdapter.toJson(writer, value.isEnableShadow)
        writer.name("background_ad_color")
        stringAdapter.toJson(writer, value.backgroundAdColor)
        writer.name("border_color")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("corner_radius")
        intAdapter.toJson(writer, value.cornerRadius)
        writer.name("margin_left_right")
        intAdapter.toJson(writer, value.marginLeftRight)
        writer.endObject()
    }
}
