/*
 * Checks that BillingManager, started only through startConnection as the splash starts it,
 * becomes ready and copies any purchase the billing client already holds into AppPreferences,
 * which isPremiumUser then reads. Each test resets the billing client and may record a purchase.
 * It then starts billing and polls until readiness or the expected paid flag appears.
 */
package galvetro.myphone.findphone.ui.iap

import billing.BillingManager
import com.android.billingclient.api.BillingClient
import common.app.local.AppPreferences
import ext.isPremiumUser
import galvetro.myphone.findphone.ui.iap.OfferScreens.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Billing as the splash starts it: startConnection() first, which connects and restores earlier purchases. */
@RunWith(RobolectricTestRunner::class)
class BillingRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the same application as the manager, so it reads the flags the manager writes.
     */
    private val prefs = AppPreferences(app)

    @Before
    fun unpaidUser() {
        // Clears billing state recorded by an earlier test, so each test starts as an unpaid user.
        BillingClient.resetForTest()
    }

    @Test
    fun startConnectionAloneConnectsAndAnUnpaidUserStaysUnpaid() {
        val billing = BillingManager(prefs, app)
        billing.startConnection()
        idleUntil { billing.isReady() }

        assertTrue(billing.isReady())
        assertFalse(prefs.isUserPaidToRemoveAds)
        assertFalse(prefs.isUserPaidToSubscribed)
        assertFalse(app.isPremiumUser())
    }

    @Test
    fun anEarlierUpgradeIsRestoredAtStart() {
        // A one-time product id; restoring it must set the remove-ads flag.
        BillingClient.recordPurchaseForTest("vip_upgrade")
        val billing = BillingManager(prefs, app)
        billing.startConnection()
        // The flag is written asynchronously after connecting, so the test waits on the flag
        // itself rather than on isReady.
        idleUntil { prefs.isUserPaidToRemoveAds }

        assertTrue(prefs.isUserPaidToRemoveAds)
        assertTrue(app.isPremiumUser())
    }

    @Test
    fun anActiveSubscriptionIsRestoredAtStart() {
        BillingClient.recordPurchaseForTest("clap.sub.week")
        val billing = BillingManager(prefs, app)
        billing.startConnection()
        idleUntil { prefs.isUserPaidToSubscribed }

        assertTrue(prefs.isUserPaidToSubscribed)
    }
}
