/*
 * Checks, and if needed requests, either the notification or the record-audio runtime permission
 * for a FragmentActivity, then reports the outcome to a PermissionListener. Builder collects the
 * activity, type and listener. registerListener also registers a RequestMultiplePermissions
 * launcher whose result goes to handleResult, so it has to run before build(). request() calls
 * onGranted at once when the permission is already held, except below Android 13 for
 * notifications. Otherwise it launches the system dialog, and the answer arrives later through
 * handleResult.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

@Suppress("DEPRECATION")
class PermissionRequester(
    private val activity: FragmentActivity? = null,
    private val permissionType: PermissionType? = null,
    private val listener: PermissionListener? = null,
    private val launcher: ActivityResultLauncher<Array<String>>? = null
) {
    /**
     * Copies the builder's fields into the primary constructor; build() is its only caller.
     */
    private constructor(builder: Builder) : this(
        builder.activity,
        builder.permissionType,
        builder.listener,
        builder.launcher
    )

    /**
     * Below Android 13 it returns true without calling the listener. Otherwise it returns true
     * after onGranted, or launches a request and returns false.
     */
    private fun requestNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }

        val state = ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS)
        val request: ArrayList<String> = ArrayList()
        if (state != PackageManager.PERMISSION_GRANTED) {
            request.add(android.Manifest.permission.POST_NOTIFICATIONS)
        }

        if (request.isNotEmpty()) {
            // The list holds exactly one permission, so toArray fills the one-element array it is
            // given. If no launcher is registered, nothing is launched but false is still
            // returned.
            launcher?.launch(request.toArray(arrayOf(request.size.toString())))
            return false
        } else {
            listener?.onGranted()
            return true
        }
    }
    /**
     * Follows the same steps as the notification check, but has no SDK-level early return.
     */
    private fun requestRecordAudioPermission(context: Context): Boolean {
        val state = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO)
        val request: ArrayList<String> = ArrayList()
        if (state != PackageManager.PERMISSION_GRANTED) {
            request.add(android.Manifest.permission.RECORD_AUDIO)
        }

        if (request.isNotEmpty()) {
            launcher?.launch(request.toArray(arrayOf(request.size.toString())))
            return false
        } else {
            listener?.onGranted()
            return true
        }
    }
    /**
     * A null permissionType does nothing. Casting a null activity to Context throws, and the catch
     * below prints that instead of passing it on.
     */
    fun request() {
        try {
            when (permissionType) {
                PermissionType.PERMISSION_NOTIFICATION -> {
                     requestNotificationPermission(activity as Context)
                }

                PermissionType.PERMISSION_RECORD_AUDIO -> {
                    requestRecordAudioPermission(activity as Context)
                }

                else -> {}
            }
        } catch (f: StackOverflowError) {
            f.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class PermissionType {
        PERMISSION_NOTIFICATION,
        PERMISSION_RECORD_AUDIO,
    }

    class Builder(val activity: FragmentActivity?) {
        var listener: PermissionListener? = null
            private set
        var launcher: ActivityResultLauncher<Array<String>>? = null
            private set
        var permissionType: PermissionType? = null
            private set

         /**
          * Reduces the per-permission results to one callback. A refusal that still allows a
          * rationale gives onPermissionDenied(true); other refusals give
          * onPermissionDenied(false); an empty map or all grants gives onGranted. Example:
          * {RECORD_AUDIO=false} with no rationale gives onPermissionDenied(false).
          */
         private fun handleResult(
        listener: PermissionListener?,
        builder: Builder,
        permissions: Map<String, Boolean>
    ) {
        var denied = false
        var blocked = false
        for ((key, value) in permissions) {
            val flag = ActivityCompat.shouldShowRequestPermissionRationale(builder.activity!!, key)
            // Status text is built but not logged anywhere
            ("==> FindPhonePermissions: $key = $value $flag")

            if (!value) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(builder.activity, key)) {
                    denied = true
                } else {
                    blocked = true
                }
            }
        }
        if (denied) listener?.onPermissionDenied(true)
        else if (blocked) listener?.onPermissionDenied(false)
        else listener?.onGranted()
    }

        fun build() = PermissionRequester(this)

        fun registerListener(listener: PermissionListener?): Builder {
            this.listener = listener
            // With a null activity the launcher stays null, so request() can check the permission
            // but never ask for it.
            this.launcher = activity?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                handleResult(listener, this, permissions)
            }
            return this
        }


        /** registerListener under the name the home screen calls. */
        fun setOnPermissionListener(listener: PermissionListener?): Builder = registerListener(listener)

        fun setPermissionType(permissionType: PermissionType): Builder {
            this.permissionType = permissionType
            return this
        }
    }
}
