// Stand-in for com.android.billingclient:billing: the client behind BillingClient.newBuilder().build().
// Unpaid unless a test calls BillingClient.recordPurchaseForTest. Listeners are called on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class StandInBillingClient extends BillingClient {
    static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());
    static final List<BillingFlowParams> launchedFlows = Collections.synchronizedList(new ArrayList<>());
    static volatile int productResponseCode = BillingResponseCode.OK;
    static volatile StandInBillingClient latest;

    final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The store's catalog: the weekly subscription (3 free days, then a weekly price) and the one-time upgrade. */
    private static ProductDetails catalog(String productId, String type) {
        if (ProductType.SUBS.equals(type) && "clap.sub.week".equals(productId)) {
            return ProductDetails.subscription(productId, "Weekly premium", "Premium, renewed weekly", "clap-week-offer",
                    Arrays.asList(new ProductDetails.PricingPhase("Free", 0L, "P3D"),
                            new ProductDetails.PricingPhase("$1.99", 1_990_000L, "P1W")));
        }
        if (ProductType.INAPP.equals(type) && "vip_upgrade".equals(productId)) {
            return ProductDetails.oneTime(productId, "VIP upgrade", "Remove ads",
                    new ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000L, "USD"));
        }
        return null;
    }

    private static List<Purchase> ownedOf(String type) {
        List<Purchase> result = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                for (String product : purchase.getProducts()) {
                    // The type comes only from the catalog, so a test purchase of an id outside
                    // it, such as "other", is owned but no query ever returns it.
                    if (catalog(product, type) != null) {
                        result.add(purchase);
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(@NonNull BillingClientStateListener listener) {
        // Connecting always succeeds at once here, so onBillingServiceDisconnected is never
        // called, while the library connects asynchronously and can report errors such as
        // BILLING_UNAVAILABLE.
        ready = true;
        listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    @Override
    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (productResponseCode != BillingResponseCode.OK) {
            listener.onProductDetailsResponse(BillingResult.of(productResponseCode), found);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.products) {
            // Ids outside the two-entry catalog are dropped from found, and the result still
            // answers OK.
            ProductDetails details = catalog(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), found);
    }

    @Override
    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), ownedOf(params.productType));
    }

    @Override
    public void queryPurchaseHistoryAsync(@NonNull QueryPurchaseHistoryParams params,
            @NonNull PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedOf(params.productType)) {
            records.add(new PurchaseHistoryRecord(purchase.getProducts(), purchase.getPurchaseToken()));
        }
        listener.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK), records);
    }

    @Override
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK));
                    return;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED));
    }

    /** The purchase sheet opens; the user buys nothing, so the listener is not called. */
    @NonNull
    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        launchedFlows.add(params);
        return BillingResult.of(BillingResponseCode.OK);
    }
}
