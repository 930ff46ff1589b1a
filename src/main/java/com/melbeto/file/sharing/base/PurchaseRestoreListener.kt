/*
 * Rebuilds premium state from purchase history, and every path here only clears PremiumManager
 * flags, never sets one. The first purchase whose first product ID is one of the three premium IDs
 * is consumed, its flags are cleared in the consume callback, a toast is shown and the scan stops.
 * With no such purchase, or an empty or null list, all three flags are cleared at once.
 */
package com.melbeto.file.sharing.base

import com.android.billingclient.api.Purchase
import app.billing.BillingIapService
import app.billing.PremiumManager
import app.util.ToastHelper

class PurchaseRestoreListener internal constructor() : BillingIapService.HistoryListener {
    override fun onHistoryResult(purchases: List<Purchase>?) {
        if (!purchases.isNullOrEmpty()) {
            var bePurchased1 = false
            for (purchase in purchases) {
                // Only the first product ID of each purchase is compared.
                when (purchase.products[0]) {
                    "premium.remove.ad", "premium.no.limit", "premium.unlock.all" -> {
                        // The callback ignores its first argument, so the flags are cleared
                        // whenever it fires.
                        BillingIapService.getOrCreateInstance().consumePurchase(purchase.purchaseToken) { _, purchaseToken ->
                            // Reset all premium flags once the purchase is consumed
                            PremiumManager.isRemoveAdsPurchased = false
                            PremiumManager.isNoLimitPurchased = false
                            PremiumManager.isUnlockAllPurchased = false
                        }
                        bePurchased1 = true
                        ToastHelper.showText("remove success. tat app bat lai di")
                        // Only the first matching purchase is consumed; any later ones are left as
                        // they are.
                        break
                    }
                }
            }
            // No premium purchase was found, so the flags are cleared synchronously here instead
            // of in a consume callback.
            if (!bePurchased1) {
                PremiumManager.isRemoveAdsPurchased = false
                PremiumManager.isNoLimitPurchased = false
                PremiumManager.isUnlockAllPurchased = false
            }
        } else {
            PremiumManager.isRemoveAdsPurchased = false
            PremiumManager.isNoLimitPurchased = false
            PremiumManager.isUnlockAllPurchased = false
        }
    }
}
