/*
 * Converts RewardedInterstitialAdConfigResponse to and from a JSON object holding only
 * is_wait_load_to_show. fromJson keeps the last value seen for that key and leaves it null when
 * the key is missing, and toJson names the key on every call.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RewardedInterstitialAdConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardedInterstitialAdConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_wait_load_to_show")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitLoadAdToDisplay")

  /**
   * 58 is 21 characters of prefix, 36 of class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RewardedInterstitialAdConfigResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): RewardedInterstitialAdConfigResponse {
    var isWaitLoadAdToDisplay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isWaitLoadAdToDisplay = booleanAdapter.fromJson(reader)
        -1 -> {
          // On -1, selectName has not consumed the name, so it must be skipped before its value or
          // the reader would fall out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RewardedInterstitialAdConfigResponse(
        isWaitLoadAdToDisplay = isWaitLoadAdToDisplay,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RewardedInterstitialAdConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_wait_load_to_show")
    booleanAdapter.toJson(writer, value.isWaitLoadAdToDisplay)
    writer.endObject()
  }

}
