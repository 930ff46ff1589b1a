package app.billing

import app.util.PrefsHelper

/**
 * What the user has bought, kept in preferences. Only purchase and purchase restore write the
 * three flags; every predicate below is derived from them:
 * remove ads = remove.ad or unlock.all, no limit = no.limit or unlock.all.
 */
object PremiumManager {
    private const val KEY_REMOVE_ADS = "premium_remove_ad"
    private const val KEY_NO_LIMIT = "premium_no_limit"
    private const val KEY_UNLOCK_ALL = "premium_unlock_all"

    /** premium.remove.ad owned. */
    var isRemoveAdsPurchased: Boolean
        get() = PrefsHelper.getBoolean(KEY_REMOVE_ADS, false)
        set(value) = PrefsHelper.putBoolean(KEY_REMOVE_ADS, value)

    /** premium.no.limit owned. */
    var isNoLimitPurchased: Boolean
        get() = PrefsHelper.getBoolean(KEY_NO_LIMIT, false)
        set(value) = PrefsHelper.putBoolean(KEY_NO_LIMIT, value)

    /** premium.unlock.all owned. */
    var isUnlockAllPurchased: Boolean
        get() = PrefsHelper.getBoolean(KEY_UNLOCK_ALL, false)
        set(value) = PrefsHelper.putBoolean(KEY_UNLOCK_ALL, value)

    fun setRemoveAds(value: Boolean) {
        isRemoveAdsPurchased = value
    }

    fun setNoLimit(value: Boolean) {
        isNoLimitPurchased = value
    }

    fun setUnlimited(value: Boolean) {
        isUnlockAllPurchased = value
    }

    fun applyRemoveAds() = setRemoveAds(true)

    fun applyNoLimit() = setNoLimit(true)

    fun applyUnlimited() = setUnlimited(true)

    /** No ads: remove.ad or unlock.all owned. */
    fun hasRemoveAds(): Boolean = isRemoveAdsPurchased || isUnlockAllPurchased

    /** No size cap: no.limit or unlock.all owned. */
    fun hasNoLimit(): Boolean = isNoLimitPurchased || isUnlockAllPurchased

    /** Everything: unlock.all owned. */
    fun hasUnlimited(): Boolean = isUnlockAllPurchased

    fun isAdRemoved(): Boolean = hasRemoveAds()

    /** The remove-ads benefit (the VIP screen hides the remove-ad offer for it). */
    fun isPremium(): Boolean = hasRemoveAds()

    /** The no-limit benefit (the VIP screen hides the no-limit offer for it). */
    fun isPurchased(): Boolean = hasNoLimit()

    /** Unlock-all owned; there is no time-limited trial, only the purchase. */
    fun isTrialActive(): Boolean = hasUnlimited()
}
