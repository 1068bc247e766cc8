/*
 * Holds two nullable Boolean flags and a nullable Int index, each read from the JSON key named in
 * its @Json annotation.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Makes Moshi load LanguageConfigResponseJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class LanguageConfigResponse(
    @Json(name = "enable_show_text_done") val enableShowTextDone: Boolean?,
    @Json(name = "index_language_system") val languageSystemIndex: Int?,
    @Json(name = "enable_language_item_border") val enableLanguageItemBorder: Boolean?
)
