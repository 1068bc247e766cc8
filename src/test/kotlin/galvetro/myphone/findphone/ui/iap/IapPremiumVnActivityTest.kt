/*
 * Runs the Vietnamese premium offer, which settings picks on a Vietnamese SIM, through showing the
 * trial and price, launching the purchase flow and completing a purchase. The Before step resets
 * billing and sets the SIM country before any activity is built, because settings chooses the
 * screen only when the premium row is tapped. openOffer then waits for a successful product query,
 * since the trial label needs the price.
 */
package galvetro.myphone.findphone.ui.iap

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import app.adconfig.AdPlacement
import billing.PurchaseState
import claptofind.claptofindmyphone.phonefinderpro.R
import com.android.billingclient.api.BillingClient
import ext.isPremiumUser
import galvetro.myphone.findphone.ui.iap.OfferScreens.click
import galvetro.myphone.findphone.ui.iap.OfferScreens.idleUntil
import galvetro.myphone.findphone.ui.iap.OfferScreens.openFromSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Vietnamese offer: settings opens it on a Vietnamese device (the remote default enables it). */
@RunWith(RobolectricTestRunner::class)
class IapPremiumVnActivityTest {

    @Before
    fun unpaidUserInVietnam() {
        BillingClient.resetForTest()
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM country: shared by every context's TelephonyManager (the network one is per instance).
        shadowOf(telephony).setSimCountryIso("vn")
    }

    private fun openOffer(): IapPremiumVnActivity {
        val activity = openFromSettings(IapPremiumVnActivity::class.java)
        // Waits for Success rather than just the end of Loading, because the label asserted below
        // needs the price from loaded product details.
        idleUntil { activity.inAppPurchaseManager.isReady() && activity.inAppPurchaseManager.subscriptionProductFlow.value is PurchaseState.Success }
        return activity
    }

    @Test
    fun offerShowsTheTrialAndPriceAndBuyOpensThePurchaseFlowWithoutUnlocking() {
        val activity = openOffer()

        // The trial length "3" and the price fill the premium_sub_desc_trail resource, in that
        // order.
        assertEquals(
            activity.getString(R.string.premium_sub_desc_trail, "3", "$1.99"),
            activity.findViewById<TextView>(R.id.tvGetFreeTrialLabel)!!.text.toString()
        )
        // The buy row must be visible, or the click below would reach a hidden view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPremium)!!.visibility)

        click(activity, R.id.llPremium)

        // One launched flow and no paid flag: the tap alone unlocks nothing.
        assertEquals(1, BillingClient.launchedFlowCountForTest())
        assertFalse(activity.appPreferences.isUserPaidToSubscribed)
        assertFalse(activity.isPremiumUser())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPurchaseMakesTheUserPaidAndTheOfferLeaves() {
        val activity = openOffer()
        click(activity, R.id.llPremium)

        // Recorded after the flow opens, as the store would answer; the screen should then finish
        // and block the open-app fullscreen ad.
        BillingClient.recordPurchaseForTest("clap.sub.week")
        idleUntil { activity.isFinishing }

        assertTrue(activity.appPreferences.isUserPaidToSubscribed)
        assertTrue(activity.isPremiumUser())
        assertTrue(activity.adsManager.isAdBlocked(AdPlacement.KEY_FULLSCREEN_OPEN_APP))
        assertTrue(activity.isFinishing)
    }
}
