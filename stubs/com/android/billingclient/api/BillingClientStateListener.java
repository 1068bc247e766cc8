// Stand-in for com.android.billingclient:billing (Google Play Billing), which the registry does not serve:
// only the members billing.BillingManager calls (see BillingClient.java).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
