/*
 * Passes its three arguments unchanged to ShortcutPublisher.publishShortcuts and returns that
 * call's result.
 */
package utils

import android.content.Context
import app.ads.model.ShortcutConfigModel
import app.util.ShortcutPublisher

/** ShortcutPublisher under the name the home screen calls when the feature is switched off. */
object ServiceNotifier {
    fun update(context: Context, shortCutData: ShortcutConfigModel, isEnableAdOpenFeatureDeactivate: Boolean) =
        ShortcutPublisher.publishShortcuts(context, shortCutData, isEnableAdOpenFeatureDeactivate)
}
