/*
 * Collects SKU details as each query answers; pendingQueries counts the outstanding queries, so
 * the answer that brings it to zero closes the dialog and hands over the combined list.
 */
package com.melridor.remindme;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melridor.remindme.util.AppUtils;

import java.util.List;

/**
 * Gathers the details of each product query; when both are in, the progress dialog closes and
 * they reach onSkuDetails.
 */
class PurchasesListener implements SkuDetailsResponseListener {

    final BillingActivity activity;

    PurchasesListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A failed query adds nothing but still counts down below, so the dialog closes even
            // when every query fails.
            AppUtils.addAllIfNotNull(activity.purchases, skuDetailsList);
        }
        if (activity.pendingQueries.decrementAndGet() == 0) {
            activity.progressDialog.dismiss();
            activity.onSkuDetails(activity.purchases);
        }
    }
}
