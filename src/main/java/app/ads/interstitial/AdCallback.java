package app.ads.interstitial;

/** Told when an interstitial flow ends, so the screen can go on. */
public interface AdCallback {
    /** @param shown true when an ad was shown and closed, false when none could be shown. */
    void onAdClosed(boolean shown);
}
