// Stand-in for the banner ad SDK's AdListener (package ads).
package ads;

public interface AdListener {
    void onAdLoadFailed();

    void onAdLoaded();

    void onAdLoading();

    void onAdPaidEvent(long value, String currencyCode);

    void onAdShow();
}
