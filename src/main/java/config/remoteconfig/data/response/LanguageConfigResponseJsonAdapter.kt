/*
 * Reads and writes LanguageConfigResponse as a JSON object of two Boolean flags and one Int index.
 * Values go through one Boolean adapter and one Int adapter, both taken from the Moshi instance at
 * construction. fromJson collects them into nullable locals while skipping unknown keys, then
 * builds the object. toJson writes the three keys back in options order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [LanguageConfigResponse].
 */
public class LanguageConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanguageConfigResponse>() {
    /**
     * These three names decide which index selectName returns, matching the 0, 1 and 2 branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable_show_text_done",
      "index_language_system", "enable_language_item_border")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "enableShowTextDone")
    /**
     * Reading index_language_system as 2.5, or as a number beyond the Int range, throws instead of
     * truncating.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "languageSystemIndex")

    public override fun fromJson(reader: JsonReader): LanguageConfigResponse {
        reader.beginObject()
        var enableShowTextDone: Boolean? = null
        var languageSystemIndex: Int? = null
        var enableLanguageItemBorder: Boolean? = null
        // An absent key leaves its field null, and nothing here checks that any key is present.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Discards an unrecognised key together with its value, including whole nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enableShowTextDone = booleanAdapter.fromJson(reader)
                1 -> languageSystemIndex = integerAdapter.fromJson(reader)
                2 -> enableLanguageItemBorder = booleanAdapter.fromJson(reader)
                else -> { }
            }
        }
        reader.endObject()

        return LanguageConfigResponse(
            enableShowTextDone = enableShowTextDone,
            languageSystemIndex = languageSystemIndex,
            enableLanguageItemBorder = enableLanguageItemBorder
        )
    }

    public override fun toString(): String {
        // 21 + 22 + 1 = 44 characters, the exact output length.
        val builder = StringBuilder(44)
        return builder
            .append("GeneratedJsonAdapter(").append("LanguageConfigResponse").append(')').toString()
    }

    override fun toJson(writer: JsonWriter, value: LanguageConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_show_text_done")
        booleanAdapter.toJson(writer, value.enableShowTextDone)
        writer.name("index_language_system")
        integerAdapter.toJson(writer, value.languageSystemIndex)
        writer.name("enable_language_item_border")
        booleanAdapter.toJson(writer, value.enableLanguageItemBorder)
        writer.endObject()
    }
}
