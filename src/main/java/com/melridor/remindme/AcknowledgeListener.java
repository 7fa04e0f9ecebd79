/*
 * Receives the outcome of acknowledging a purchase for BillingActivity.handlePurchase, and keeps a
 * reference to that activity.
 */
package com.melridor.remindme;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BillingActivity owner;

    AcknowledgeListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult response) {
    }
}
