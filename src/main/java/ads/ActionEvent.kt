/*
 * Events a screen collects around one fullscreen call. Each one carries its AdPlacement, so a
 * screen that shares the stream can ignore events for other placements.
 */
package ads

import android.os.Bundle
import app.adconfig.AdPlacement

/**
 * What a screen waits on around a fullscreen ad call. AdShown comes first with the placement the
 * call was made for; AdCompleted follows once the ad was closed, failed or was not shown, so the
 * screen goes on. Action is the IAP close action, sent after its ad.
 */
sealed class ActionEvent {
    class AdShown(val placement: AdPlacement) : ActionEvent()
    class AdCompleted(val placement: AdPlacement) : ActionEvent()
    class Action(val placement: AdPlacement) : ActionEvent() {
        /**
         * The close action is identified by its placement, so this returns the same value as
         * placement.
         */
        val action: AdPlacement get() = placement
    }
    class ActionWithBundle(val placement: AdPlacement, val bundle: Bundle) : ActionEvent()
}
