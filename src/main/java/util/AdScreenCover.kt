/*
 * Adds a full-screen white cover with a centred spinner to the activity's content view, and
 * removes it again. The cover is found again through its tag, so the two calls pair up without
 * holding a reference.
 */
package util

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

private const val LOADING_COVER_TAG = "ad_loading_cover"

/**
 * Covers the screen with a loading view while a resume ad is up.
 */
fun Activity.setLoadingVisible() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // The tag check keeps repeated calls from stacking several covers.
    if (content.findViewWithTag<FrameLayout>(LOADING_COVER_TAG) != null) return
    val cover = FrameLayout(this).apply {
        tag = LOADING_COVER_TAG
        // Because the cover is clickable, it takes touches and the screen beneath cannot be
        // tapped.
        isClickable = true
        setBackgroundColor(android.graphics.Color.WHITE)
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    content.addView(cover, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/**
 * Once the resume ad is over, removes the loading cover so the screen underneath goes on.
 */
fun Activity.openNextScreen() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // Nothing happens when there is no cover or no content view.
    content.findViewWithTag<FrameLayout>(LOADING_COVER_TAG)?.let { content.removeView(it) }
}
