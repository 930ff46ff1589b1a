// Stand-in for Play Billing's Purchase: one owned product, made only through BillingClient's test entry points.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final int state;
    /**
     * A random UUID rather than a token issued by Play, so purchases and their tokens last only
     * while the process runs.
     */
    private final String token = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    volatile boolean acknowledged;

    Purchase(String productId, int state) {
        this.productId = productId;
        this.state = state;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /** Deprecated in the real API; the same list as getProducts. */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }

    public int getPurchaseState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getOrderId() {
        return "GPA." + token.substring(0, 18).toUpperCase();
    }

    public long getPurchaseTime() {
        return time;
    }

    /** Nothing here signs a purchase. */
    public String getSignature() {
        return "";
    }

    @Override
    public String toString() {
        return "Purchase. productId: " + productId + ", state: " + state + ", token: " + token;
    }
}
