// Stand-in for the ad SDK's AdSettings (package settings): interstitials are off, as no ad network is reached.
package settings;

public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }

    public static AdSettings get() {
        return INSTANCE;
    }

    public boolean isInterstitialEnabled() {
        return false;
    }
}
