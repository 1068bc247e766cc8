/*
 * Parses and writes ConsentConfigResponse by streaming, keyed by options index: 0 is is_enable, 1
 * is debug_is_eea and 2 is debug_list_test_device_hashed_id. Keys that are missing stay null, and
 * unknown keys are skipped with their value. toJson emits the three keys in that order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConsentConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsentConfigResponse>() {
    /**
     * The when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_enable", "debug_is_eea",
            "debug_list_test_device_hashed_id")

    /**
     * isEnable and debugIsEEA share this adapter, and a JSON null gives Kotlin null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isEnable")

    /**
     * Types.newParameterizedType builds the List<String> type so Moshi chooses its collection
     * adapter, which reads a JSON array element by element. A JSON null for the whole field yields
     * null, not an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "debugListTestDeviceHashedId")

    /**
     * 21 prefix characters, 21 for "ConsentConfigResponse" and one parenthesis give 43.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConsentConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsentConfigResponse {
        var isEnable: Boolean? = null
        var debugIsEEA: Boolean? = null
        var debugListTestDeviceHashedId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // .isEnable
                0 -> isEnable = booleanAdapter.fromJson(reader)

                // .debugIsEEA
                1 -> debugIsEEA = booleanAdapter.fromJson(reader)

                // .debugListTestDeviceHashedId
                2 -> debugListTestDeviceHashedId = listOfStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConsentConfigResponse(
            isEnable = isEnable,
            debugIsEEA = debugIsEEA,
            debugListTestDeviceHashedId = debugListTestDeviceHashedId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsentConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_enable")
        booleanAdapter.toJson(writer, value.isEnable)
        writer.name("debug_is_eea")
        booleanAdapter.toJson(writer, value.debugIsEEA)
        writer.name("debug_list_test_device_hashed_id")
        // A non-null list is written as a JSON array that keeps element order.
        listOfStringAdapter.toJson(writer, value.debugListTestDeviceHashedId)
        writer.endObject()
    }
}
