/*
 * Each function reads or writes one AppPreferences property with no conversion or extra logic, so
 * defaults and storage are those of the property itself.
 */
package common.app.local

/*
 * The accessor-style names (isX(), setX(v), getX()) under which the listening service and the
 * torch manager call AppPreferences properties.
 */
fun AppPreferences.isEnableSound(): Boolean = enableSound
fun AppPreferences.setAppUsingNow(value: Boolean) { isAppUsingNow = value }
fun AppPreferences.setShowActiveFeatureScreen(value: Boolean) { isShowActiveFeatureScreen = value }
/**
 * The bare name in the body resolves to the AppPreferences property, not to this function, because
 * Kotlin prefers members over extensions. There is no recursion. The same holds for
 * isEnableFlashMod and isTypeFlashContinuous.
 */
fun AppPreferences.isFoundPhone(): Boolean = isFoundPhone
fun AppPreferences.setFoundPhone(value: Boolean) { isFoundPhone = value }
fun AppPreferences.getMaxFlashNotification(): Int = maxFlashNotification
fun AppPreferences.getNumberFlashDJ(): Int = numberFlashDJ
fun AppPreferences.getNumberFlashSOS(): Int = numberFlashSOS
fun AppPreferences.getSosMode(): Boolean = sosMode
/**
 * Returned as a Long, unlike the Int flash counts above.
 */
fun AppPreferences.getStroboscopeFrequency(): Long = stroboscopeFrequency
fun AppPreferences.isEnableFlashMod(): Boolean = isEnableFlashMod
fun AppPreferences.isEnableVibrator(): Boolean = enableVibrator
fun AppPreferences.isLightMode(): Boolean = lightMode
fun AppPreferences.isTypeFlashContinuous(): Boolean = isTypeFlashContinuous
