/*
 * Reads and writes SplashConfigResponse as a flat JSON object of eleven keys, picking a Long,
 * String, Boolean or Int adapter for each key by the property's type. fromJson keeps one local per
 * property, fills whichever keys appear in any order and skips unknown keys. It constructs the
 * response once the object closes, so every missing key ends up null. toJson writes the eleven
 * keys in options order, each through the same adapter that reads it.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SplashConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplashConfigResponse>() {
  /**
   * Indexes 0 to 10 follow this list, so ad_type is index 2 and lands in adType, and inserting a
   * name shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_time_to_wait_app_open_ad",
      "time_skip_app_open_ad_when_not_available", "ad_type", "ad_type_first",
      "is_enable_ad_open_shortcut_uninstall", "min_time_wait_progress_before_show_ad",
      "is_enable_retry", "max_retry_count", "retry_fixed_delay", "is_load_before_eu_consent",
      "time_millis_delay_before_show")

  /**
   * This adapter is shared by the five Long properties, and the field name given only labels
   * lookup errors.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "maxTimeToWaitAppOpenAd")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "adType")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnableAdOpenShortcutUninstall")

  /**
   * max_retry_count alone uses the Int adapter, so a value outside Int range or one that is not
   * whole fails with a data exception instead of being read.
   */
  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxRetryCount")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SplashConfigResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): SplashConfigResponse {
    var maxTimeToWaitAppOpenAd: Long? = null
    var timeSkipAppOpenAdWhenNotAvailable: Long? = null
    var adType: String? = null
    var adTypeFirst: String? = null
    var isEnableAdOpenShortcutUninstall: Boolean? = null
    var minTimeWaitProgressBeforeShowAd: Long? = null
    var isEnableRetry: Boolean? = null
    var maxRetryCount: Int? = null
    var retryFixedDelay: Long? = null
    var isLoadBeforeEuConsent: Boolean? = null
    var timeMillisDelayBeforeShow: Long? = null
    reader.beginObject()
    // Keys may arrive in any order, and a duplicate key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxTimeToWaitAppOpenAd = longAdapter.fromJson(reader)
        1 -> timeSkipAppOpenAdWhenNotAvailable = longAdapter.fromJson(reader)
        2 -> adType = stringAdapter.fromJson(reader)
        3 -> adTypeFirst = stringAdapter.fromJson(reader)
        4 -> isEnableAdOpenShortcutUninstall = booleanAdapter.fromJson(reader)
        5 -> minTimeWaitProgressBeforeShowAd = longAdapter.fromJson(reader)
        6 -> isEnableRetry = booleanAdapter.fromJson(reader)
        7 -> maxRetryCount = intAdapter.fromJson(reader)
        8 -> retryFixedDelay = longAdapter.fromJson(reader)
        9 -> isLoadBeforeEuConsent = booleanAdapter.fromJson(reader)
        10 -> timeMillisDelayBeforeShow = longAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, and leaving it unread would misplace the reader for the
    // enclosing document.
    reader.endObject()
    return SplashConfigResponse(
        maxTimeToWaitAppOpenAd = maxTimeToWaitAppOpenAd,
        timeSkipAppOpenAdWhenNotAvailable = timeSkipAppOpenAdWhenNotAvailable,
        adType = adType,
        adTypeFirst = adTypeFirst,
        isEnableAdOpenShortcutUninstall = isEnableAdOpenShortcutUninstall,
        minTimeWaitProgressBeforeShowAd = minTimeWaitProgressBeforeShowAd,
        isEnableRetry = isEnableRetry,
        maxRetryCount = maxRetryCount,
        retryFixedDelay = retryFixedDelay,
        isLoadBeforeEuConsent = isLoadBeforeEuConsent,
        timeMillisDelayBeforeShow = timeMillisDelayBeforeShow,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SplashConfigResponse?) {
    // A null response throws, so callers that need a JSON null must use the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written with its value, and when a value is null, whether the pair appears
    // depends on the writer's serializeNulls setting.
    writer.name("max_time_to_wait_app_open_ad")
    longAdapter.toJson(writer, value.maxTimeToWaitAppOpenAd)
    writer.name("time_skip_app_open_ad_when_not_available")
    longAdapter.toJson(writer, value.timeSkipAppOpenAdWhenNotAvailable)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value.adType)
    writer.name("ad_type_first")
    stringAdapter.toJson(writer, value.adTypeFirst)
    writer.name("is_enable_ad_open_shortcut_uninstall")
    booleanAdapter.toJson(writer, value.isEnableAdOpenShortcutUninstall)
    writer.name("min_time_wait_progress_before_show_ad")
    longAdapter.toJson(writer, value.minTimeWaitProgressBeforeShowAd)
    writer.name("is_enable_retry")
    booleanAdapter.toJson(writer, value.isEnableRetry)
    writer.name("max_retry_count")
    intAdapter.toJson(writer, value.maxRetryCount)
    writer.name("retry_fixed_delay")
    longAdapter.toJson(writer, value.retryFixedDelay)
    writer.name("is_load_before_eu_consent")
    booleanAdapter.toJson(writer, value.isLoadBeforeEuConsent)
    writer.name("time_millis_delay_before_show")
    longAdapter.toJson(writer, value.timeMillisDelayBeforeShow)
    writer.endObject()
  }

}
