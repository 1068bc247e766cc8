/*
 * Replaces the launcher's dynamic shortcuts with up to two entries, uninstall and feature
 * deactivate, chosen from the shortcut config and a caller flag. Each shortcut opens an activity
 * in a fresh task and passes the target screen's name in the KEY_SHORTCUT_TARGET_SCREEN extra.
 * Nothing runs below API 25, where ShortcutManager does not exist. Any exception is printed rather
 * than thrown.
 */
package app.util

import screen.PremiumSource
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.ads.model.ShortcutConfigModel
import claptofind.claptofindmyphone.phonefinderpro.R
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.splash.SplashScreenActivity
import java.util.ArrayList

object ShortcutPublisher {

    fun publishShortcuts(
        context: Context,
        shortCutData: ShortcutConfigModel,
        isEnableAdOpenFeatureDeactivate: Boolean
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // May be null, in which case the safe calls skip every shortcutManager call below.
                val shortcutManager: ShortcutManager? =
                    ContextCompat.getSystemService(context, ShortcutManager::class.java)

                // The uninstall shortcut routes through SplashScreenActivity, while the deactivate
                // one below opens MainActivity directly.
                val intentUninstall = Intent(
                    Intent.ACTION_VIEW, null, context, SplashScreenActivity::class.java
                ).apply {
                    putExtras(Bundle().apply {
                        putString("KEY_SHORTCUT_TARGET_SCREEN", PremiumSource.UnInstallConfirmScreen.getScreenName())
                    })
                    // The assignment replaces any earlier flags. CLEAR_TASK is then added; it only
                    // takes effect together with NEW_TASK, so the target starts alone in a new
                    // task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this.flags = this.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                val intentSetupDeactivate = Intent(
                    Intent.ACTION_VIEW, null, context, MainActivity::class.java
                ).apply {
                    putExtras(Bundle().apply {
                        putString("KEY_SHORTCUT_TARGET_SCREEN", PremiumSource.FeatureDeactivateScreen.getScreenName())
                    })
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this.flags = this.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // The fixed id names this shortcut to the launcher across calls; both labels use
                // the same string.
                val shortcutMenuUninstall =
                    ShortcutInfo.Builder(context, "id_uninstall_app_x")
                        .setShortLabel(context.getString(R.string.all_uninstall))
                        .setLongLabel(context.getString(R.string.all_uninstall))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_uninstall))
                        .setIntent(intentUninstall)
                        .build()

                val shortcutMenuSetupInactive =
                    ShortcutInfo.Builder(context, "id_feature_deactivate_x")
                        .setShortLabel(context.getString(R.string.home_label_tap_to_deactivate))
                        .setLongLabel(context.getString(R.string.home_label_tap_to_deactivate))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_deactivate))
                        .setIntent(intentSetupDeactivate)
                        .build()

                val shortcutList = ArrayList<ShortcutInfo>()
                // Example: the config enables both, but isEnableAdOpenFeatureDeactivate is false,
                // so only the uninstall shortcut is published. With every flag false the list
                // stays empty.
                if (shortCutData.getEnableShortcutUninstall())
                    shortcutList.add(shortcutMenuUninstall)
                if (shortCutData.getEnableShortcutFeatureDeactivate() && isEnableAdOpenFeatureDeactivate)
                    shortcutList.add(shortcutMenuSetupInactive)

                // Both branches clear the existing dynamic shortcuts. A non-empty list then
                // becomes the full new set, while an empty one leaves none.
                if (shortcutList.isNotEmpty()) {
                    shortcutManager?.removeAllDynamicShortcuts()
                    shortcutManager?.dynamicShortcuts = shortcutList
                } else {
                    shortcutManager?.removeAllDynamicShortcuts()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
