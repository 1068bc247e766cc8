/*
 * Callbacks that receive the outcome of a permission request.
 */
package app.permission

interface PermissionListener {
    fun onGranted()
    fun onPermissionDenied(temporary: Boolean)
}
