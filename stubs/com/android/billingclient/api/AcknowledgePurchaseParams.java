// A stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Google Play Billing
// Library), because the store's billing service is not run here.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
