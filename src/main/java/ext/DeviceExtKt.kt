/*
 * Device and account helpers. The country code feeds isVietnam, the premium check reads the paid
 * flags from a fresh AppPreferences, and the remaining helpers set window and view state.
 */
package ext

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import common.app.local.AppPreferences
import java.util.Locale

/**
 * The device's country as a lower-case ISO code: the network's, else the SIM's, else the
 * default locale's.
 */
fun Context.getCountryCode(): String {
    // The safe cast gives null when there is no telephony service, so both telephony lookups are
    // skipped and the locale is used.
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // Blank values count as missing. For example, a blank network code and a SIM code of "VN" give
    // "vn". When the default locale has no country either, the result is an empty string.
    val code = telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
        ?: telephony?.simCountryIso?.takeIf { it.isNotBlank() }
        ?: Locale.getDefault().country
    // Locale.ROOT keeps the lowercasing independent of the current locale.
    return code.lowercase(Locale.ROOT)
}

fun Context.isVietnam(): Boolean = getCountryCode() == "vn"

/** True once the user paid to remove ads or holds a subscription. */
fun Context.isPremiumUser(): Boolean {
    // Builds a new AppPreferences from the application context on every call.
    val prefs = AppPreferences(applicationContext)
    return prefs.isUserPaidToRemoveAds || prefs.isUserPaidToSubscribed
}

fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

/** setVisibleIf, with shown as the default. */
fun View.setVisible(visible: Boolean = true) = setVisibleIf(visible)
