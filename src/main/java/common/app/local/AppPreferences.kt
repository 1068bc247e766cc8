/*
 * Keeps the app's persisted settings and flags as mutable properties, each delegated to the same
 * SharedPreferences file through the longPref, intPref, booleanPref and floatPreference delegates
 * under the key it names. Reading a property fetches the stored value, or the given default when
 * one is passed, and assigning it writes the value back. A few methods combine these values: the
 * two rating checks use ratingCount, isUserRated and openAppCount. isInFlashOffPeriod compares the
 * current clock time with the stored start and end times when the time schedule is switched on.
 */
package common.app.local

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import utils.hourAndMinute

/**
 * Scoped as a singleton by the injector, so everything that injects it shares one instance over
 * one preferences file.
 */
@Singleton
class AppPreferences @Inject constructor(
    applicationContext: Context
) {
    private val context = applicationContext
    /**
     * Every delegated property below reads and writes this one file, opened with MODE_PRIVATE.
     * Opening a different file name would hide all existing values, and reads would fall back to
     * defaults.
     */
    private val preferences: SharedPreferences = applicationContext.getSharedPreferences("private_shared", Context.MODE_PRIVATE)

    var nextTimeShowOpenResume by preferences.longPref(key = OpenResumeAppTimeKey)
    var numberOfRequestStoragePermission by preferences.intPref(key = NumberOfRequestStoragePermissionKey)
    var openRequestStoragePermission by preferences.booleanPref(key = OpenRequestStoragePermissionKey)


    var isShowPopupNetwork by preferences.booleanPref(key = NetworkShowPopupKey)
    var isShowRequestNetwork by preferences.booleanPref(key = NetworkRequestKey)
    var isFetchRemoteData by preferences.booleanPref(key = FetchRemoteDataKey)
    /** Whether the splash's remote config fetch succeeded. */
    var isRemoteConfigFetched by preferences.booleanPref(key = RemoteConfigFetchedKey)
    var isClickedAd by preferences.booleanPref(key = ClickedAdKey)
    var isShowingAd by preferences.booleanPref(key = ShowingAdKey)
    var isShowingGuide by preferences.booleanPref(key = ShowingGuideKey)
    var isShowGuidePermission by preferences.booleanPref(key = ShowGuidePermissionKey)
    var isCanShowResumeOpenAd by preferences.booleanPref(key = CanShowResumeAdKey)
    var isCanShowDialogActive by preferences.booleanPref(key = CanShowDialogActiveKey)
    var isCanShowDialogDeactivate by preferences.booleanPref(key = CanShowDialogDeactivateKey)
    var isOpenDetailSound by preferences.booleanPref(key = OpenDetailSoundKey)
    var isHomePressed by preferences.booleanPref(key = HomePressedKey)

    var isRequestPostNotificationPermission by preferences.booleanPref(key = ShowPermissionPostNotificationKey)
    var isRequestPostNotificationSetting by preferences.booleanPref(key = ShowPermissionPostNotificationSettingKey)
    var isShowNotificationActive by preferences.booleanPref(key = ShowNotificationActiveKey)
    var isDeniedPostNotificationPermission by preferences.booleanPref(key = DeniedPostNotificationPermissionKey)
    var isPermissionPostNotificationDeclinedTemporary by preferences.booleanPref(key = PermissionNotificationDeniedGrantTemporaryKey)

    /**
     * The property names and the key names differ in this group. Only the key is persisted, so
     * renaming a property keeps its stored value, but changing a key orphans it.
     */
    var isDeniedRecordAudioPermission by preferences.booleanPref(key = DeniedPhoneStatePermissionKey)
    var isMicroGranted by preferences.booleanPref(key = MircoGrantedKey)
    var isOpenSettingPermissionMicro by preferences.booleanPref(key = OpenSettingPermissionMicroKey)
    var isPermissionRecordAudioDeclinedTemporary by preferences.booleanPref(key = PermissionPhoneStateDeniedGrantTemporaryKey)

    var isAppUsingNow by preferences.booleanPref(key = AppUsingNowKey)

    var isFlashing by preferences.booleanPref(key = FlashingLightKey)
    var isFlashingNotify by preferences.booleanPref(key = FlashingLightNotifyKey)
    var isFlashTesting by preferences.booleanPref(key = FlashingLightTestingKey)

    var isTypeFlashContinuous by preferences.booleanPref(key = FlashLightType)
    /**
     * The leading number is the delegate's first parameter. The named form used for the sound
     * settings shows that parameter is defValue, so 5, 23 and 5 apply until a value is written.
     */
    var numberFlashSOS by preferences.intPref(5, key = NumberFlashSosKey)
    var numberFlashDJ by preferences.intPref(23, key = NumberFlashDjKey)
    var maxFlashNotification by preferences.intPref(5, key = MaxFlashNotificationKey)

    var enableVibrator by preferences.booleanPref(key = EnableVibratorKey, defValue = true)
    var enableRingtone by preferences.booleanPref(key = EnableRingtoneKey, defValue = true)
    var enableSound by preferences.booleanPref(key = EnableVolumeKey, defValue = true)

    var isFoundPhone by preferences.booleanPref(key = FoundPhoneKey)

    var enableAlarmOff by preferences.booleanPref(key = EnableAlarmOffKey)
    /**
     * Both defaults are computed once, when this instance is built. They hold today's date at
     * 12:00, with the seconds and milliseconds of that moment. Because start and end are equal by
     * default, isInFlashOffPeriod with the schedule on finds no window and returns true.
     */
    var flashOffStartTime by preferences.longPref(key = EnableAlarmTimeStartKey, defValue = defaultFlashOffStartTime())
    var flashOffEndTime by preferences.longPref(key = EnableAlarmTimeEndKey, defValue = defaultFlashOffEndTime())

    /**
     * Unlike most flags in this class, this group passes explicit defaults. True applies for
     * calls, notifications, bright display, SOS and take-phone; false applies for the stroboscope,
     * DJ, light mode and torch.
     */
    var isFakeCall by preferences.booleanPref(key = FakeCallNowKey, defValue = true)
    var isIncomingCall by preferences.booleanPref(key = IncomingCallNowKey, defValue = true)
    var isIncomingNotify by preferences.booleanPref(key = NotifyNowKey, defValue = true)
    var brightDisplay by preferences.booleanPref(key = BrightDisplayKey, defValue = true)
    var stroboscope by preferences.booleanPref(key = StroboscopeKey, defValue = false)
    var sosMode by preferences.booleanPref(key = SosModeKey, defValue = true)
    var djMode by preferences.booleanPref(key = DjModeKey, defValue = false)
    var lightMode by preferences.booleanPref(key = LightModeKey, defValue = false)
    var turnFlashlightOn by preferences.booleanPref(key = TurnFlashlightOnKey, defValue = false)
    var brightnessLevel by preferences.intPref(key = BrightnessLevelKey, defValue = 1)
    /**
     * The default of 750 is a Long because it goes through longPref.
     */
    var stroboscopeFrequency by preferences.longPref(key = StroboscopeFrequencyKey, defValue = 750L)
    /**
     * Stored in seconds; the default of 30 * 60 is 1800 seconds, or 30 minutes.
     */
    var lastSleepTimerSeconds by preferences.intPref(key = LastSleepTimerSecondsKey, defValue = 30 * 60)
    var isDoNotShowRecommendRatingApp by preferences.booleanPref(key = DoNotShowRecommendRatingAppKey, defValue = false)
    var timeOfFirstAdClicked by preferences.longPref()
    var adClickedCount by preferences.intPref()
    var isUserPaidToRemoveAds by preferences.booleanPref(key = UserPaidToRemoveAdsKey)
    var isUserPaidToSubscribed by preferences.booleanPref(key = UserPaidToSubscribedKey)

    /**
     * Despite the is prefix, this value is stored and read as an int through intPref.
     */
    var isShowRatingOfFirstExitApp by preferences.intPref(key = FirstExitAppKey)
    var openAppCount by preferences.intPref(key = OpenAppSecondTimeKey)
    var isUserRated by preferences.booleanPref(key = RatedAppKey)
    var ratingCount by preferences.intPref(key = RatedAppCountKey)

    var isOpenSettingScreen by preferences.booleanPref(key = OpenSettingScreenKey)
    var isOpenFeatureScreen by preferences.booleanPref(key = OpenFeatureScreenKey)

    var isActiveFeature by preferences.booleanPref(key = ActiveFeatureKey)
    var isActiveFeatureFirst by preferences.booleanPref(key = ActiveFeatureFirstKey)
    var isCanShowVipHome by preferences.booleanPref(key = CanShowVipHomeKey)
    var isActiveFeatureStart by preferences.booleanPref(key = ActiveFeatureStartKey)
    var isActiveFeatureStop by preferences.booleanPref(key = ActiveFeatureStopKey)
    var isServiceRunning by preferences.booleanPref(key = ServiceRunningKey)

    var isShowActiveFeatureScreen by preferences.booleanPref(key = ShowActiveFeatureScreenKey)
    var activeFeatureCount by preferences.intPref(key = ActiveFeatureCountKey)
    var isAudioRecordPermission by preferences.booleanPref(key = GrandAudioPermissionKey)
    /**
     * Read and written as a Float through floatPreference, with a default of 0.2f.
     */
    var settingSoundSensitivityType by preferences.floatPreference(0.2f, key = SettingSoundSensitivityKey)
    var isShowHelpSoundSensitivity by preferences.booleanPref(key = SettingSoundSensitivityHelpKey, defValue = true)
    var isCanShowHelpSoundSensitivityFromUninstall by preferences.booleanPref(key = SettingSoundSensitivityHelpUninstallKey)
    var isSettingNoActiveWhenUseApp by preferences.booleanPref(key = SettingNoActiveWhenUseAppKey)
    var isShowHelpNoActiveWhenUseApp by preferences.booleanPref(key = SettingNoActiveWhenUseAppHelpKey, defValue = true)
    var isChangedNoActiveWhenUseApp by preferences.booleanPref(key = SettingNoActiveWhenUseAppChangedKey)
    var isSettingTimeDeactivate by preferences.booleanPref(key = SettingTimeScheduleDeactivateKey)
    var countShowHelpTimeDeactivate by preferences.intPref(key = SettingTimeScheduleDeactivateHelpKey)

    var isEnableFlashMod by preferences.booleanPref(key = EnableFlashModeKey, defValue = true)

    /**
     * The applied and selected sound ids both start at 1. The play time starts at 5 and the volume
     * at 0.
     */
    var idSoundApplied by preferences.intPref(defValue = 1, key = SoundAppliedIdKey)
    var idSoundSelect by preferences.intPref(defValue = 1, key = SoundSelectedIdKey)
    var timePlaySound by preferences.intPref(defValue = 5, key = SoundTimePlayKey)
    var volumePlaySound by preferences.intPref(defValue = 0, key = SoundVolumePlayKey)

    var isFromDeactivateNotify by preferences.booleanPref(key = ShowFromDeactivateKey)
    var isFromDeactivateShortCut by preferences.booleanPref(key = FromDeactivateShortCutKey)
    var isFromUninstall by preferences.booleanPref(key = FromUninstallKey)
    var isUsingApp by preferences.booleanPref(key = UsingAppKey)
    var isChangedNotApply by preferences.booleanPref(key = ChangeNotApplyKey)
    var isShowUpgradePremiumFirstOpenApp by preferences.booleanPref(key = ShowUpgradePremiumFirstOpenAppKey)
    /** The sound the detail screen opens with, written by the home tile and the more-sounds list. */
    var soundDetailId by preferences.intPref(defValue = -1, key = SoundDetailIdKey)
    var isClapFindPhonePending by preferences.booleanPref(key = ClapFindPhonePendingKey)
    var isPendingRecordAudio by preferences.booleanPref(key = PendingRecordAudioKey)
    var isPostNotificationBlocked by preferences.booleanPref(key = PostNotificationBlockedKey)
    var isIgnoreMusicPlaying by preferences.booleanPref(key = IgnoreMusicPlayingKey)
    var isTakePhoneEnabled by preferences.booleanPref(key = TakePhoneEnabledKey, defValue = true)

    // The name the listening services read enableSound under.
    val isEnableSound get() = enableSound

    /**
     * This is true only while ratingCount is below 1 and the user has not rated. It ignores
     * openAppCount, unlike isCanShowRating.
     */
    fun isCanShowRatingFirstTime(): Boolean {
        return this.ratingCount < 1 && this.isUserRated.not()
    }

    /**
     * Once a rating has been counted or recorded, this is always false. Otherwise it holds on
     * every even, positive openAppCount. For example, 2 and 4 give true, while 0, 1 and 3 give
     * false.
     */
    fun isCanShowRating(): Boolean {
        if (this.ratingCount >= 1 || this.isUserRated) {
            return false
        }
        return this.openAppCount > 0 && this.openAppCount % 2 == 0
    }

    fun isInFlashOffPeriod(): Boolean {
        // When the deactivate schedule is switched off, the method returns true at once and reads
        // no stored times.
        if (!isSettingTimeDeactivate) {
            return true
        }
        // This Calendar is read before the start and end calendars. When start and end share one
        // hour and minute, the current millis therefore sit just below the start, and the window
        // test fails.
        val calendarCurrent = Calendar.getInstance()

        // Only the first and second values from hourAndMinute are used, as hour and minute, and
        // they are laid onto today's date. The stored date part therefore never affects the
        // result.
        val startH = flashOffStartTime.hourAndMinute().first
        val startM = flashOffStartTime.hourAndMinute().second
        val startCalendar = Calendar.getInstance()
        // Only the hour and minute are set. The date, seconds and milliseconds stay as they were
        // when this Calendar was created, in the default time zone.
        startCalendar.set(Calendar.HOUR_OF_DAY, startH)
        startCalendar.set(Calendar.MINUTE, startM)

        val endH = flashOffEndTime.hourAndMinute().first
        val endM = flashOffEndTime.hourAndMinute().second
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, endH)
        endCalendar.set(Calendar.MINUTE, endM)

        // A start later than the end means the window crosses midnight, so either side counts. For
        // example, with 22:00 to 06:00, both 23:30 and 05:00 are inside, while 12:00 is outside.
        // With 08:00 to 17:00, the window does not wrap, so only times between the two bounds
        // count, such as 10:00.
        val checkValue = if (startCalendar.timeInMillis > endCalendar.timeInMillis) {
            (calendarCurrent.timeInMillis >= startCalendar.timeInMillis || calendarCurrent.timeInMillis <= endCalendar.timeInMillis)
        } else {
            (calendarCurrent.timeInMillis >= startCalendar.timeInMillis && calendarCurrent.timeInMillis <= endCalendar.timeInMillis)
        }
        // The result is inverted, so it is false inside the window and true outside it. With the
        // 22:00 to 06:00 example, 23:30 gives false and 12:00 gives true.
        return !checkValue
    }

    /**
     * This gives today at 12:00 with the current seconds and milliseconds. It is the same value as
     * the start default, so a fresh install has an empty schedule.
     */
    private fun defaultFlashOffEndTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        return calendar.timeInMillis
    }

    /**
     * This gives 12:00 on today's date. Seconds and milliseconds are not cleared, but the schedule
     * check discards them by keeping only the hour and minute.
     */
    private fun defaultFlashOffStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        return calendar.timeInMillis
    }

    companion object
}
