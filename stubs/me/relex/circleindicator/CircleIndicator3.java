// Stand-in for me.relex.circleindicator.CircleIndicator3: a row of dots, one per ViewPager2 page, the current one opaque.
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

public class CircleIndicator3 extends LinearLayout {
    private ViewPager2 viewPager;

    public CircleIndicator3(Context context) { this(context, null); }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) { update(); }
        });
        update();
    }

    /** Rebuilds the dots when the page count changed, then marks the current page (the library's defaults: 5dp white dots, 5dp apart, others half transparent). */
    private void update() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        if (getChildCount() != count) {
            removeAllViews();
            int size = Math.round(5 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.WHITE);
                View view = new View(getContext());
                view.setBackground(dot);
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size - size / 2, 0);
                addView(view, lp);
            }
        }
        for (int i = 0; i < count; i++) getChildAt(i).setAlpha(i == viewPager.getCurrentItem() ? 1f : 0.5f);
    }
}
