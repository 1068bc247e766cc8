// Stand-in for com.android.billingclient:billing (Google Play Billing), which the registry does not serve:
// only the members billing.BillingManager calls (see BillingClient.java).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        @NonNull
        public Builder enableOneTimeProducts() {
            // Nothing is recorded, so build() succeeds without this call, while the library's
            // build() throws.
            return this;
        }

        @NonNull
        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
