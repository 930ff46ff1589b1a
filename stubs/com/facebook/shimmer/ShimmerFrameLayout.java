// Stand-in for Facebook Shimmer's ShimmerFrameLayout: a plain FrameLayout; the shimmer calls draw nothing.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        // Shimmer attributes are ignored here, unlike the library, which reads them.
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startShimmer() {
    }

    public void stopShimmer() {
    }

    public void showShimmer(boolean startShimmer) {
    }

    public void hideShimmer() {
    }
}
