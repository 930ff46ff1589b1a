/*
 * Checks which of the five PremiumManager gates each purchase opens, reading them after
 * PrefsHelper is initialised again, as a restart would do. reset runs after the test and between
 * its steps, so each purchase is checked on its own.
 */
package app.billing

import app.util.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PremiumGatesTest {

    @After
    fun reset() {
        PremiumManager.setRemoveAds(false)
        PremiumManager.setNoLimit(false)
        PremiumManager.setUnlimited(false)
    }

    /**
     * The gates are listed in this order: ads removed, premium, no limit, purchased, trial active.
     */
    private fun gates() = listOf(
        PremiumManager.isAdRemoved(), PremiumManager.isPremium(), PremiumManager.hasNoLimit(),
        PremiumManager.isPurchased(), PremiumManager.isTrialActive()
    )

    @Test
    fun eachPurchaseOpensItsOwnGatesAndStaysAfterARestart() {
        assertEquals(listOf(false, false, false, false, false), gates())

        PremiumManager.applyRemoveAds()
        PrefsHelper.init(RuntimeEnvironment.getApplication())
        // Removing ads alone also counts as premium, but not as purchased.
        assertEquals(listOf(true, true, false, false, false), gates())

        reset()
        PremiumManager.applyNoLimit()
        PrefsHelper.init(RuntimeEnvironment.getApplication())
        assertEquals(listOf(false, false, true, true, false), gates())

        reset()
        PremiumManager.applyUnlimited()
        PrefsHelper.init(RuntimeEnvironment.getApplication())
        // Unlimited is the only one of the three purchases that opens all five gates, the trial
        // included.
        assertEquals(listOf(true, true, true, true, true), gates())
    }
}
