// A stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing Library), because
// the store's billing service is not run here. The stand-in store has no price list: a product is
// known by its id alone, so its title is the id and its price is blank.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return "";
    }

    public long getPriceAmountMicros() {
        return 0;
    }

    public String getPriceCurrencyCode() {
        return "";
    }
}
