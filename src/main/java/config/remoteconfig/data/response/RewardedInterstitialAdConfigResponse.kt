/*
 * Holds the rewarded interstitial flag read from the is_wait_load_to_show JSON key, or null when
 * the key is absent.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RewardedInterstitialAdConfigResponse(
    @Json(name = "is_wait_load_to_show")
    public val isWaitLoadAdToDisplay: Boolean?,
)
