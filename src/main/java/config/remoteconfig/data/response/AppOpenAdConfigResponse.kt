/*
 * Holds the remote time_interval setting as a nullable Long, null when absent.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppOpenAdConfigResponse(
    @Json(name = "time_interval") val timeInterval: Long?
)
