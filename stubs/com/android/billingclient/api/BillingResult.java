// A stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library), because
// the store's billing service is not run here. The response code of one store call.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
