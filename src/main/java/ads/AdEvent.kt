/*
 * Four outcomes of an app-open ad, each tagged with its placement so a collector can keep only its
 * own.
 */
package ads

import app.adconfig.AdPlacement

/**
 * App-open ad outcomes, published by GoogleOpenAdManager.events for one placement.
 */
sealed class AdEvent(val placement: AdPlacement) {
    class Loaded(placement: AdPlacement) : AdEvent(placement)
    class Opened(placement: AdPlacement) : AdEvent(placement)
    class Closed(placement: AdPlacement) : AdEvent(placement)
    class Failed(placement: AdPlacement) : AdEvent(placement)
}
