/*
 * Reads and writes RewardedAdConfigResponse as a JSON object with the single key
 * is_wait_load_to_show, through one nullable Boolean adapter. fromJson walks the object's keys,
 * matches them against options and skips any other key, and toJson writes that one key back out.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RewardedAdConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardedAdConfigResponse>() {
  /**
   * selectName returns 0 for this key and -1 for any other, and fromJson branches on that result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_wait_load_to_show")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitLoadAdToDisplay")

  /**
   * The capacity of 46 is 21 characters of prefix, 24 of class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RewardedAdConfigResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): RewardedAdConfigResponse {
    var isWaitLoadAdToDisplay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isWaitLoadAdToDisplay = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RewardedAdConfigResponse(
        isWaitLoadAdToDisplay = isWaitLoadAdToDisplay,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RewardedAdConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_wait_load_to_show")
    booleanAdapter.toJson(writer, value.isWaitLoadAdToDisplay)
    writer.endObject()
  }

}
