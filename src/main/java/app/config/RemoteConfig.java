package app.config;

/**
 * The remote-config values the app reads. No fetch happens, so every getter returns the default
 * the app runs on.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** The ad layout variant: the normal one, not CTR_SPAM. */
    public AdVariant getAdVariant() {
        return AdVariant.NORMAL;
    }

    public AdVariant getVariant() {
        return getAdVariant();
    }

    /** True: each ad placement tries its ad unit ids in the listed order. */
    public boolean isPrimaryOrder() {
        return true;
    }

    /** Value handed to the analytics tracker after a fetch; empty by default. */
    public String getAnalyticsConfig() {
        return "";
    }

    /** Value handed to the open-ad SDK after a fetch; empty by default. */
    public String getOpenAdConfig() {
        return "";
    }
}
