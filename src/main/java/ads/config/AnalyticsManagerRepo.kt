/*
 * Analytics calls the screens make, each taking one string: a screen name, an event name or a
 * premium source.
 */
package ads.config

/**
 * Analytics calls of the screens; AnalyticsBindingModule binds FirebaseScreenTracker here.
 */
interface AnalyticsManagerRepo {
    fun logScreenView(screenName: String)
    fun logEvent(eventName: String)
    fun trackPremiumSource(source: String)
}
