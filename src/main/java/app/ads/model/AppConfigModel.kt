/*
 * Holds app-wide UI settings as an immutable value with hand-written equality, hashing and text
 * form. It is a plain class, not a data class, so no copy or componentN functions exist. A new
 * constructor field must be added to equals, hashCode and toString by hand, or two configs
 * differing only in that field would compare equal.
 */
package app.ads.model

import app.remoteconfig.mapper.LayoutConfig

class AppConfigModel(
    val isHideNavigationBar: Boolean,

    val isAlwaysShowLanguageAndIntro: Boolean,
    val isEnableIntroApp: Boolean,

    val isEnableLanguage: Boolean,

    val tutorialBackgroundRunningVersion: Int,
    val isLanguageItemBorder: Boolean,

    val isShowScreenFeatureDeactivateDone: Boolean,

    val uiHomeType: String,

    val isEnableViewMore: Boolean,

    val uiSoundType: Int
) {

    /**
     * True for every value except exactly 1, so both 0 and 2 give true.
     */
    val isUiSoundTypeNotDefault get() = this.uiSoundType != 1
    /**
     * Uses an exact, case-sensitive string comparison against the key held by
     * LayoutConfig.GridLayoutKey.
     */
    val isDefaultUiHomeType get() = this.uiHomeType == LayoutConfig.GridLayoutKey.key

    /**
     * Compares every constructor field in declaration order and returns false at the first
     * difference. The derived getters need no check because they follow from uiSoundType and
     * uiHomeType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfigModel) return false

        if (isHideNavigationBar != other.isHideNavigationBar) return false
        if (isAlwaysShowLanguageAndIntro != other.isAlwaysShowLanguageAndIntro) return false
        if (isEnableIntroApp != other.isEnableIntroApp) return false
        if (isEnableLanguage != other.isEnableLanguage) return false
        if (tutorialBackgroundRunningVersion != other.tutorialBackgroundRunningVersion) return false
        if (isLanguageItemBorder != other.isLanguageItemBorder) return false
        if (isShowScreenFeatureDeactivateDone != other.isShowScreenFeatureDeactivateDone) return false
        if (uiHomeType != other.uiHomeType) return false
        if (isEnableViewMore != other.isEnableViewMore) return false
        if (uiSoundType != other.uiSoundType) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, each step multiplying by 31 and adding the
     * next term, with booleans counted as 1 or 0. Any two configs that are equal therefore hash
     * alike, which hashed collections rely on.
     */
    override fun hashCode(): Int {
        var result = if (isHideNavigationBar) 1 else 0
        result = 31 * result + (if (isAlwaysShowLanguageAndIntro) 1 else 0)
        result = 31 * result + (if (isEnableIntroApp) 1 else 0)
        result = 31 * result + (if (isEnableLanguage) 1 else 0)
        result = 31 * result + tutorialBackgroundRunningVersion.hashCode()
        result = 31 * result + (if (isLanguageItemBorder) 1 else 0)
        result = 31 * result + (if (isShowScreenFeatureDeactivateDone) 1 else 0)
        result = 31 * result + uiHomeType.hashCode()
        result = 31 * result + (if (isEnableViewMore) 1 else 0)
        result = 31 * result + uiSoundType.hashCode()
        return result
    }

    /**
     * Lists every constructor field but neither derived getter.
     */
    override fun toString(): String {
        return "AppConfigModel(" +
                "isHideNavigationBar=$isHideNavigationBar, " +
                "isAlwaysShowLanguageAndIntro=$isAlwaysShowLanguageAndIntro, " +
                "isEnableIntroApp=$isEnableIntroApp, " +
                "isEnableLanguage=$isEnableLanguage, " +
                "tutorialBackgroundRunningVersion=$tutorialBackgroundRunningVersion, " +
                "isLanguageItemBorder=$isLanguageItemBorder, " +
                "isShowScreenFeatureDeactivateDone=$isShowScreenFeatureDeactivateDone, " +
                "uiHomeType=$uiHomeType, " +
                "isEnableViewMore=$isEnableViewMore, " +
                "uiSoundType=$uiSoundType" +
                ")"
    }
}
