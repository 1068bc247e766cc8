/*
 * Reads and writes the four settings of InterstitialAdConfigResponse as a JSON object, using one
 * Boolean, one Int and one Long adapter. Each adapter is shared between the fields of its type.
 * fromJson fills nullable locals from whichever keys are present and builds the object at the end.
 * toJson always writes all four keys in options order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [InterstitialAdConfigResponse].
 */
public class InterstitialAdConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialAdConfigResponse>() {
    /**
     * Positions 0 to 3 here are the when branches in fromJson, so the two lists must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_wait_load_to_show",
      "ads_per_session", "time_per_session", "time_interval")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "isWaitLoadAdToDisplay")
    /**
     * A value outside the Int range, such as 3000000000, makes this adapter throw rather than wrap
     * around.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "numberAdPerSession")
    /**
     * Shared by timeSession and timeInterval, both of which are read as whole numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(),
        "timeSession")

    public override fun fromJson(reader: JsonReader): InterstitialAdConfigResponse {
        reader.beginObject()
        var isWaitLoadAdToDisplay: Boolean? = null
        var numberAdPerSession: Int? = null
        var timeSession: Long? = null
        var timeInterval: Long? = null
        // Fields stay null until their key is seen, so an empty object yields an instance with
        // every field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isWaitLoadAdToDisplay = booleanAdapter.fromJson(reader)
                1 -> numberAdPerSession = integerAdapter.fromJson(reader)
                2 -> timeSession = longAdapter.fromJson(reader)
                3 -> timeInterval = longAdapter.fromJson(reader)
                else -> { }
            }
        }
        reader.endObject()

        return InterstitialAdConfigResponse(
            isWaitLoadAdToDisplay = isWaitLoadAdToDisplay,
            numberAdPerSession = numberAdPerSession,
            timeSession = timeSession,
            timeInterval = timeInterval
        )
    }

    public override fun toString(): String {
        // The prefix, name and parenthesis take 21 + 28 + 1 characters, so the builder never
        // grows.
        val builder = StringBuilder(50)
        return builder
            .append("GeneratedJsonAdapter(").append("InterstitialAdConfigResponse").append(')')
            .toString()
    }

    override fun toJson(writer: JsonWriter, value: InterstitialAdConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_wait_load_to_show")
        booleanAdapter.toJson(writer, value.isWaitLoadAdToDisplay)
        writer.name("ads_per_session")
        integerAdapter.toJson(writer, value.numberAdPerSession)
        writer.name("time_per_session")
        longAdapter.toJson(writer, value.timeSession)
        writer.name("time_interval")
        longAdapter.toJson(writer, value.timeInterval)
        writer.endObject()
    }
}
