/*
 * Runs once the billing connection opened by the subscription check is ready. It collects the
 * user's one-time and subscription purchases, and if any is in the purchased state it moves the
 * app's prime end time to thirty days from now.
 */
package com.melridor.remindme.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melridor.remindme.RemindMe;
import com.melridor.remindme.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class PurchaseQueryListener implements BillingClientStateListener {

    final SubscriptionCheckTask task;
    final BillingClient client;

    PurchaseQueryListener(SubscriptionCheckTask task, BillingClient client) {
        this.task = task;
        this.client = client;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // disconnected
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other setup result leaves the prime time untouched, and so does a later disconnect.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> allPurchases = new ArrayList<>();
            // Inapps
            Purchase.PurchasesResult queryResult = client.queryPurchases(BillingClient.SkuType.INAPP);
            AppUtils.addAllIfNotNull(allPurchases, queryResult.getPurchasesList());
            // subscriptions
            queryResult = client.queryPurchases(BillingClient.SkuType.SUBS);
            AppUtils.addAllIfNotNull(allPurchases, queryResult.getPurchasesList());
            // 30 more days once any purchase is in the purchased state
            for (Purchase purchase : allPurchases) {
                if (purchase.getPurchaseState() == 1) {
                    // 2,592,000,000 ms is 30 × 86,400,000 ms, so the new end is counted from now,
                    // not from the purchase time. The loop stops at the first match, so several
                    // purchases still add only one period.
                    long purchaseTime = System.currentTimeMillis() + 2592000000L;
                    RemindMe.setPrimeUntil(purchaseTime);
                    break;
                }
            }
        }
    }
}
