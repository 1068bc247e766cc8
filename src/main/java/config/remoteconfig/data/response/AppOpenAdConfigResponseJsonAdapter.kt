/*
 * Reads and writes AppOpenAdConfigResponse with Moshi's streaming API. fromJson keeps
 * time_interval, taking the last value if the key repeats, and skips any other key together with
 * its value. toJson writes the one key back.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppOpenAdConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppOpenAdConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time_interval")

    /**
     * The boxed Long lets JSON null decode to null. A fractional or out-of-range number makes the
     * read throw.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeInterval")

    /**
     * 21 prefix characters, 23 for "AppOpenAdConfigResponse" and one parenthesis give 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AppOpenAdConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AppOpenAdConfigResponse {
        var timeInterval: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // .timeInterval
                0 -> timeInterval = longAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppOpenAdConfigResponse(
            timeInterval = timeInterval,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppOpenAdConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_interval")
        // A null timeInterval is dropped from the output unless the writer serializes nulls.
        longAdapter.toJson(writer, value.timeInterval)
        writer.endObject()
    }
}
