/*
 * Sends screen views and named events to Firebase Analytics through one instance shared by all
 * calls. A screen view goes out as the standard screen_view event, with the screen name used as
 * both the name and the class. Other events carry no parameters.
 */
package config.remoteconfig.data

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.BundleBuilder
import analytics.analytics
import ads.config.AnalyticsManagerRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseScreenTracker @Inject constructor() : AnalyticsManagerRepo {
    /**
     * Firebase.analytics is first read on the first log call, not when the tracker is injected.
     */
    private val analytics by lazy {
        Firebase.analytics
    }

    override fun logScreenView(screenName: String) {
        val params = BundleBuilder().apply {
            put("screen_name", screenName)
            put("screen_class", screenName)
        }.getBundle()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun logEvent(eventName: String) {
        analytics.logEvent(eventName, null)
    }

    /**
     * The premium screen's source is logged as an event of that name.
     */
    override fun trackPremiumSource(source: String) {
        logEvent(source)
    }
}
