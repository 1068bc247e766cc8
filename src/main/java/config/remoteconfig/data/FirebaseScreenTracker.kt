package config.remoteconfig.data

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import ads.config.AnalyticsManagerRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseScreenTracker @Inject constructor() : AnalyticsManagerRepo {
    /**
     * Lazy, so Firebase Analytics is first touched on the first logged screen, not when the
     * singleton is built.
     */
    private val analytics by lazy {
        Firebase.analytics
    }

    /**
     * Both screen_name and screen_class get the same value, so every screen is reported with its
     * name as its class.
     */
    override fun logScreenView(screenName: String) {
        val params = ParametersBuilder().apply {
            param("screen_name", screenName)
            param("screen_class", screenName)
        }.bundle
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
