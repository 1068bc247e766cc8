package galvetro.myphone.findphone.common.camera

/**
 * Controls the device torch for signaling.
 */
interface TorchController {
    /**
     * Turn torch on or off.
     */
    fun setTorch(enabled: Boolean)

    /**
     * Pulse the torch.
     */
    fun pulse()
}
