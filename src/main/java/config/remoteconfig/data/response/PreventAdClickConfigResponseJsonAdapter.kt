/*
 * Converts PreventAdClickConfigResponse to and from a JSON object with three keys. One Int adapter
 * handles the click limit, and one Long adapter handles both duration fields. fromJson assigns
 * each matched value to a nullable local, skips anything else and constructs the response once the
 * object ends. toJson emits the three keys in the same order as the options table.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [PreventAdClickConfigResponse].
 */
public class PreventAdClickConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreventAdClickConfigResponse>() {
    /**
     * A key's position here is the branch that receives it in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("max_ad_click_per_session", "time_per_session",
      "time_disable_ads_when_reached_max_ad_click")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "maxAdClickPerSession")
    /**
     * Covers both time_per_session and time_disable_ads_when_reached_max_ad_click, and a
     * fractional value in either makes the read throw.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(),
        "timePerSession")

    public override fun fromJson(reader: JsonReader): PreventAdClickConfigResponse {
        reader.beginObject()
        var maxAdClickPerSession: Int? = null
        var timePerSession: Long? = null
        var timeDisableAdsWhenReachedMaxAdClick: Long? = null
        // If a key repeats, its later value overwrites the earlier one. If it is missing, the
        // field stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Needed because selectName returns -1 without consuming the name it could not
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> maxAdClickPerSession = integerAdapter.fromJson(reader)
                1 -> timePerSession = longAdapter.fromJson(reader)
                2 -> timeDisableAdsWhenReachedMaxAdClick = longAdapter.fromJson(reader)
                else -> { }
            }
        }
        reader.endObject()

        return PreventAdClickConfigResponse(
            maxAdClickPerSession = maxAdClickPerSession,
            timePerSession = timePerSession,
            timeDisableAdsWhenReachedMaxAdClick = timeDisableAdsWhenReachedMaxAdClick
        )
    }

    public override fun toString(): String {
        // Preallocated to the exact length: 21 + 28 + 1 = 50.
        val builder = StringBuilder(50)
        return builder
            .append("GeneratedJsonAdapter(").append("PreventAdClickConfigResponse").append(')')
            .toString()
    }

    override fun toJson(writer: JsonWriter, value: PreventAdClickConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_ad_click_per_session")
        integerAdapter.toJson(writer, value.maxAdClickPerSession)
        writer.name("time_per_session")
        longAdapter.toJson(writer, value.timePerSession)
        writer.name("time_disable_ads_when_reached_max_ad_click")
        longAdapter.toJson(writer, value.timeDisableAdsWhenReachedMaxAdClick)
        writer.endObject()
    }
}
