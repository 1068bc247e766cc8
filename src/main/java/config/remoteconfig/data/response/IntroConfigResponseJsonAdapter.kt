/*
 * Maps a JSON object of four flags onto IntroConfigResponse and back. Every field is a nullable
 * Boolean, so a single adapter decodes all of them. fromJson keeps the last value seen for each
 * known key, ignores the rest and constructs the result once the object closes. toJson writes each
 * field under the same key it was read from.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [IntroConfigResponse].
 */
public class IntroConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntroConfigResponse>() {
    /**
     * Option index n selects the nth branch in fromJson, so the order here carries meaning.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable_button_skip",
      "is_show_native_ad_page_1", "is_show_native_ad_page_2", "is_show_native_ad_page_3")

    /**
     * The boxed type yields a null-safe adapter, which lets a JSON null pass as null for any of
     * the four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "enableButtonSkip")

    public override fun fromJson(reader: JsonReader): IntroConfigResponse {
        reader.beginObject()
        var enableButtonSkip: Boolean? = null
        var showNativeAdPage1: Boolean? = null
        var showNativeAdPage2: Boolean? = null
        var showNativeAdPage3: Boolean? = null
        // Loops until the object's closing brace, handling one key-value pair per pass.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // With -1 the key was not consumed, so skipName must run before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enableButtonSkip = booleanAdapter.fromJson(reader)
                1 -> showNativeAdPage1 = booleanAdapter.fromJson(reader)
                2 -> showNativeAdPage2 = booleanAdapter.fromJson(reader)
                3 -> showNativeAdPage3 = booleanAdapter.fromJson(reader)
                else -> { }
            }
        }
        reader.endObject()

        return IntroConfigResponse(
            enableButtonSkip = enableButtonSkip,
            showNativeAdPage1 = showNativeAdPage1,
            showNativeAdPage2 = showNativeAdPage2,
            showNativeAdPage3 = showNativeAdPage3
        )
    }

    public override fun toString(): String {
        // Exact size: 21 + 19 + 1 = 41 characters.
        val builder = StringBuilder(41)
        return builder
            .append("GeneratedJsonAdapter(").append("IntroConfigResponse").append(')').toString()
    }

    override fun toJson(writer: JsonWriter, value: IntroConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_button_skip")
        booleanAdapter.toJson(writer, value.enableButtonSkip)
        writer.name("is_show_native_ad_page_1")
        booleanAdapter.toJson(writer, value.showNativeAdPage1)
        writer.name("is_show_native_ad_page_2")
        booleanAdapter.toJson(writer, value.showNativeAdPage2)
        writer.name("is_show_native_ad_page_3")
        booleanAdapter.toJson(writer, value.showNativeAdPage3)
        writer.endObject()
    }
}
