/*
 * Holds consent settings from remote JSON: an enable flag, a debug EEA flag and hashed test device
 * ids, each nullable.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentConfigResponse(
    @Json(name = "is_enable") val isEnable: Boolean?,
    @Json(name = "debug_is_eea") val debugIsEEA: Boolean?,
    @Json(name = "debug_list_test_device_hashed_id") val debugListTestDeviceHashedId: List<String>?,
)
