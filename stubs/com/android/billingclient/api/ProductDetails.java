// Stand-in for Play Billing's ProductDetails: a product asked for, at a made-up price in the device's currency
// (as in a store listing, each of the app's products has its own price).
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.offer = BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(
                productId.equals("premium.unlock.all") ? 4_990_000L : productId.equals("premium.no.limit") ? 2_990_000L : 1_990_000L) : null;
    }

    public String getProductId() {
        return productId;
    }

    /** Null for subscriptions, as in the real API. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros) {
            // Formatted in the currency of the device's locale, e.g. "$1.99".
            Locale locale = Locale.getDefault().getCountry().isEmpty() ? Locale.US : Locale.getDefault();
            formattedPrice = NumberFormat.getCurrencyInstance(locale).format(priceAmountMicros / 1_000_000.0);
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
