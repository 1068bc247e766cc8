/*
 * Kotlin extension properties on FragmentSoundViewMoreBinding that give two of its view members
 * other names, with no logic of their own.
 */
package galvetro.myphone.findphone.ui.main.feature.viewmore

import androidx.appcompat.widget.AppCompatImageView
import galvetro.myphone.findphone.databinding.FragmentSoundViewMoreBinding
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout

/*
 * The names under which SoundViewMoreFragment reads its views.
 * Each one stands for the single member named on its right.
 */
val FragmentSoundViewMoreBinding.ivBack: AppCompatImageView get() = backIcon
val FragmentSoundViewMoreBinding.bannerNativeBottom: AdsCustomBannerNativeFrameLayout get() = bottomBannerAd
