/*
 * Each field is an R.dimen resource id, not a size. Turning one into pixels needs a context's
 * resources.
 */
package res

import claptofind.claptofindmyphone.phonefinderpro.R

/** The ad views' dimension resources. */
object Dimens {
    val adIconCornerRadius = R.dimen.ad_icon_corner_radius
    val cornerRadius = R.dimen.ads_corner_radius
    val ic_items_pad = R.dimen.ads_ic_items_pad
    val iconCornerRadius = R.dimen.ads_icon_corner_radius
}
