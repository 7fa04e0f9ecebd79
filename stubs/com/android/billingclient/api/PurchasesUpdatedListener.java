// A stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing
// Library), because the store's billing service is not run here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
