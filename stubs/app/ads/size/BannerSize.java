// Stand-in for the ad library's BannerSize (app.ads.size).
package app.ads.size;

public enum BannerSize {
    HEIGHT_ADAPTIVE_BANNER,
    HEIGHT_COLLAPSIBLE_BOTTOM
}
