/*
 * Holds one nullable Int limit and two nullable Long values, each read from the JSON key in its
 * @Json annotation.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use PreventAdClickConfigResponseJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class PreventAdClickConfigResponse(
    @Json(name = "max_ad_click_per_session") val maxAdClickPerSession: Int?,
    @Json(name = "time_per_session") val timePerSession: Long?,
    @Json(name = "time_disable_ads_when_reached_max_ad_click") val timeDisableAdsWhenReachedMaxAdClick: Long?
)
