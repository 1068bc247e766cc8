/*
 * Drives the flashlight through CameraManager. open finds a flash camera once and registers a
 * torch callback on the main looper, which relays changes for that camera only. close just
 * unregisters, while reset switches the torch off, unregisters and clears the camera. setTorch
 * opens on demand, so no explicit open is needed. cameraId and callbackRegistered are shared
 * state, changed only inside synchronized methods.
 */
package galvetro.myphone.findphone.common.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import common.app.local.AppPreferences

/**
 * Told when the torch goes on or off, or can no longer be used (another app holds the camera).
 */
interface TorchEventListener {
    fun onTorchEnabled(enabled: Boolean)

    fun onTorchUnavailable()
}

/**
 * The camera's torch, switched through CameraManager.setTorchMode. The first camera with a flash
 * unit is used; without one the device is unavailable and every switch is a no-op.
 */
class TorchDevice(
    context: Context,
    appPref: AppPreferences,
    private val eventListener: TorchEventListener,
) : TorchController {
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var cameraId: String? = null
    private var callbackRegistered = false

    /**
     * CameraManager reports torch changes for every camera, hence the id filter.
     */
    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(id: String, enabled: Boolean) {
            if (id == cameraId) eventListener.onTorchEnabled(enabled)
        }

        override fun onTorchModeUnavailable(id: String) {
            if (id == cameraId) eventListener.onTorchUnavailable()
        }
    }

    @Synchronized
    fun open() {
        if (cameraId == null) {
            // Any exception while listing cameras or reading characteristics leaves cameraId null,
            // so the next open retries the lookup.
            cameraId = try {
                cameraManager.cameraIdList.firstOrNull {
                    cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                }
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
        }
        // The flag keeps repeated opens from registering the callback twice.
        if (cameraId != null && !callbackRegistered) {
            cameraManager.registerTorchCallback(torchCallback, Handler(Looper.getMainLooper()))
            callbackRegistered = true
        }
    }

    @Synchronized
    fun close() {
        if (callbackRegistered) {
            cameraManager.unregisterTorchCallback(torchCallback)
            callbackRegistered = false
        }
    }

    fun start() = open()

    /**
     * Switches the torch off and forgets the camera, so the next use looks it up again.
     */
    @Synchronized
    fun reset() {
        try {
            cameraId?.let { cameraManager.setTorchMode(it, false) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        close()
        cameraId = null
    }

    fun isUnavailable(): Boolean = cameraId == null

    @Synchronized
    override fun setTorch(enabled: Boolean) {
        if (cameraId == null) open()
        // Unlike in reset, exceptions from setTorchMode reach the caller; with no flash camera the
        // let is skipped and nothing happens.
        cameraId?.let { cameraManager.setTorchMode(it, enabled) }
    }

    override fun pulse() {
        setTorch(true)
        // Blocks the calling thread for 50 ms; pulse is not synchronized, so another switch may
        // run between on and off.
        Thread.sleep(50L)
        setTorch(false)
    }
}
