// Stand-in for the ad library's BannerAd (app.ads.banner): never fills, so show() hides the ad container.
package app.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.size.BannerSize;

public class BannerAd {
    private final String key;

    public BannerAd(Context context, String key, String[] adUnitIds) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setBannerSize(BannerSize size) {
    }

    public void load() {
    }

    public void show(ViewGroup container) {
        container.setVisibility(View.GONE);
    }

    public void pause() {
    }

    public void release() {
    }

    public void destroy() {
    }
}
