/*
 * Closed set of flash states: idle, or one of three modes that each carry their own on/off flag.
 */
package galvetro.myphone.findphone.common.camera

sealed class FlashState {
    object Idle : FlashState()
    data class FlashOnOff(val isOn: Boolean) : FlashState()
    data class FlashingLights(val isFlashing: Boolean) : FlashState()
    data class TorchEnabled(val enabled: Boolean) : FlashState()
}
