// Stand-in for the banner ad SDK's AdManager (package ads): never fills; showBanner reports loading, then load
// failed, and hides the container.
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import adtype.AdLoadType;
import app.ads.size.BannerSize;

public class AdManager {
    private AdListener listener;

    private AdManager() {
    }

    public static AdManager create(AdLoadType loadType, String[] adUnitIds) {
        return new AdManager();
    }

    public void setCallback(AdListener listener) {
        this.listener = listener;
    }

    public void showBanner(Activity activity, LinearLayout container, BannerSize size) {
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAdLoading();
            listener.onAdLoadFailed();
        }
    }

    public void destroy() {
        listener = null;
    }
}
