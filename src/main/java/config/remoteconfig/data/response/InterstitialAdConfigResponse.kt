package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ad interstitial config
 */
@JsonClass(generateAdapter = true)
data class InterstitialAdConfigResponse(
    @Json(name = "is_wait_load_to_show") val isWaitLoadAdToDisplay: Boolean?,
    @Json(name = "ads_per_session") val numberAdPerSession: Int?,
    @Json(name = "time_per_session") val timeSession: Long?,
    @Json(name = "time_interval") val timeInterval: Long?
)
