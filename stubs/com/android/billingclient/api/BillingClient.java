// A stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library), because
// the store's billing service is not run here. The store answers unpaid: products can be listed, no
// purchase completes and nothing is owned. Only test code may add owned purchases (ownedPurchases).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    /**
     * Purchases the store holds as owned, by product type. Always empty in the app: only test code
     * fills it, to stand for a purchase the user has paid for.
     */
    static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Answers on the main thread, as the store does. */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Nothing is held open by the stand-in store. */
    public void endConnection() {
    }

    /** Answers one product for each id asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            details.add(new SkuDetails(sku, params.skuType));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * The flow completes only for a product the store holds as owned; otherwise no payment can be
     * taken and the listener hears BILLING_UNAVAILABLE with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : owned(params.skuDetails.type)) {
            if (purchase.sku.equals(params.skuDetails.getSku())) {
                bought.add(purchase);
            }
        }
        BillingResult result = new BillingResult(bought.isEmpty() ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.OK);
        handler.post(() -> listener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        for (List<Purchase> purchases : ownedPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    responseCode = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(responseCode);
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned(skuType)));
    }

    private static List<Purchase> owned(String skuType) {
        List<Purchase> purchases = ownedPurchases.get(skuType);
        return purchases != null ? purchases : new ArrayList<>();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        /** The stand-in store has no pending purchases, so there is nothing to enable. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
