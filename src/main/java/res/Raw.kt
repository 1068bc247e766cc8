/*
 * Holds an R.raw resource id, not the animation data itself.
 */
package res

import claptofind.claptofindmyphone.phonefinderpro.R

/** The ad views' raw resources (Lottie animations). */
object Raw {
    val adLoading = R.raw.ads_loading
}
