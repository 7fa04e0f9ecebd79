/*
 * Base class for preference screens that query and buy one in-app product and one subscription
 * through the Play Billing client. onCreate builds the progress dialog, then creates the client
 * with this activity as its purchase listener and starts the connection through
 * BillingSetupListener. queryPurchaseOptions clears the collected SKU details and sets a counter
 * for two asynchronous queries whose results go to PurchasesListener. It then shows the dialog and
 * posts DismissDialogTask ten seconds later. Purchase updates pass through handlePurchase, which
 * reports purchased items to the subclass's onPurchase and acknowledges them.
 */
package com.melridor.remindme;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.melridor.common.BasePreferenceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BillingActivity extends BasePreferenceActivity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    ProgressDialog progressDialog;
    /**
     * SKU details for the current query round; cleared at the start of each queryPurchaseOptions
     * call.
     */
    final List<SkuDetails> purchases = new ArrayList<>();
    /**
     * Counts the SKU detail queries in the current round; set to 2, one for each request
     * queryPurchaseOptions sends.
     */
    final AtomicInteger pendingQueries = new AtomicInteger();


    // Queries the details of the given SKUs of one product type
    private void querySkus(String productType, List<String> skusList) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skusList);
        params.setType(productType);
        // The result arrives asynchronously on PurchasesListener; billingClient must already be
        // built by setupBillingClient in onCreate.
        billingClient.querySkuDetailsAsync(params.build(), new PurchasesListener(this));
    }


    protected void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = params.build();
        // The outcome of the purchase screen comes back through onPurchasesUpdated, because
        // setupBillingClient registers this activity as the client's listener.
        billingClient.launchBillingFlow(this, flowParams);
    }


    protected void queryPurchaseOptions() {
        purchases.clear();
        // Set before either request goes out, since a result may arrive as soon as querySkus
        // returns.
        pendingQueries.set(2);
        querySkus(BillingClient.SkuType.INAPP, Arrays.asList(getString(R.string.sku_inapp)));
        querySkus(BillingClient.SkuType.SUBS, Arrays.asList(getString(R.string.sku_subs)));
        // The dialog is not shown while the activity is finishing, and a call while it is already
        // up does not show it again.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // DismissDialogTask runs ten seconds later on this thread's looper, whatever state the
        // queries are in.
        new Handler().postDelayed(new DismissDialogTask(this), 10000L);
    }


    /**
     * Hooks for subclasses; handlePurchase calls onPurchase, and nothing in this class calls the
     * other two.
     */
    protected abstract void onSkuDetails(List<SkuDetails> skuDetailsList);
    protected abstract void onPurchases(List<Purchase> purchaseList);
    protected abstract void onPurchase(Purchase purchase);


    private void setupBillingClient() {
        final BillingClient.Builder builder = BillingClient.newBuilder(this);
        // The Billing library requires enablePendingPurchases before build; setListener sends
        // purchase updates to onPurchasesUpdated.
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        // The connection is made asynchronously, and its result goes to BillingSetupListener.
        billingClient.startConnection(new BillingSetupListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before queryPurchaseOptions can be called, because that method shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        setupBillingClient();
    }


    @Override
    protected void onDestroy() {
        // Ends the connection that setupBillingClient opened in onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }


    private void handlePurchase(Purchase purchase) {
        // State 1: purchased; acknowledge it if not done yet
        if (purchase.getPurchaseState() == 1) {
            onPurchase(purchase);
            // onPurchase runs for every purchased item, acknowledged or not; only unacknowledged
            // items are sent for acknowledgement, with the reply going to AcknowledgeListener.
            if (!purchase.isAcknowledged()) {
                final AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                params.setPurchaseToken(purchase.getPurchaseToken());
                billingClient.acknowledgePurchase(params.build(), new AcknowledgeListener(this));
            }
        } else {
            purchase.getPurchaseState();
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is the library's OK; an OK result with a null list is skipped as well.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }
}
