/*
 * Holds one lazily created registry of ten interstitial ads, each built with two ad unit ids whose
 * order comes from a single remote config read in the constructor. Every ad gets this manager as
 * its dialog listener, so the ads call back into showLoadingDialog and onDismiss, which both use
 * the dialog set by initLoadingDialog. preloadAll starts the shared AdTimer and loads all ads, and
 * showAdWithCallback hands that timer's status to the ad. A key lookup that finds nothing does
 * nothing. destroy releases the timer and clears the singleton, so the next getInstance rebuilds
 * everything.
 */
package app.ads;

import android.app.Activity;

import app.ads.common.AdDialogListener;
import app.ads.control.AdTimer;
import app.ads.interstitial.AdCallback;
import app.ads.interstitial.InterstitialAd;
import app.config.RemoteConfig;
import app.dialog.LoadingAdDialog;

import java.util.HashMap;

/**
 * Implementing AdDialogListener lets each InterstitialAd, given this as its listener, route its
 * dialog requests to the one shared loadingDialog.
 */
public class InterstitialAdManager implements AdDialogListener {
    private final HashMap<String, InterstitialAd> interstitials = new HashMap<>();
    private static InterstitialAdManager instance;
    /**
     * Null until initLoadingDialog runs; onDismiss and showLoadingDialog use it without a null
     * check, so initLoadingDialog must be called first.
     */
    private LoadingAdDialog loadingDialog;

    InterstitialAdManager() {
        // Remote config decides which ad unit id is tried first
        boolean remote = RemoteConfig.getInstance().isPrimaryOrder();

        String id_splash_1 = "YOUR_AD_UNIT_ID_INTER_SPLASH_1";
        String id_splash_2 = "YOUR_AD_UNIT_ID_INTER_SPLASH_2";
        String id_splash_new_1, id_splash_new_2;
        // With remote true each pair keeps its declared order, _1 then _2; with remote false it is
        // swapped to _2 then _1. The same pattern repeats for every ad below.
        if (remote) {
            String[] id_splash_arr = {id_splash_1, id_splash_2};
            id_splash_new_1 = id_splash_arr[0];
            id_splash_new_2 = id_splash_arr[1];
        } else {
            String[] id_splash_arr = {id_splash_2, id_splash_1};
            id_splash_new_1 = id_splash_arr[0];
            id_splash_new_2 = id_splash_arr[1];
        }
        // Each ad is stored under its getKey result, which is the key the lookup methods below
        // use.
        InterstitialAd splash = new InterstitialAd("inter_splash", new String[]{id_splash_new_1, id_splash_new_2}, this);
        // Splash waits 15000L, three times the 5000L given to every other ad, and calls neither
        // setSingleShow nor setUseInterval.
        splash.setTimeout(15000L);
        this.interstitials.put(splash.getKey(), splash);

        String id_tutorial_1 = "YOUR_AD_UNIT_ID_INTER_TUTORIAL_1";
        String id_tutorial_2 = "YOUR_AD_UNIT_ID_INTER_TUTORIAL_2";
        String id_tutorial_new_1, id_tutorial_new_2;
        if (remote) {
            String[] id_tutorial_arr = {id_tutorial_1, id_tutorial_2};
            id_tutorial_new_1 = id_tutorial_arr[0];
            id_tutorial_new_2 = id_tutorial_arr[1];
        } else {
            String[] id_tutorial_arr = {id_tutorial_2, id_tutorial_1};
            id_tutorial_new_1 = id_tutorial_arr[0];
            id_tutorial_new_2 = id_tutorial_arr[1];
        }
        InterstitialAd tutorial = new InterstitialAd("inter_tutorial", new String[]{id_tutorial_new_1, id_tutorial_new_2}, this);
        // Tutorial, language and guide call setSingleShow(true) and never setUseInterval.
        tutorial.setSingleShow(true);
        tutorial.setTimeout(5000L);
        this.interstitials.put(tutorial.getKey(), tutorial);

        String id_home_1 = "YOUR_AD_UNIT_ID_INTER_HOME_1";
        String id_home_2 = "YOUR_AD_UNIT_ID_INTER_HOME_2";
        String id_home_new_1, id_home_new_2;
        if (remote) {
            String[] id_home_arr = {id_home_1, id_home_2};
            id_home_new_1 = id_home_arr[0];
            id_home_new_2 = id_home_arr[1];
        } else {
            String[] id_home_arr = {id_home_2, id_home_1};
            id_home_new_1 = id_home_arr[0];
            id_home_new_2 = id_home_arr[1];
        }
        InterstitialAd home = new InterstitialAd("inter_home", new String[]{id_home_new_1, id_home_new_2}, this);
        // Home, sharing, select_type, select_file, scan and permissions, six ads in all, call
        // setUseInterval(true).
        home.setUseInterval(true);
        home.setTimeout(5000L);
        this.interstitials.put(home.getKey(), home);

        String id_sharing_1 = "YOUR_AD_UNIT_ID_INTER_SHARING_1";
        String id_sharing_2 = "YOUR_AD_UNIT_ID_INTER_SHARING_2";
        String id_sharing_new_1, id_sharing_new_2;
        if (remote) {
            String[] id_sharing_arr = {id_sharing_1, id_sharing_2};
            id_sharing_new_1 = id_sharing_arr[0];
            id_sharing_new_2 = id_sharing_arr[1];
        } else {
            String[] id_sharing_arr = {id_sharing_2, id_sharing_1};
            id_sharing_new_1 = id_sharing_arr[0];
            id_sharing_new_2 = id_sharing_arr[1];
        }
        InterstitialAd sharing = new InterstitialAd("inter_sharing", new String[]{id_sharing_new_1, id_sharing_new_2}, this);
        sharing.setUseInterval(true);
        sharing.setTimeout(5000L);
        this.interstitials.put(sharing.getKey(), sharing);

        String id_select_type_1 = "YOUR_AD_UNIT_ID_INTER_SELECT_TYPE_1";
        String id_select_type_2 = "YOUR_AD_UNIT_ID_INTER_SELECT_TYPE_2";
        String id_select_type_new_1, id_select_type_new_2;
        if (remote) {
            String[] id_select_type_arr = {id_select_type_1, id_select_type_2};
            id_select_type_new_1 = id_select_type_arr[0];
            id_select_type_new_2 = id_select_type_arr[1];
        } else {
            String[] id_select_type_arr = {id_select_type_2, id_select_type_1};
            id_select_type_new_1 = id_select_type_arr[0];
            id_select_type_new_2 = id_select_type_arr[1];
        }
        InterstitialAd select_type = new InterstitialAd("inter_select_type", new String[]{id_select_type_new_1, id_select_type_new_2}, this);
        select_type.setUseInterval(true);
        select_type.setTimeout(5000L);
        this.interstitials.put(select_type.getKey(), select_type);

        String id_select_file_1 = "YOUR_AD_UNIT_ID_INTER_SELECT_FILE_1";
        String id_select_file_2 = "YOUR_AD_UNIT_ID_INTER_SELECT_FILE_2";
        String id_select_file_new_1, id_select_file_new_2;
        if (remote) {
            String[] id_select_file_arr = {id_select_file_1, id_select_file_2};
            id_select_file_new_1 = id_select_file_arr[0];
            id_select_file_new_2 = id_select_file_arr[1];
        } else {
            String[] id_select_file_arr = {id_select_file_2, id_select_file_1};
            id_select_file_new_1 = id_select_file_arr[0];
            id_select_file_new_2 = id_select_file_arr[1];
        }
        InterstitialAd select_file = new InterstitialAd("inter_select_file", new String[]{id_select_file_new_1, id_select_file_new_2}, this);
        select_file.setUseInterval(true);
        select_file.setTimeout(5000L);
        this.interstitials.put(select_file.getKey(), select_file);

        String id_scan_1 = "YOUR_AD_UNIT_ID_INTER_SCAN_1";
        String id_scan_2 = "YOUR_AD_UNIT_ID_INTER_SCAN_2";
        String id_scan_new_1, id_scan_new_2;
        if (remote) {
            String[] id_scan_arr = {id_scan_1, id_scan_2};
            id_scan_new_1 = id_scan_arr[0];
            id_scan_new_2 = id_scan_arr[1];
        } else {
            String[] id_scan_arr = {id_scan_2, id_scan_1};
            id_scan_new_1 = id_scan_arr[0];
            id_scan_new_2 = id_scan_arr[1];
        }
        InterstitialAd scan = new InterstitialAd("inter_scan", new String[]{id_scan_new_1, id_scan_new_2}, this);
        scan.setUseInterval(true);
        scan.setTimeout(5000L);
        this.interstitials.put(scan.getKey(), scan);

        String id_permissions_1 = "YOUR_AD_UNIT_ID_INTER_PERMISSIONS_1";
        String id_permissions_2 = "YOUR_AD_UNIT_ID_INTER_PERMISSIONS_2";
        String id_permissions_new_1, id_permissions_new_2;
        if (remote) {
            String[] id_permissions_arr = {id_permissions_1, id_permissions_2};
            id_permissions_new_1 = id_permissions_arr[0];
            id_permissions_new_2 = id_permissions_arr[1];
        } else {
            String[] id_permissions_arr = {id_permissions_2, id_permissions_1};
            id_permissions_new_1 = id_permissions_arr[0];
            id_permissions_new_2 = id_permissions_arr[1];
        }
        // Permissions is the last ad with setUseInterval(true); language and guide after it go
        // back to setSingleShow(true).
        InterstitialAd permissions = new InterstitialAd("inter_permissions", new String[]{id_permissions_new_1, id_permissions_new_2}, this);
        permissions.setUseInterval(true);
        permissions.setTimeout(5000L);
        this.interstitials.put(permissions.getKey(), permissions);

        String id_language_1 = "YOUR_AD_UNIT_ID_INTER_LANGUAGE_1";
        String id_language_2 = "YOUR_AD_UNIT_ID_INTER_LANGUAGE_2";
        String id_language_new_1, id_language_new_2;
        if (remote) {
            String[] id_language_arr = {id_language_1, id_language_2};
            id_language_new_1 = id_language_arr[0];
            id_language_new_2 = id_language_arr[1];
        } else {
            String[] id_language_arr = {id_language_2, id_language_1};
            id_language_new_1 = id_language_arr[0];
            id_language_new_2 = id_language_arr[1];
        }
        InterstitialAd language = new InterstitialAd("inter_language", new String[]{id_language_new_1, id_language_new_2}, this);
        language.setSingleShow(true);
        language.setTimeout(5000L);
        this.interstitials.put(language.getKey(), language);

        String id_guide_1 = "YOUR_AD_UNIT_ID_INTER_GUIDE_1";
        String id_guide_2 = "YOUR_AD_UNIT_ID_INTER_GUIDE_2";
        String id_guide_new_1, id_guide_new_2;
        if (remote) {
            String[] id_guide_arr = {id_guide_1, id_guide_2};
            id_guide_new_1 = id_guide_arr[0];
            id_guide_new_2 = id_guide_arr[1];
        } else {
            String[] id_guide_arr = {id_guide_2, id_guide_1};
            id_guide_new_1 = id_guide_arr[0];
            id_guide_new_2 = id_guide_arr[1];
        }
        InterstitialAd guide = new InterstitialAd("inter_guide", new String[]{id_guide_new_1, id_guide_new_2}, this);
        guide.setSingleShow(true);
        guide.setTimeout(5000L);
        this.interstitials.put(guide.getKey(), guide);
    }

    /**
     * Builds the registry on the first call; until destroy runs, later calls return that same
     * instance.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    @Override
    public void onDismiss() {
        // Reached through the AdDialogListener callbacks; it throws NullPointerException if
        // initLoadingDialog was never called on this instance.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoadingDialog() {
        // Also reached through the AdDialogListener callbacks, and it likewise needs
        // initLoadingDialog to have run first.
        loadingDialog.show();
    }

    public void preloadAll() {
        // Starts the shared AdTimer, then calls load on all ten ads in HashMap iteration order,
        // which need not match the order they were added.
        AdTimer.getInstance().start();
        for (InterstitialAd ad : interstitials.values()) {
            ad.load();
        }
    }

    public void loadAd(Activity activity, String key) {
        // Loads only the ad under key; the other ads and the timer are left alone.
        InterstitialAd ad = interstitials.get(key);
        if (ad != null) {
            ad.load();
        }
    }

    // Drops every ad and the timer; the next getInstance builds them anew.
    public void destroy() {
        // The new instance starts with no loading dialog, so initLoadingDialog has to be called
        // again before the ads can reach showLoadingDialog or onDismiss.
        releaseAdTimer();
        instance = null;
    }

    public void initLoadingDialog(Activity activity) {
        // Replaces any earlier dialog, binding the one dialog shared by all ten ads to this
        // activity.
        loadingDialog = new LoadingAdDialog(activity);
    }

    public void showAd(Activity activity, String key) {
        InterstitialAd ad = interstitials.get(key);
        if (ad != null) {
            // Shows through showAd with neither a callback nor a timer status.
            ad.showAd(activity);
        }
    }

    public void showAdWithCallback(Activity activity, String key, AdCallback callback) {
        InterstitialAd ad = interstitials.get(key);
        if (ad != null) {
            // Unlike showAd and forceShowAd, this passes the AdTimer's current status, so the ad
            // receives it along with the callback.
            ad.showWithCallback(activity, callback, AdTimer.getInstance().getStatus());
        }
    }

    public void releaseAdTimer() {
        // Releases the timer that preloadAll and showAdWithCallback share; a later preloadAll
        // starts it again.
        AdTimer.getInstance().release();
    }

    public void forceShowAd(Activity activity, String key, AdCallback callback) {
        InterstitialAd ad = interstitials.get(key);
        if (ad != null) {
            // Calls forceShow with the callback but without the AdTimer status that
            // showAdWithCallback passes.
            ad.forceShow(activity, callback);
        }
    }
}
