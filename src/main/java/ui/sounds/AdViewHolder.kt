/*
 * Binds an ad row by reading the banner event stored in the row's SoundModel. AdFailed, AdLoaded
 * and AdRefreshed each make the ad layout visible and hand different content to the inline banner
 * view, AdHidden leaves visibility as it is, and any other value hides the slot.
 */
package ui.sounds

import android.content.Context
import ext.hide
import ext.show
import ads.AdBannerEvent
import adapter.BindingViewHolder
import app.sound.SoundModel
import app.ui.binding.AdsItemBinding

class AdViewHolder(
    private val context: Context,
    private val binding: AdsItemBinding,
    private val callback: SoundAdapter.SoundItemClickListener
) : BindingViewHolder<AdsItemBinding, SoundModel>(binding) {
    override fun AdsItemBinding.onBind(data: SoundModel, position: Int) {
        // Binding the subject to adResource lets each branch read its own event's fields after the
        // smart cast.
        when (val adResource = data.nativeAdResource) {
            is AdBannerEvent.AdHidden -> {
                // leaves the ad layout as it is
            }

            is AdBannerEvent.AdFailed -> {
                // A banner AdView fills the slot directly instead of playing the animation.
                binding.layoutAds.show()
                binding.inlineBannerAd.showAdView(adResource.adView)
            }

            is AdBannerEvent.AdLoaded -> {
                binding.layoutAds.show()
                binding.inlineBannerAd.playAdAnimation(adResource.adType, adResource.nativeAdStyle)
            }

            is AdBannerEvent.AdRefreshed -> {
                binding.layoutAds.show()
                binding.inlineBannerAd.showNativeAd(adResource.nativeAd, adResource.config)
            }

            else -> {
                binding.layoutAds.hide()
            }
        }
    }
}
