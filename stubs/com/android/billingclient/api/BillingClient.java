// Stand-in for Play Billing's BillingClient: connects, lists the products asked for at a made-up local price,
// owns nothing and never completes a purchase as paid, unless a test's own call (test*) says so.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** What the account owns: only a test's own call adds to it. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNextFlow;

    /** Test entry point: the account owns productId (a purchased, unacknowledged in-app product). */
    public static synchronized Purchase testAddOwnedPurchase(String productId) {
        Purchase purchase = new Purchase(productId, Purchase.PurchaseState.PURCHASED);
        owned.add(purchase);
        return purchase;
    }

    /** Test entry point: the next launchBillingFlow reports its product as PURCHASED instead of USER_CANCELED. */
    public static synchronized void testPayNextFlow() {
        payNextFlow = true;
    }

    /** Test entry point: forget what the tests set. */
    public static synchronized void testReset() {
        owned.clear();
        payNextFlow = false;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored: build() here succeeds without this call, while Play Billing's build() throws
         * IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup here always reports OK on a later turn of the main loop, and
     * onBillingServiceDisconnected is never called; Play Billing can report other codes and can
     * lose the service.
     */
    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult check() {
        return BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = check();
        List<ProductDetails> list = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product p : params.products) {
                list.add(new ProductDetails(p.productId, p.productType));
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = check();
        List<Purchase> list = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK && ProductType.INAPP.equals(params.productType)) {
            synchronized (BillingClient.class) {
                list.addAll(owned);
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result, list));
    }

    /** The flow "opens" and the user backs out (USER_CANCELED), unless a test called testPayNextFlow. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens here, unlike Play Billing.
        BillingResult result = check();
        if (result.getResponseCode() != BillingResponseCode.OK) return result;
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Purchase paid = null;
        synchronized (BillingClient.class) {
            if (payNextFlow) {
                payNextFlow = false;
                paid = testAddOwnedPurchase(productId);
            }
        }
        List<Purchase> purchases = paid == null ? null : Collections.singletonList(paid);
        BillingResult outcome = BillingResult.of(paid == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        main.post(() -> purchasesListener.onPurchasesUpdated(outcome, purchases));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        BillingResult result = purchase != null ? check() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        synchronized (BillingClient.class) {
            owned.remove(purchase);
        }
        BillingResult result = purchase != null ? check() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    private static synchronized Purchase find(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) return p;
        }
        return null;
    }
}
