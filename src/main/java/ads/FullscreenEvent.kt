/*
 * Fullscreen outcomes tagged with their placement. Loaded comes on a load or a cache hit; Opened,
 * Closed and Failed come from the ad itself.
 */
package ads

import app.adconfig.AdPlacement

/**
 * Interstitial (fullscreen) ad outcomes for one placement key. Unavailable means no ad was shown
 * because the placement is blocked, disabled or not loaded.
 */
sealed class FullscreenEvent(val key: AdPlacement) {
    class Loaded(key: AdPlacement) : FullscreenEvent(key)
    class Opened(key: AdPlacement) : FullscreenEvent(key)
    class Closed(key: AdPlacement) : FullscreenEvent(key)
    class Failed(key: AdPlacement) : FullscreenEvent(key)
    class Unavailable(key: AdPlacement) : FullscreenEvent(key)
}
