// A stand-in for com.android.billingclient.api.SkuDetailsParams (Google Play Billing Library),
// because the store's billing service is not run here.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {

    List<String> skusList;
    String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
