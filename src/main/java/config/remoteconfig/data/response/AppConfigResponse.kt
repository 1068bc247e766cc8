/*
 * Holds app-wide settings read from remote JSON. Each @Json name binds a snake_case key to a
 * nullable property, so a missing or null key leaves the property null rather than failing the
 * parse.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigResponse(
    @Json(name = "is_hide_bottom_navigation_bar") val isHideBottomNavigationBar: Boolean?,
    @Json(name = "is_always_show_language_and_intro") val isAlwaysShowLanguageAndIntro: Boolean?,
    @Json(name = "is_enable_language") val isEnableLanguage: Boolean?,
    @Json(name = "is_enable_intro_app") val isEnableIntroApp: Boolean?,
    @Json(name = "is_enable_app_shortcut_uninstall") val isEnableAppShortCutUninstall: Boolean?,
    @Json(name = "tutorial_background_running_version") val tutorialBackgroundRunningVersion: Int?,
    @Json(name = "is_language_item_border") val isLanguageItemBorder: Boolean?,
    @Json(name = "is_show_screen_feature_deactivate") val isShowScreenFeatureDeactivateDone: Boolean?,
    @Json(name = "ui_home_type") val uiHomeType: String?,
    @Json(name = "is_enable_view_more") val isEnableViewMore: Boolean?,
    @Json(name = "ui_sound_type") val uiSoundType: Int?,
)
