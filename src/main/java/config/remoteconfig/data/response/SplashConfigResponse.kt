/*
 * Splash ad timing, ad type, retry and EU consent settings read from remote config JSON, with each
 * property bound by @Json to its snake_case key. Every field is nullable, so a missing key yields
 * null, and the property's type (Long, Int, String or Boolean) decides how its value is read.
 * is_enable_ad_open_shortcut_uninstall is the same key that ShortcutConfigResponse reads.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SplashConfigResponse(
    @Json(name = "max_time_to_wait_app_open_ad")
    public val maxTimeToWaitAppOpenAd: Long?,
    @Json(name = "time_skip_app_open_ad_when_not_available")
    public val timeSkipAppOpenAdWhenNotAvailable: Long?,
    @Json(name = "ad_type")
    public val adType: String?,
    @Json(name = "ad_type_first")
    public val adTypeFirst: String?,
    @Json(name = "is_enable_ad_open_shortcut_uninstall")
    public val isEnableAdOpenShortcutUninstall: Boolean?,
    @Json(name = "min_time_wait_progress_before_show_ad")
    public val minTimeWaitProgressBeforeShowAd: Long?,
    @Json(name = "is_enable_retry")
    public val isEnableRetry: Boolean?,
    @Json(name = "max_retry_count")
    public val maxRetryCount: Int?,
    @Json(name = "retry_fixed_delay")
    public val retryFixedDelay: Long?,
    @Json(name = "is_load_before_eu_consent")
    public val isLoadBeforeEuConsent: Boolean?,
    @Json(name = "time_millis_delay_before_show")
    public val timeMillisDelayBeforeShow: Long?,
)
