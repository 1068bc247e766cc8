/*
 * Checks runtime permissions through ContextCompat.checkSelfPermission. hasPermissions checks each
 * permission in order, stops at the first denial, and returns true for an empty array.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * True only when every listed permission is granted.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { hasPermission(context, it) }
}
