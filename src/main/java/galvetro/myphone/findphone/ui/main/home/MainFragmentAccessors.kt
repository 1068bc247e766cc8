/*
 * Extension properties and functions that give MainFragment's code other names for members of
 * MainFragment, AdPositionModel, IapConfigModel and AppPreferences. Each body reads or assigns a
 * single member and adds no logic, checks or defaults. Where a getter and a setter are paired,
 * both go through the same property.
 */
package galvetro.myphone.findphone.ui.main.home

import ads.config.AdConfigProvider
import app.ads.model.AdPositionModel
import app.ads.model.IapConfigModel
import common.app.local.AppPreferences

/*
 * The names under which MainFragment reads its base members, the preferences and the remote
 * config. Each one reads or writes the single member named on its right.
 */
val MainFragment.appPreferences: AppPreferences get() = sharePrefLocal
val MainFragment.adConfigProvider: AdConfigProvider get() = remoteConfigRepo
/**
 * Any purchase at all, as hasAnyPurchase reports it, counts as premium.
 */
fun MainFragment.isPremium(): Boolean = hasAnyPurchase()

fun AdPositionModel.isBannerType(): Boolean = isBannerAdType
fun IapConfigModel.isEnableVnPremium(): Boolean = isShowUpgradePremiumUiVn
fun IapConfigModel.isShowUpgradePremium(): Boolean = isShowUpgradePremium
fun IapConfigModel.getUpgradePremiumDisableByCountryList(): List<String> = upgradePremiumDisableByCountryList

/**
 * The count passes through as it is; no range or sign check happens here.
 */
fun AppPreferences.getActiveFeatureCount(): Int = activeFeatureCount
fun AppPreferences.setActiveFeatureCount(value: Int) { activeFeatureCount = value }
fun AppPreferences.isActiveFeature(): Boolean = isActiveFeature
fun AppPreferences.setActiveFeature(value: Boolean) { isActiveFeature = value }
fun AppPreferences.setActiveFeatureFirst(value: Boolean) { isActiveFeatureFirst = value }
fun AppPreferences.setFlashing(value: Boolean) { isFlashing = value }
fun AppPreferences.isFoundPhone(): Boolean = isFoundPhone
fun AppPreferences.setFoundPhone(value: Boolean) { isFoundPhone = value }
fun AppPreferences.isEnableSound(): Boolean = enableSound
fun AppPreferences.isUsingApp(): Boolean = isUsingApp
fun AppPreferences.isAppUsingNow(): Boolean = isAppUsingNow
fun AppPreferences.getOpenAppCount(): Int = openAppCount
fun AppPreferences.isShowPopupNetwork(): Boolean = isShowPopupNetwork
fun AppPreferences.isShowNotificationActive(): Boolean = isShowNotificationActive
/**
 * Unlike its neighbours, this calls isCanShowRating() on AppPreferences instead of reading a
 * property, so the answer is whatever that method computes at each call.
 */
fun AppPreferences.isShowRateDialogOnOpen(): Boolean = isCanShowRating()
fun AppPreferences.isShowUpgradeVip(): Boolean = isCanShowVipHome
fun AppPreferences.setClapFindPhonePending(value: Boolean) { isClapFindPhonePending = value }

// The sound to open, the selection and the applied sound.
fun AppPreferences.setSoundDetailId(value: Int) { soundDetailId = value }
/**
 * getSoundSelect and setSoundSelect share idSoundSelect, which is kept apart from idSoundApplied;
 * idSoundApplied is only read here.
 */
fun AppPreferences.getSoundSelect(): Int = idSoundSelect
fun AppPreferences.setSoundSelect(value: Int) { idSoundSelect = value }
fun AppPreferences.getIdSoundApplied(): Int = idSoundApplied
fun AppPreferences.setOpenDetailSound(value: Boolean) { isOpenDetailSound = value }

// Microphone permission: a refusal sets the declined flag, and a blocked one the flag that shows
// the settings guide; opening settings from that guide is recorded as well.
fun AppPreferences.isDeniedRecordAudioPermission(): Boolean = isPermissionRecordAudioDeclinedTemporary
fun AppPreferences.setPermissionRecordAudioDeclinedTemporary(value: Boolean) { isPermissionRecordAudioDeclinedTemporary = value }
/**
 * Reads isAudioRecordPermission, the property that setAudioRecordPermission writes, so its result
 * follows that setter.
 */
fun AppPreferences.isShowRecordAudioDialog(): Boolean = isAudioRecordPermission
fun AppPreferences.setAudioRecordPermission(value: Boolean) { isAudioRecordPermission = value }
/**
 * Writes isOpenSettingPermissionMicro, not the property that isDeniedRecordAudioPermission reads.
 */
fun AppPreferences.setDenyRecordAudioTemp(value: Boolean) { isOpenSettingPermissionMicro = value }
fun AppPreferences.setMicroGranted(value: Boolean) { isMicroGranted = value }
fun AppPreferences.isPendingRecordAudio(): Boolean = isPendingRecordAudio
fun AppPreferences.setPendingRecordAudio(value: Boolean) { isPendingRecordAudio = value }

// Notification permission.
fun AppPreferences.isRequestPostNotificationSetting(): Boolean = isRequestPostNotificationSetting
/**
 * Pairs with the getter above over isRequestPostNotificationSetting;
 * setRequestPostNotificationPermission below writes a different property.
 */
fun AppPreferences.setRequestPostNotificationSetting(value: Boolean) { isRequestPostNotificationSetting = value }
fun AppPreferences.setRequestPostNotificationPermission(value: Boolean) { isRequestPostNotificationPermission = value }
fun AppPreferences.isDeniedPostNotificationPermission(): Boolean = isDeniedPostNotificationPermission
/**
 * Denial and blocking go to two different properties through these two setters.
 */
fun AppPreferences.setDeniedPostNotificationPermission(value: Boolean) { isDeniedPostNotificationPermission = value }
fun AppPreferences.setPostNotificationBlocked(value: Boolean) { isPostNotificationBlocked = value }
