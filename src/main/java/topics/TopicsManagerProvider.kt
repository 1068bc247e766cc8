/*
 * Puts the Topics API behind a method that returns a future. create obtains a TopicsManager for
 * the context and wraps it in Api33Impl, or returns null if none is available. Each getTopicsAsync
 * call runs the suspending getTopics on the Default dispatcher and returns its result as a
 * ListenableFuture.
 */
package topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerProvider {

    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    private class Api33Impl(private val mTopicsManager: TopicsManager) :
        TopicsManagerProvider() {

        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call creates a fresh scope, so the request is not tied to any caller's
            // lifetime, and the returned future is the only handle on it.
            return CoroutineScope(Dispatchers.Default).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        // Returns null when the Topics API is not available on this device.
        @JvmStatic
        fun create(context: Context): TopicsManagerProvider? {
            val topicsManager = TopicsManager.obtain(context)
            return if (topicsManager != null) Api33Impl(topicsManager) else null
        }
    }
}
