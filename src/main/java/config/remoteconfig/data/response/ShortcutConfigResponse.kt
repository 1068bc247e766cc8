/*
 * Four optional on/off flags for shortcut uninstall, feature deactivation and the open ads tied to
 * each, each bound by @Json to its snake_case key, so an absent key leaves its property null.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ShortcutConfigResponse(
    @Json(name = "is_enable_shortcut_uninstall")
    public val enableShortcutUninstall: Boolean?,
    @Json(name = "is_enable_ad_open_shortcut_uninstall")
    public val isEnableAdOpenShortcutUninstall: Boolean?,
    @Json(name = "is_enable_shortcut_feature_deactivate")
    public val enableShortcutFeatureDeactivate: Boolean?,
    @Json(name = "is_enable_ad_open_feature_deactivate")
    public val isEnableAdOpenFeatureDeactivate: Boolean?,
)
