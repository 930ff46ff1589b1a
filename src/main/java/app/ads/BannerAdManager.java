/*
 * Keeps one lazily created registry of banner ads keyed by name, holding a single adaptive-height
 * splash banner whose two ad unit ids are ordered by remote config when the registry is built.
 * Callers pass a key to load, show or destroy that banner, and a key not in the map does nothing.
 * Once destroy clears the singleton, the next getInstance builds a fresh registry and reads the
 * ordering again.
 */
package app.ads;

import android.view.ViewGroup;

import app.ads.banner.BannerAd;
import app.ads.size.BannerSize;
import app.config.RemoteConfig;

import com.melbeto.file.sharing.base.GlobalApp;

import java.util.HashMap;

public class BannerAdManager {
    private HashMap<String, BannerAd> banners = new HashMap<>();
    private static BannerAdManager instance;

    BannerAdManager() {
        String[] id_splash_new;

        String banner_splash_1 = "YOUR_AD_UNIT_ID_BANNER_SPLASH_1";
        String banner_splash_2 = "YOUR_AD_UNIT_ID_BANNER_SPLASH_2";
        // Remote config decides which ad unit id is tried first
        if (RemoteConfig.getInstance().isPrimaryOrder()) {
            id_splash_new = new String[]{banner_splash_1, banner_splash_2};
        } else {
            id_splash_new = new String[]{banner_splash_2, banner_splash_1};
        }

        // Stored under whatever getKey returns, which is the key that loadBanner, showBanner and
        // destroyBanner look up.
        BannerAd splash = new BannerAd(GlobalApp.appContext, "banner_splash", id_splash_new);
        splash.setBannerSize(BannerSize.HEIGHT_ADAPTIVE_BANNER);
        banners.put(splash.getKey(), splash);
    }

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadBanner(String key) {
        BannerAd mBanner = banners.get(key);
        if (mBanner != null) {
            mBanner.load();
        }
    }

    // Destroys every banner; the next getInstance builds them anew.
    public void destroy() {
        for (String key : banners.keySet()) {
            destroyBanner(key);
        }
        instance = null;
    }

    public void pauseAll() {
        for (BannerAd banner : banners.values()) {
            banner.pause();
        }
    }

    public void showBanner(String key, ViewGroup container) {
        BannerAd mBanner = banners.get(key);
        if (mBanner != null) {
            mBanner.show(container);
        }
    }

    public void destroyBanner(String key) {
        BannerAd mBanner = banners.get(key);
        // The banner is destroyed and released but stays in the map, so the same key still finds
        // it afterwards.
        if (mBanner != null) {
            mBanner.destroy();
            mBanner.release();
        }
    }
}
