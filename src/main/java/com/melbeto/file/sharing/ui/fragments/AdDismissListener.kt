/*
 * Receives the splash interstitial's close callback: when the ad was shown it releases the ad
 * timer, then it always asks the splash fragment to move on to home.
 */
package com.melbeto.file.sharing.ui.fragments

import app.ads.InterstitialAdManager
import com.melbeto.shareany.sharefile.R
import app.ads.interstitial.AdCallback

class AdDismissListener: AdCallback {
    private val fragment: SplashFragment
    constructor(fragment: SplashFragment) {
        this.fragment = fragment
    }

    override fun onAdClosed(success: Boolean) {
        if (success) {
            InterstitialAdManager.getInstance().releaseAdTimer()
        }
        fragment.navigateIfCurrent(R.id.splashFragment, R.id.action_splashFragment_to_homeFragment)
    }
}
