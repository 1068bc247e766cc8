/*
 * Holds in-app purchase settings from remote JSON, each nullable so a missing key stays null.
 * Several property names differ from their keys, for example is_enable_premium fills
 * isShowUpgradePremium, so the @Json string is what must match the payload.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IapConfigResponse(
    @Json(name = "is_enable_premium") val isShowUpgradePremium: Boolean?,
    @Json(name = "is_enable_premium_only_once_first_time_open_app") val isShowUpgradePremiumOnlyOnceFirstTimeOpenApp: Boolean?,
    @Json(name = "disable_by_country") val upgradePremiumDisableByCountry: String?,
    @Json(name = "is_enable_days_count_free_trial") val isShowDaysCountFreeTrial: Boolean?,
    @Json(name = "time_wait_to_show_close") val timeWaitToShowClose: Long?,
    @Json(name = "is_enable_premium_vn") val isShowUpgradePremiumUiVn: Boolean?,
    @Json(name = "is_show_text_title_free_3_day") val isShowTextFree3Day: Boolean?,
)
