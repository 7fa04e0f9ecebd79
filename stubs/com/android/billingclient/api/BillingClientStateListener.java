// A stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing
// Library), because the store's billing service is not run here.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
