// A stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Google Play
// Billing Library), because the store's billing service is not run here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
