package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Test-only access to the billing stand-in's store: it lets a test stand for a user who has paid.
 */
public final class BillingTestHelper {

    /** The store holds a purchase of the product in the purchased state (1), as if paid for. */
    public static Purchase ownPaid(String skuType, String sku) {
        Purchase purchase = new Purchase(sku, 1, "token-" + sku);
        BillingClient.ownedPurchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
        return purchase;
    }

    /** Back to the unpaid store. */
    public static void reset() {
        BillingClient.ownedPurchases.clear();
    }
}
