/*
 * Holds the splash ad settings: a wait time and a skip time, two ad types, a minimum progress
 * wait, retry settings (switch, maximum count, fixed delay), a flag for loading before EU consent,
 * and a delay before showing. The values are set at construction and read through individual
 * getters. Equals, hashCode and toString all cover the eleven fields in constructor order.
 */
package app.ads.model

import app.adconfig.AdType

/**
 * The durations are plain Long values and the class applies no range or unit checks, so zero or
 * negative values are kept as given; maxRetryCount is likewise an unchecked Int.
 */
class SplashConfigModel(private val maxTimeToWaitAppOpenAd: Long,
                        private val timeSkipAppOpenAdWhenNotAvailable: Long,
                        private val googleAdType: AdType,
                        private val adTypeFirst: AdType,
                        private val isEnableAdOpenShortcutUninstall: Boolean,
                        private val minTimeWaitProgressBeforeShowAd: Long,
                        private val isEnableRetry: Boolean,
                        private val maxRetryCount: Int,
                        private val retryFixedDelay: Long,
                        private val isLoadBeforeEuConsent: Boolean,
                        private val timeMillisDelayBeforeShow: Long) {

    fun getAdTypeFirst() = adTypeFirst

    fun getGoogleAdType() = googleAdType

    fun getMaxRetryCount() = maxRetryCount

    fun getMaxTimeToWaitAppOpenAd() = maxTimeToWaitAppOpenAd

    fun getMinTimeWaitProgressBeforeShowAd() = minTimeWaitProgressBeforeShowAd

    fun getRetryFixedDelay() = retryFixedDelay

    fun getTimeMillisDelayBeforeShow() = timeMillisDelayBeforeShow

    fun getTimeSkipAppOpenAdWhenNotAvailable() = timeSkipAppOpenAdWhenNotAvailable

    fun isEnableRetry() = isEnableRetry

    fun isLoadBeforeEuConsent() = isLoadBeforeEuConsent
    

    /**
     * Only SplashConfigModel instances can match. The eleven fields are compared in declaration
     * order and the first difference returns false, so two configs that differ only in
     * timeMillisDelayBeforeShow reach the final line before they are told apart.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SplashConfigModel) return false
        val that = o
        if (this.maxTimeToWaitAppOpenAd != that.maxTimeToWaitAppOpenAd) return false
        if (this.timeSkipAppOpenAdWhenNotAvailable != that.timeSkipAppOpenAdWhenNotAvailable) return false
        if (this.googleAdType != that.googleAdType) return false
        if (this.adTypeFirst != that.adTypeFirst) return false
        if (this.isEnableAdOpenShortcutUninstall != that.isEnableAdOpenShortcutUninstall) return false
        if (this.minTimeWaitProgressBeforeShowAd != that.minTimeWaitProgressBeforeShowAd) return false
        if (this.isEnableRetry != that.isEnableRetry) return false
        if (this.maxRetryCount != that.maxRetryCount) return false
        if (this.retryFixedDelay != that.retryFixedDelay) return false
        if (this.isLoadBeforeEuConsent != that.isLoadBeforeEuConsent) return false
        return this.timeMillisDelayBeforeShow == that.timeMillisDelayBeforeShow
    }

    /**
     * Long fields go through Long.hashCode, AdType values through their own hashCode, and booleans
     * add 1 or 0. timeMillisDelayBeforeShow is the last term, so it changes the result by its hash
     * alone, with no further multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = maxTimeToWaitAppOpenAd.hashCode()
        result = 31 * result + timeSkipAppOpenAdWhenNotAvailable.hashCode()
        result = 31 * result + googleAdType.hashCode()
        result = 31 * result + adTypeFirst.hashCode()
        result = 31 * result + (if (isEnableAdOpenShortcutUninstall) 1 else 0)
        result = 31 * result + minTimeWaitProgressBeforeShowAd.hashCode()
        result = 31 * result + (if (isEnableRetry) 1 else 0)
        result = 31 * result + maxRetryCount.hashCode()
        result = 31 * result + retryFixedDelay.hashCode()
        result = 31 * result + (if (isLoadBeforeEuConsent) 1 else 0)
        result = 31 * result + timeMillisDelayBeforeShow.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplashConfigModel(maxTimeToWaitAppOpenAd=$maxTimeToWaitAppOpenAd, timeSkipAppOpenAdWhenNotAvailable=$timeSkipAppOpenAdWhenNotAvailable, googleAdType=$googleAdType, adTypeFirst=$adTypeFirst, isEnableAdOpenShortcutUninstall=$isEnableAdOpenShortcutUninstall, minTimeWaitProgressBeforeShowAd=$minTimeWaitProgressBeforeShowAd, isEnableRetry=$isEnableRetry, maxRetryCount=$maxRetryCount, retryFixedDelay=$retryFixedDelay, isLoadBeforeEuConsent=$isLoadBeforeEuConsent, timeMillisDelayBeforeShow=$timeMillisDelayBeforeShow)"
    }

}
