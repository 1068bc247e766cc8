/*
 * Wraps an optional catalog sound with an ad slot and type code; isPlaying, isLoading and
 * isSelected sit outside data-class equality.
 */
package app.sound

import ads.AdBannerEvent

data class SoundModel(val soundId: Int, val soundData: SoundCategory?, var nativeAdResource: AdBannerEvent?, val soundType : Int) {

    var isPlaying = false

    var isLoading = false

    var isSelected = false


    override fun toString(): String {
        return "\n" + "SoundModel(soundId=$soundId, soundData=$soundData, soundType=$soundType, isSelected=$isSelected)"

    }
}
