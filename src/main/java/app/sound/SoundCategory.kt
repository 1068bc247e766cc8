/*
 * Holds one catalog sound as resource ids plus a plain title. The extra properties only rename
 * fields, so several of them point at the same resource.
 */
package app.sound

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * One alarm sound of the catalog: its name, its list icon, the icon of the newer icon set, and the
 * raw track that rings.
 */
data class SoundCategory(
    val id: Int,
    @StringRes val titleResId: Int,
    val title: String,
    @DrawableRes val iconInList: Int,
    @DrawableRes val iconInFavourite: Int,
    @RawRes val track: Int,
    val isMore: Boolean = false
) {
    val nameRes: Int get() = titleResId
    val iconRes: Int get() = iconInList
    val newIconRes: Int get() = iconInFavourite
    /**
     * The new, loading and playing icons all return iconInFavourite, so one drawable serves all
     * three states.
     */
    val loadingIconRes: Int get() = iconInFavourite
    val playingIconRes: Int get() = iconInFavourite
    val soundRes: Int get() = track
    val resId: Int get() = track
    /**
     * The analytics event name is the plain title, not a resource.
     */
    val eventName: String get() = title
}
