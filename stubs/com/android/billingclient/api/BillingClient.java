// Stand-in for com.android.billingclient:billing (Google Play Billing), which the registry does not serve:
// only the members billing.BillingManager calls. It answers as Play does for a user who has paid nothing:
// no purchases, no purchase history; product details from a small catalog so the offer screens can show a
// price. Only a test's own call (recordPurchaseForTest) makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // The context is ignored here, while the library's builder keeps it to reach the Play
        // Store billing service.
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
            @NonNull PurchasesResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(@NonNull QueryPurchaseHistoryParams params,
            @NonNull PurchaseHistoryResponseListener listener);

    public abstract void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener);

    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases(@NonNull PendingPurchasesParams params) {
            return this;
        }

        @NonNull
        public BillingClient build() {
            // No setup is checked here: a client is built even with a missing listener or without
            // enablePendingPurchases, while the library's build() throws IllegalArgumentException
            // in both cases.
            StandInBillingClient client = new StandInBillingClient(listener);
            StandInBillingClient.latest = client;
            return client;
        }
    }

    // ---- For tests only: the app never calls these. ----

    /**
     * A test's own purchase: the user completes a purchase of productId (type ProductType.*). It is owned
     * from now on (queryPurchasesAsync, history), and the last built client's listener hears of it, unacknowledged.
     */
    public static void recordPurchaseForTest(@NonNull String productId) {
        // Tokens count the whole owned list, so after resetForTest the first purchase of
        // vip_upgrade gets token-vip_upgrade-0 again. The listener runs on the caller's thread,
        // while the library calls it on the main thread.
        Purchase purchase = new Purchase(productId, "token-" + productId + "-" + StandInBillingClient.owned.size());
        StandInBillingClient.owned.add(purchase);
        StandInBillingClient client = StandInBillingClient.latest;
        if (client != null && client.listener != null) {
            client.listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK),
                    new ArrayList<>(Collections.singletonList(purchase)));
        }
    }

    /** How many purchase flows were launched since the last reset. */
    public static int launchedFlowCountForTest() {
        return StandInBillingClient.launchedFlows.size();
    }

    /** Makes every product-details query answer with this code (OK restores the catalog). */
    public static void setProductDetailsResponseForTest(int responseCode) {
        StandInBillingClient.productResponseCode = responseCode;
    }

    /** Back to a user who has paid nothing. */
    public static void resetForTest() {
        StandInBillingClient.owned.clear();
        StandInBillingClient.launchedFlows.clear();
        StandInBillingClient.productResponseCode = BillingResponseCode.OK;
        StandInBillingClient.latest = null;
    }
}
