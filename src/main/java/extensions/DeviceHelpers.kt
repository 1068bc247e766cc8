/*
 * Re-exposes the ext device helpers as top-level functions that take the context as an argument,
 * adding no logic.
 */
package extensions

import android.content.Context
import ext.getCountryCode as countryCode
import ext.isLayoutRtl
import ext.isPremiumUser as isPaidUser
import ext.isVietnam as isVietnamCountry

/* The device helpers of ext in the form the splash calls them, with the context as argument. */
fun getCountryCode(context: Context): String = context.countryCode()

/**
 * Creates a new AppPreferences on each call through ext.isPremiumUser.
 */
fun isPremiumUser(context: Context): Boolean = context.isPaidUser()

/**
 * Reads the current configuration's layout direction.
 */
fun isRtl(context: Context): Boolean = context.isLayoutRtl()

/**
 * True only when the country code is "vn".
 */
fun isVietnamUser(context: Context): Boolean = context.isVietnamCountry()
