/*
 * Starts the purchase of the product the user tapped in a list dialog by handing its SkuDetails to
 * the activity's billing flow.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

class ProductChoiceListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final List<SkuDetails> items;

    ProductChoiceListener(SettingsActivity activity, List<SkuDetails> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The position in the list indexes items, so items must be in the same order as the
        // dialog's entries.
        activity.launchBillingFlow(items.get(which));
    }
}
