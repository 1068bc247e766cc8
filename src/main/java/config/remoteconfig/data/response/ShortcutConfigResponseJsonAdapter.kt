/*
 * Maps ShortcutConfigResponse to and from a JSON object of four boolean keys, all handled by one
 * nullable Boolean adapter. fromJson starts every property as null, assigns those whose keys
 * appear in any order, skips unknown keys and then builds the response. toJson writes the four
 * keys in the same order as options.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShortcutConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShortcutConfigResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable_shortcut_uninstall",
      "is_enable_ad_open_shortcut_uninstall", "is_enable_shortcut_feature_deactivate",
      "is_enable_ad_open_feature_deactivate")

  /**
   * One adapter serves all four properties, and the field name passed here only labels lookup
   * errors.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableShortcutUninstall")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ShortcutConfigResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ShortcutConfigResponse {
    var enableShortcutUninstall: Boolean? = null
    var isEnableAdOpenShortcutUninstall: Boolean? = null
    var enableShortcutFeatureDeactivate: Boolean? = null
    var isEnableAdOpenFeatureDeactivate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> enableShortcutUninstall = booleanAdapter.fromJson(reader)
        1 -> isEnableAdOpenShortcutUninstall = booleanAdapter.fromJson(reader)
        2 -> enableShortcutFeatureDeactivate = booleanAdapter.fromJson(reader)
        3 -> isEnableAdOpenFeatureDeactivate = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so an enclosing reader continues at the next token.
    reader.endObject()
    return ShortcutConfigResponse(
        enableShortcutUninstall = enableShortcutUninstall,
        isEnableAdOpenShortcutUninstall = isEnableAdOpenShortcutUninstall,
        enableShortcutFeatureDeactivate = enableShortcutFeatureDeactivate,
        isEnableAdOpenFeatureDeactivate = isEnableAdOpenFeatureDeactivate,
    )
  }

  public override fun toJson(writer: JsonWriter, value: ShortcutConfigResponse?) {
    // A null response is refused here, and wrapping the adapter with nullSafe() writes a JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enable_shortcut_uninstall")
    booleanAdapter.toJson(writer, value.enableShortcutUninstall)
    writer.name("is_enable_ad_open_shortcut_uninstall")
    booleanAdapter.toJson(writer, value.isEnableAdOpenShortcutUninstall)
    writer.name("is_enable_shortcut_feature_deactivate")
    booleanAdapter.toJson(writer, value.enableShortcutFeatureDeactivate)
    writer.name("is_enable_ad_open_feature_deactivate")
    booleanAdapter.toJson(writer, value.isEnableAdOpenFeatureDeactivate)
    writer.endObject()
  }

}
