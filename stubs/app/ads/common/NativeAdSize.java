// Stand-in for the ad library's NativeAdSize (app.ads.common).
package app.ads.common;

public enum NativeAdSize {
    NATIVE_200,
    NATIVE_250
}
