/*
 * Forwards to PermissionUtils.hasPermissions, so an empty array also counts as granted.
 */
package permissions

import android.content.Context
import permission.PermissionUtils

object PermissionHelper {
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        PermissionUtils.hasPermissions(context, permissions)
}
