// A stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library), because the
// store's billing service is not run here. Only test code builds one (see
// BillingClient.ownedPurchases).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    final String sku;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String sku, int purchaseState, String purchaseToken) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    /** 1 is purchased. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
