/*
 * Drives the default premium offer screen, reached from settings, through the billing client's
 * test hooks: showing the price, launching the purchase flow, a completed purchase, a store error
 * and the delayed close button. openOffer waits until billing is connected and the subscription
 * product has left Loading. Every test therefore starts from a settled screen, whether the product
 * query succeeded or failed. A purchase is completed by recording it on the billing client after
 * the flow is launched, and the screen is expected to finish itself once it sees the paid state.
 */
package galvetro.myphone.findphone.ui.iap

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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IapPremiumActivityTest {

    @Before
    fun unpaidUser() {
        BillingClient.resetForTest()
    }

    private fun openOffer(): IapPremiumActivity {
        val activity = openFromSettings(IapPremiumActivity::class.java)
        // Accepts either Success or Error, because the store-error test needs this same wait.
        idleUntil { activity.inAppPurchaseManager.isReady() && activity.inAppPurchaseManager.subscriptionProductFlow.value !is PurchaseState.Loading }
        return activity
    }

    @Test
    fun offerShowsTheStorePriceAndBuyOpensThePurchaseFlowWithoutUnlocking() {
        val activity = openOffer()

        val price = activity.findViewById<TextView>(R.id.tvTextPrice)!!.text.toString()
        // The price text is the try_then resource filled with the price the billing client reports
        // under test, wrapped in parentheses.
        assertEquals("(" + activity.getString(R.string.try_then, "$1.99") + ")", price)

        click(activity, R.id.llPremium)

        // Buying launches the flow exactly once; nothing unlocks until the store reports a
        // purchase.
        assertEquals(1, BillingClient.launchedFlowCountForTest())
        assertFalse(activity.isPremiumUser())
        assertFalse(activity.appPreferences.isUserPaidToSubscribed)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPurchaseMakesTheUserPaidAndTheOfferLeaves() {
        val activity = openOffer()
        click(activity, R.id.llPremium)

        // Recording the purchase after the flow is open plays the store's answer; the screen
        // should then finish on its own.
        BillingClient.recordPurchaseForTest("clap.sub.week")
        idleUntil { activity.isFinishing }

        assertTrue(activity.appPreferences.isUserPaidToSubscribed)
        assertTrue(activity.isPremiumUser())
        // A paid user must also have the open-app fullscreen ad blocked.
        assertTrue(activity.adsManager.isAdBlocked(AdPlacement.KEY_FULLSCREEN_OPEN_APP))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStoreErrorShowsTheTrialTextWithoutAPrice() {
        // Set before the screen opens, so the first product details query already fails.
        BillingClient.setProductDetailsResponseForTest(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
        val activity = openOffer()

        assertTrue(activity.inAppPurchaseManager.subscriptionProductFlow.value is PurchaseState.Error)
        // With no product details, the price view falls back to the plain trial text.
        assertEquals(activity.getString(R.string.txt_price_try), activity.findViewById<TextView>(R.id.tvTextPrice)!!.text.toString())

        // Buy on the same error shows the store's message.
        click(activity, R.id.llPremium)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Billing response ${BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeAppearsAfterTheWaitAndLeavesTheOffer() {
        val activity = openOffer()
        val close = activity.findViewById<View>(R.id.imgClose)!!
        // The close button starts hidden; idleUntil polls up to its default 5 s of real time for
        // it to appear.
        idleUntil { close.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, close.visibility)

        click(activity, R.id.imgClose)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertFalse(activity.isPremiumUser())
    }
}
