package galvetro.myphone.findphone.ui.main.feature.viewmore

import androidx.appcompat.widget.AppCompatImageView
import ads.config.AdConfigProvider
import app.ads.model.AppConfigModel
import app.sound.SoundCatalog
import app.sound.SoundModel
import galvetro.myphone.findphone.databinding.FragmentSoundViewMoreBinding
import common.app.local.AppPreferences
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import kotlinx.coroutines.flow.SharedFlow

/*
 * The names under which SoundViewMoreFragment reads its views, models, preferences and config.
 * Each one stands for the single member named on its right.
 */
val FragmentSoundViewMoreBinding.ivBack: AppCompatImageView get() = backIcon
val FragmentSoundViewMoreBinding.bannerNativeBottom: AdsCustomBannerNativeFrameLayout get() = bottomBannerAd

val SoundCatalog.moreModels: ArrayList<SoundModel> get() = getMoreModels()

fun AdConfigProvider.getConfig(): AppConfigModel = getShowState()
val AppConfigModel.showSoundAds: Boolean get() = isUiSoundTypeNotDefault

val MainSharedViewModel.navigationEvents: SharedFlow<MainDestination> get() = events

// The selection marked in the list, and the sound the detail screen opens with.
fun AppPreferences.getSelectedSoundId(): Int = idSoundSelect
fun AppPreferences.saveSoundId(soundId: Int) { soundDetailId = soundId }
