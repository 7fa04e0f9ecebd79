package com.melridor.remindme;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.melridor.common.BasePreferenceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base screen for billing. It builds the client on create, queries one inapp SKU and one subs SKU,
 * and passes results to subclasses through the abstract hooks.
 */
public abstract class BillingActivity extends BasePreferenceActivity implements i {
    c_2 billingClient;
    ProgressDialog progressDialog;
    final List<j> purchases = new ArrayList<>();
    /**
     * Set to 2 before the two SKU queries start, one for each product type.
     */
    final AtomicInteger pendingQueries = new AtomicInteger();


    // Queries the details of the given SKUs of one product type
    private void querySkus(String productType, List<String> skusList) {
        k.a_2 params = k.c();
        params.a(skusList);
        params.a(productType);
        billingClient.a(params.a(), new PurchasesListener(this));
    }


    protected void launchBillingFlow(j skuDetails) {
        f_2.a_2 params = f_2.e();
        params.a(skuDetails);
        f_2 flowParams = params.a();
        billingClient.a(this, flowParams);
    }


    /**
     * Clears earlier details, then starts both queries. The dialog is shown only if the activity
     * is not finishing and the dialog is not already showing. DismissDialogTask runs after 10000
     * ms, whatever the queries return.
     */
    protected void enableHomeUp() {
        purchases.clear();
        pendingQueries.set(2);
        querySkus("inapp", Arrays.asList(getString(R.string.sku_inapp)));
        querySkus("subs", Arrays.asList(getString(R.string.sku_subs)));
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new Handler().postDelayed(new DismissDialogTask(this), 10000L);
    }


    protected abstract void onSkuDetails(List<j> skuDetailsList);
    protected abstract void onPurchases(List<h_2> purchaseList);
    protected abstract void onPurchase(h_2 purchase);


    private void setupBillingClient() {
        final c_2.a_2 builder = c_2.a(this);
        builder.b();
        builder.a(this);
        billingClient = builder.a();
        billingClient.a(new BillingSetupListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before enableHomeUp can be called, because that method shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        setupBillingClient();
    }


    private void handlePurchase(h_2 purchase) {
        // State 1: purchased; acknowledge it if not done yet
        if (purchase.b() == 1) {
            onPurchase(purchase);
            if (!purchase.e()) {
                final a_2.a_3 params = a_2.b();
                params.a(purchase.c());
                billingClient.a(params.a(), new AcknowledgeListener(this));
            }
        } else {
            purchase.b();
        }
    }


    /**
     * The purchase list is handled only when the response code is 0 and the list is not null. Any
     * other outcome does nothing.
     */
    @Override
    public void a(g_2 billingResult, List<h_2> purchases) {
        if (billingResult.a() == 0 && purchases != null) {
            for (h_2 purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.a();
        }
    }
}
