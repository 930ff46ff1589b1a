package com.melbeto.file.sharing.ui.fragments

import app.ads.InterstitialAdManager
import com.melbeto.shareany.sharefile.R
import callback.AdCallback

class AdDismissListener: AdCallback {
    private val fragment: SplashFragment
    constructor(fragment: SplashFragment) {
        this.fragment = fragment
    }

    override fun onAdResult(success: Boolean) {
        if (success) {
            InterstitialAdManager.getInstance().releaseAdTimer()
        }
        fragment.navigateIfCurrent(R.id.splashFragment, R.id.action_splashFragment_to_homeFragment)
    }
}
