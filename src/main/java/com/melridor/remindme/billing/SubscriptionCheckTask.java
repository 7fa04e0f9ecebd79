/*
 * Checks off the main thread whether the stored subscription expiry is near. Only then does it
 * open a billing connection, whose setup callback, PurchaseQueryListener, refreshes the prime time
 * from current purchases.
 */
package com.melridor.remindme.billing;

import android.os.AsyncTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.melridor.remindme.RemindMe;

import java.util.List;

public class SubscriptionCheckTask extends AsyncTask<Void, Void, Boolean> implements PurchasesUpdatedListener {

    @Override
    protected Boolean doInBackground(Void... params) {
        // 6.048E08 ms is 7 × 86,400,000 ms. An expiry already in the past gives a negative
        // difference, so it also triggers the check.
        long subscriptionExpires = RemindMe.getSubscriptionExpiry();
        // less than a week left
        return subscriptionExpires - System.currentTimeMillis() < 6.048E08;
    }

    @Override
    protected void onPostExecute(Boolean needsCheck) {
        if (!needsCheck)
            return;
        BillingClient.Builder builder = BillingClient.newBuilder(RemindMe.context);
        builder.enablePendingPurchases();
        // Purchase updates reach this task's empty onPurchasesUpdated, so only the one-off query
        // at connection setup has any effect.
        builder.setListener(this);
        final BillingClient client = builder.build();
        client.startConnection(new PurchaseQueryListener(this, client));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
