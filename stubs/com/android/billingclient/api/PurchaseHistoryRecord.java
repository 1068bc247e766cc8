// Stand-in for com.android.billingclient:billing (Google Play Billing), which the registry does not serve:
// only the members billing.BillingManager calls (see BillingClient.java).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final List<String> products;
    private final String purchaseToken;

    PurchaseHistoryRecord(List<String> products, String purchaseToken) {
        this.products = products;
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public List<String> getProducts() {
        return products;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
