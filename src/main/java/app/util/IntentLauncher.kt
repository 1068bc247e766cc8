/*
 * Builds and starts intents for the store listing, a website, the terms page, app sharing and the
 * app-details settings screen. It also maps intro page indexes to drawable and string resources.
 * The open and share methods take a nullable context and do nothing when it is null. They print
 * any exception from startActivity instead of throwing it, such as when no app can handle the
 * intent.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import claptofind.claptofindmyphone.phonefinderpro.R

object IntentLauncher {

    /**
     * A getter, so each access builds a fresh intent; NEW_TASK lets it start from a context that
     * is not an activity.
     */
    private val marketIntent: Intent
        get() = Intent(
            "android.intent.action.VIEW",
            Uri.parse("market://details?id=claptofind.claptofindmyphone.phonefinderpro")
        ).apply { addFlags(FLAG_ACTIVITY_NEW_TASK) }

    private val websiteIntent: Intent
        get() = Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://sites.example/view/app-website")
        ).apply { addFlags(FLAG_ACTIVITY_NEW_TASK) }

    private val termsOfUseIntent: Intent
        get() = Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://sites.example/view/terms-of-use")
        ).apply { addFlags(FLAG_ACTIVITY_NEW_TASK) }

    /**
     * Opens the system details page for the given package; unlike the other intents here, it
     * carries no NEW_TASK flag.
     */
    fun createAppDetailsIntent(pgkName: String): Intent =
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.parse("package:$pgkName")
        }

    /**
     * Only 0 and 1 have their own image; any other index, negative ones included, gets the third.
     */
    fun getIntroImageRes(index: Int): Int = when (index) {
        0 -> R.drawable.bg_intro_1
        1 -> R.drawable.bg_intro_2
        else -> R.drawable.bg_intro_3
    }

    fun getIntroTitleRes(index: Int): Int = when (index) {
        0 -> R.string.intro_page_one_title
        1 -> R.string.intro_page_two_title
        else -> R.string.intro_page_three_title
    }

    fun openMarketPage(context: Context?) {
        try { context?.startActivity(marketIntent) } catch (e: Exception) { e.printStackTrace() }
    }

    fun shareApp(context: Context?) {
        try {
            shareText(context, "https://play.google.com/store/apps/details?id=claptofind.claptofindmyphone.phonefinderpro")
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun openWebsite(context: Context?) {
        try { context?.startActivity(websiteIntent) } catch (e: Exception) { e.printStackTrace() }
    }

    fun openTermsPage(context: Context?) {
        try { context?.startActivity(termsOfUseIntent) } catch (e: Exception) { e.printStackTrace() }
    }

    private fun shareText(context: Context?, text: String) {
        val shareIntent = Intent("android.intent.action.SEND").apply {
            type = "text/plain"
            putExtra("android.intent.extra.SUBJECT", context?.getString(R.string.app_name))
            putExtra("android.intent.extra.TEXT", text)
        }
        // The chooser gets NEW_TASK too, since it is the intent actually started.
        context?.startActivity(
            Intent.createChooser(shareIntent, context.getString(R.string.drawer_label_share_app))
                .apply { addFlags(FLAG_ACTIVITY_NEW_TASK) }
        )
    }
}
