package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ad rewarded config
 */
@JsonClass(generateAdapter = true)
data class RewardedAdConfigResponse(
    @Json(name = "is_wait_load_to_show") val isWaitLoadAdToDisplay: Boolean?
)
