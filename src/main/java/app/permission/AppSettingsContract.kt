/*
 * Opens the system app-details settings screen for the calling app's package and ignores the Int
 * input. When the user comes back, parseResult ignores the result code and intent and checks
 * whether RECORD_AUDIO is granted through PermissionUtils, returning 125 if so and null otherwise.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import permission.PermissionUtils

class AppSettingsContract(private val context: Activity) : ActivityResultContract<Int, Int?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        return when {
            PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO) -> {
                125
            }

            else -> {
                null
            }
        }
    }

}
