/*
 * Keeps one lazily created registry of five native ads. Each ad gets two ad unit ids ordered by a
 * single remote config read, plus a layout and size chosen from the remote ad variant. Key-based
 * methods find one ad and do nothing for unknown keys, while refreshAll and destroy walk all five.
 * loadAd and refreshAll both call refresh rather than a separate load. destroy clears the
 * singleton, so the next getInstance reads both config values again.
 */
package app.ads;

import android.view.ViewGroup;

import app.ads.common.NativeAdSize;
import app.ads.layout.NativeLayouts;
import app.ads.nativead.NativeAd;
import app.config.AdVariant;
import app.config.RemoteConfig;

import com.melbeto.file.sharing.base.GlobalApp;

import java.util.HashMap;

public class NativeAdManager {
    private HashMap<String, NativeAd> nativeAds = new HashMap<>();
    private static NativeAdManager instance;

    NativeAdManager() {
        AdVariant variant;
        // All five pairs come from the one isPrimaryOrder call: true keeps each pair as _1 then
        // _2, and false swaps every pair to _2 then _1.
        String[] id_tutorial_new, id_home_new, id_type_new, id_language_new, id_guide_new;
        // Remote config decides which ad unit id is tried first
        if (RemoteConfig.getInstance().isPrimaryOrder()) {
            id_tutorial_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_TUTORIAL_1", "YOUR_AD_UNIT_ID_NATIVE_TUTORIAL_2"};
            id_home_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_HOME_1", "YOUR_AD_UNIT_ID_NATIVE_HOME_2"};
            id_type_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_TYPE_1", "YOUR_AD_UNIT_ID_NATIVE_TYPE_2"};
            id_language_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_LANGUAGE_1", "YOUR_AD_UNIT_ID_NATIVE_LANGUAGE_2"};
            id_guide_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_GUIDE_1", "YOUR_AD_UNIT_ID_NATIVE_GUIDE_2"};
        } else {
            id_tutorial_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_TUTORIAL_2", "YOUR_AD_UNIT_ID_NATIVE_TUTORIAL_1"};
            id_home_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_HOME_2", "YOUR_AD_UNIT_ID_NATIVE_HOME_1"};
            id_type_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_TYPE_2", "YOUR_AD_UNIT_ID_NATIVE_TYPE_1"};
            id_language_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_LANGUAGE_2", "YOUR_AD_UNIT_ID_NATIVE_LANGUAGE_1"};
            id_guide_new = new String[]{"YOUR_AD_UNIT_ID_NATIVE_GUIDE_2", "YOUR_AD_UNIT_ID_NATIVE_GUIDE_1"};
        }

        NativeAd tutorial = new NativeAd(GlobalApp.appContext, "native_tutorial", id_tutorial_new);
        // The variant is read once here for tutorial, and language, home and type each fetch it
        // again from RemoteConfig.
        variant = RemoteConfig.getInstance().getAdVariant();
        // CTR_SPAM gives the large layout at NATIVE_250; any other variant, null included, gives a
        // medium layout at NATIVE_200.
        if (variant == AdVariant.CTR_SPAM) {
            tutorial.setLayout(NativeLayouts.largeLayout(GlobalApp.appContext), NativeAdSize.NATIVE_250);
        } else {
            tutorial.setLayout(NativeLayouts.mediumLayout(GlobalApp.appContext), NativeAdSize.NATIVE_200);
        }
        nativeAds.put(tutorial.getKey(), tutorial);

        NativeAd language = new NativeAd(GlobalApp.appContext, "native_language", id_language_new);
        if (RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM) {
            language.setLayout(NativeLayouts.largeLayout(GlobalApp.appContext), NativeAdSize.NATIVE_250);
        } else {
            // Language and home use mediumLayoutAlt, whereas tutorial, type and guide use
            // mediumLayout.
            language.setLayout(NativeLayouts.mediumLayoutAlt(GlobalApp.appContext), NativeAdSize.NATIVE_200);
        }
        nativeAds.put(language.getKey(), language);

        NativeAd home = new NativeAd(GlobalApp.appContext, "native_home", id_home_new);
        if (RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM) {
            home.setLayout(NativeLayouts.largeLayout(GlobalApp.appContext), NativeAdSize.NATIVE_250);
        } else {
            home.setLayout(NativeLayouts.mediumLayoutAlt(GlobalApp.appContext), NativeAdSize.NATIVE_200);
        }
        // Home, type and guide turn on auto refresh; tutorial and language do not.
        home.setAutoRefresh(true);
        nativeAds.put(home.getKey(), home);

        NativeAd type = new NativeAd(GlobalApp.appContext, "native_type", id_type_new);
        if (RemoteConfig.getInstance().getAdVariant() == AdVariant.CTR_SPAM) {
            type.setLayout(NativeLayouts.largeLayout(GlobalApp.appContext), NativeAdSize.NATIVE_250);
        } else {
            type.setLayout(NativeLayouts.mediumLayout(GlobalApp.appContext), NativeAdSize.NATIVE_200);
        }
        type.setAutoRefresh(true);
        nativeAds.put(type.getKey(), type);

        NativeAd guide = new NativeAd(GlobalApp.appContext, "native_guide", id_guide_new);
        // Guide skips the variant check and always gets mediumLayout at NATIVE_200.
        guide.setLayout(NativeLayouts.mediumLayout(GlobalApp.appContext), NativeAdSize.NATIVE_200);
        guide.setAutoRefresh(true);
        nativeAds.put(guide.getKey(), guide);
    }

    /**
     * Built on the first call and kept until destroy clears it.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void loadAd(String key) {
        NativeAd nativeAd = nativeAds.get(key);
        if (nativeAd != null) {
            // Calls refresh rather than load, the same call that refreshAll makes for every ad.
            nativeAd.refresh();
        }
    }

    // Destroys every ad; the next getInstance builds them anew.
    public void destroy() {
        // Destroys all five ads before clearing the singleton, and the map goes with the old
        // instance.
        for (NativeAd nativeAd : nativeAds.values()) {
            nativeAd.destroy();
        }
        instance = null;
    }

    public void destroyNativeAd(String key) {
        NativeAd nativeAd = nativeAds.get(key);
        if (nativeAd != null) {
            // The destroyed ad stays in the map under its key.
            nativeAd.destroy();
        }
    }

    public void refreshAll() {
        for (NativeAd nativeAd : nativeAds.values()) {
            nativeAd.refresh();
        }
    }

    public void showNativeAd(String key, ViewGroup container) {
        NativeAd nativeAd = nativeAds.get(key);
        if (nativeAd != null) {
            nativeAd.show(container);
        }
    }

    public void pauseNativeAd(String key) {
        NativeAd nativeAd = nativeAds.get(key);
        if (nativeAd != null) {
            // Both pauses and releases the ad, and the ad stays in the map.
            nativeAd.pause();
            nativeAd.release();
        }
    }
}
