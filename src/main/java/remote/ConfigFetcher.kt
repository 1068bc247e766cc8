/*
 * Fetches a JSON config using header options, reporting through suspend callbacks.
 */
package remote

import org.json.JSONObject

interface ConfigFetcher {
    suspend fun fetchConfig(
        headerOptions: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String?) -> Unit,
    )
}
