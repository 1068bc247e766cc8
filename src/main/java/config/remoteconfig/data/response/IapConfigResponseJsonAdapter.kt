/*
 * Converts a JSON object of seven settings to and from IapConfigResponse without reflection.
 * fromJson reads each key once, matches it against the options table and passes its value to one
 * of three shared adapters for Boolean, String or Long, skipping keys it does not know. toJson
 * writes the same seven keys, so its output reads back through fromJson.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [IapConfigResponse].
 */
public class IapConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IapConfigResponse>() {
    /**
     * Each name's position here is its branch number in fromJson, so adding or reordering a key
     * means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_enable_premium",
      "is_enable_premium_only_once_first_time_open_app", "disable_by_country",
      "is_enable_days_count_free_trial", "time_wait_to_show_close", "is_enable_premium_vn",
      "is_show_text_title_free_3_day")

    /**
     * Asking for the boxed Boolean type gets a null-safe adapter, so a JSON null reads as null
     * rather than failing. This one instance serves all five Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "isShowUpgradePremium")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "upgradePremiumDisableByCountry")
    /**
     * A number that is fractional, such as 1.5, or too large for a Long makes this adapter throw,
     * and that aborts the whole parse.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(),
        "timeWaitToShowClose")

    public override fun fromJson(reader: JsonReader): IapConfigResponse {
        reader.beginObject()
        var isShowUpgradePremium: Boolean? = null
        var isShowUpgradePremiumOnlyOnceFirstTimeOpenApp: Boolean? = null
        var upgradePremiumDisableByCountry: String? = null
        var isShowDaysCountFreeTrial: Boolean? = null
        var timeWaitToShowClose: Long? = null
        var isShowUpgradePremiumUiVn: Boolean? = null
        var isShowTextFree3Day: Boolean? = null
        // A key the JSON leaves out keeps its local at null. A key that appears twice is read
        // twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isShowUpgradePremium = booleanAdapter.fromJson(reader)
                1 -> isShowUpgradePremiumOnlyOnceFirstTimeOpenApp = booleanAdapter.fromJson(reader)
                2 -> upgradePremiumDisableByCountry = stringAdapter.fromJson(reader)
                3 -> isShowDaysCountFreeTrial = booleanAdapter.fromJson(reader)
                4 -> timeWaitToShowClose = longAdapter.fromJson(reader)
                5 -> isShowUpgradePremiumUiVn = booleanAdapter.fromJson(reader)
                6 -> isShowTextFree3Day = booleanAdapter.fromJson(reader)
                else -> { }
            }
        }
        reader.endObject()

        return IapConfigResponse(
            isShowUpgradePremium = isShowUpgradePremium,
            isShowUpgradePremiumOnlyOnceFirstTimeOpenApp = isShowUpgradePremiumOnlyOnceFirstTimeOpenApp,
            upgradePremiumDisableByCountry = upgradePremiumDisableByCountry,
            isShowDaysCountFreeTrial = isShowDaysCountFreeTrial,
            timeWaitToShowClose = timeWaitToShowClose,
            isShowUpgradePremiumUiVn = isShowUpgradePremiumUiVn,
            isShowTextFree3Day = isShowTextFree3Day
        )
    }

    public override fun toString(): String {
        // Sized exactly: 21 prefix characters, 17 for the type name and one parenthesis make 39.
        val builder = StringBuilder(39)
        return builder
            .append("GeneratedJsonAdapter(").append("IapConfigResponse").append(')').toString()
    }

    override fun toJson(writer: JsonWriter, value: IapConfigResponse?) {
        if (value == null) {
            // Only a null object is refused here. Null properties inside it go through the
            // null-safe adapters below.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_enable_premium")
        booleanAdapter.toJson(writer, value.isShowUpgradePremium)
        writer.name("is_enable_premium_only_once_first_time_open_app")
        booleanAdapter.toJson(writer, value.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp)
        writer.name("disable_by_country")
        stringAdapter.toJson(writer, value.upgradePremiumDisableByCountry)
        writer.name("is_enable_days_count_free_trial")
        booleanAdapter.toJson(writer, value.isShowDaysCountFreeTrial)
        writer.name("time_wait_to_show_close")
        longAdapter.toJson(writer, value.timeWaitToShowClose)
        writer.name("is_enable_premium_vn")
        booleanAdapter.toJson(writer, value.isShowUpgradePremiumUiVn)
        writer.name("is_show_text_title_free_3_day")
        booleanAdapter.toJson(writer, value.isShowTextFree3Day)
        writer.endObject()
    }
}
