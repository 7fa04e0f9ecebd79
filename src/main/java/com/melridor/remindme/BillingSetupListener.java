package com.melridor.remindme;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melridor.remindme.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the store is ready, the owned purchases of both product types reach onPurchases.
 */
class BillingSetupListener implements BillingClientStateListener {

    final BillingActivity activity;

    BillingSetupListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> owned = new ArrayList<>();
            AppUtils.addAllIfNotNull(owned, activity.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
            AppUtils.addAllIfNotNull(owned, activity.billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList());
            activity.onPurchases(owned);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
