/*
 * Implementers supply only the two abstract methods; the defaults forward to them, with
 * onToggleFlashlight always passing true.
 */
package galvetro.myphone.findphone.common.camera

/**
 * The flashlight switch of the flashlight tab and of the sound detail screen.
 */
interface FlashManager {
    fun onToggleFlashlightTab(enabled: Boolean)

    fun offToggleFlashlightTab()

    fun onToggleFlashlight() = onToggleFlashlightTab(true)

    fun turnOffFlashlightTab() = offToggleFlashlightTab()
}
