package config.remoteconfig.data

/**
 * Fetch progress published by remoteConfigFlow. It stays FetchLoading until the fetch callback or
 * the 10 second timeout sets FetchComplete.
 */
sealed class FetchResult {
    object FetchLoading : FetchResult()
    /**
     * isSuccess is false both when the fetch reports failure and when the timeout fires first.
     */
    data class FetchComplete(val isSuccess: Boolean) : FetchResult()
}
