// Stand-in for the ad library's NativeLayouts (app.ads.layout): names the native ad layout to fill.
package app.ads.layout;

import android.content.Context;

public final class NativeLayouts {
    private final String name;

    private NativeLayouts(String name) {
        this.name = name;
    }

    public static NativeLayouts largeLayout(Context context) {
        return new NativeLayouts("large");
    }

    public static NativeLayouts mediumLayout(Context context) {
        return new NativeLayouts("medium");
    }

    public static NativeLayouts mediumLayoutAlt(Context context) {
        return new NativeLayouts("medium_alt");
    }

    @Override
    public String toString() {
        return name;
    }
}
