/*
 * Holds four nullable Boolean flags, each read from the JSON key named in its @Json annotation.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Makes Moshi load IntroConfigResponseJsonAdapter for this class instead of reflecting over it.
 */
@JsonClass(generateAdapter = true)
data class IntroConfigResponse(
    @Json(name = "enable_button_skip") val enableButtonSkip: Boolean?,
    @Json(name = "is_show_native_ad_page_1") val showNativeAdPage1: Boolean?,
    @Json(name = "is_show_native_ad_page_2") val showNativeAdPage2: Boolean?,
    @Json(name = "is_show_native_ad_page_3") val showNativeAdPage3: Boolean?
)
