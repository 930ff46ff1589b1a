// Stand-in for the ad library's NativeAd (app.ads.nativead): never fills, so show() hides the ad container.
package app.ads.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.common.NativeAdSize;
import app.ads.layout.NativeLayouts;

public class NativeAd {
    private final String key;

    public NativeAd(Context context, String key, String[] adUnitIds) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setLayout(NativeLayouts layout, NativeAdSize size) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void refresh() {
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
