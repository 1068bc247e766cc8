/*
 * Holds one ad place as read from the remote config JSON, with each property bound to its JSON
 * key; the key limit_show fills maxShow. Every property is nullable, so a missing key or a JSON
 * null gives null instead of an error.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this type with AdPlaceResponseJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class AdPlaceResponse(
    @Json(name = "place_name")
    val placeName: String?,
    @Json(name = "ad_id")
    val adId: String?,
    @Json(name = "ad_type")
    val adType: String?,
    @Json(name = "is_enable")
    val isEnable: Boolean?,
    @Json(name = "is_auto_load_after_dismiss")
    val isAutoLoadAfterDismiss: Boolean?,
    @Json(name = "is_ignore_interval")
    val isIgnoreInterval: Boolean?,
    @Json(name = "banner_type")
    val bannerType: String?,
    @Json(name = "is_collapsible")
    val isCollapsible: Boolean?,
    @Json(name = "native_template_size")
    val nativeTemplateSize: String?,
    @Json(name = "background_cta")
    val backgroundCta: String?,
    @Json(name = "limit_show")
    val maxShow: Int?,
    @Json(name = "is_enable_shadow")
    val isEnableShadow: Boolean?,
    @Json(name = "background_ad_color")
    val backgroundAdColor: String?,
    @Json(name = "border_color")
    val borderColor: String?,
    @Json(name = "corner_radius")
    val cornerRadius: Int?,
    @Json(name = "margin_left_right")
    val marginLeftRight: Int?,
)
