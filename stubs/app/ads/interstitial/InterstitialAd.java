// Stand-in for the ad library's InterstitialAd (app.ads.interstitial): never fills; a show tells its AdCallback
// at once that no ad was shown, so the screen goes on.
package app.ads.interstitial;

import android.app.Activity;

import app.ads.common.AdDialogListener;

public class InterstitialAd {
    private final String key;

    public InterstitialAd(String key, String[] adUnitIds, AdDialogListener dialogListener) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setTimeout(long millis) {
    }

    public void setSingleShow(boolean singleShow) {
    }

    public void setUseInterval(boolean useInterval) {
    }

    public void load() {
    }

    public void showAd(Activity activity) {
    }

    /** @param intervalPassed AdTimer's status: whether the interval since the last ad has passed. */
    public void showWithCallback(Activity activity, AdCallback callback, boolean intervalPassed) {
        callback.onAdClosed(false);
    }

    public void forceShow(Activity activity, AdCallback callback) {
        callback.onAdClosed(false);
    }
}
