/*
 * Extension properties that give DetailSoundFragment short names for binding views, SoundModel
 * flags and AppPreferences switches. Each one is a getter with no backing field, reading the
 * underlying member on every access.
 */
package galvetro.myphone.findphone.ui.main.feature.detail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import app.sound.SoundModel
import galvetro.myphone.findphone.databinding.FragmentSoundDetailBinding
import com.airbnb.lottie.LottieAnimationView
import common.app.local.AppPreferences
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout

/*
 * The names under which DetailSoundFragment reads its views, models and preferences.
 * Each one stands for the single member named on its right.
 */
val FragmentSoundDetailBinding.ivBack: AppCompatImageView get() = backIcon
val FragmentSoundDetailBinding.ivVolume: AppCompatImageView get() = volumeIcon
val FragmentSoundDetailBinding.llPlaySound: LinearLayoutCompat get() = playSoundLayout
val FragmentSoundDetailBinding.playText: AppCompatTextView get() = playButton
val FragmentSoundDetailBinding.tvApply: AppCompatTextView get() = applyText
val FragmentSoundDetailBinding.rbtTime5s: AppCompatRadioButton get() = time5sButton
val FragmentSoundDetailBinding.rbtTime15s: AppCompatRadioButton get() = time15sButton
val FragmentSoundDetailBinding.rbtTime30s: AppCompatRadioButton get() = time30sButton
val FragmentSoundDetailBinding.rbtTime1m: AppCompatRadioButton get() = time1mButton
val FragmentSoundDetailBinding.switchFlash: SwitchCompat get() = flashSwitch
val FragmentSoundDetailBinding.switchVibrate: SwitchCompat get() = vibrateSwitch
val FragmentSoundDetailBinding.lineViewBanner: View get() = bannerDivider
val FragmentSoundDetailBinding.lineViewBannerBottom: View get() = bottomBannerDivider
val FragmentSoundDetailBinding.lineViewNative: View get() = nativeDivider
/**
 * Both ad slots share the AdsCustomBannerNativeFrameLayout type; only the name tells the bottom
 * one from the inline one.
 */
val FragmentSoundDetailBinding.bannerNativeBottom: AdsCustomBannerNativeFrameLayout get() = bottomBannerAd
val FragmentSoundDetailBinding.inlineNativeAds: AdsCustomBannerNativeFrameLayout get() = inlineAdContainer
/**
 * Typed as LottieAnimationView, so the screen can drive the animation without a cast.
 */
val FragmentSoundDetailBinding.lottieDetail: LottieAnimationView get() = detailAnimation

/**
 * A var whose setter writes isSelected, so the two names always hold the same value.
 */
var SoundModel.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }
/**
 * Same pass-through for isLoading; nothing is cached here.
 */
var SoundModel.loading: Boolean
    get() = isLoading
    set(value) { isLoading = value }

// The sound and vibrate settings the screen edits.
val AppPreferences.isEnableVibrator: Boolean get() = enableVibrator
/**
 * Like isEnableVibrator, this is a val, so writes must go to enableSound on AppPreferences
 * directly.
 */
val AppPreferences.isEnableSound: Boolean get() = enableSound
