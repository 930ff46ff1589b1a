// Stand-in for willy's SimpleRatingBar BaseRatingBar: a row of star images; tapping a star sets the rating
// (whole stars). Its starting rating and star count come from android:rating and android:numStars (5 stars).
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the platform android:numStars and android:rating attributes, not the library's own
        // srb_ attributes, so a layout that sets only srb_ values gets five stars at rating 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.numStars, android.R.attr.rating});
        int numStars = a.getInt(0, 5);
        rating = a.getFloat(1, 0f);
        a.recycle();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(context);
            final int value = i + 1;
            // A tap sets the rating to that star's whole number; the library also rates by
            // dragging and snaps to its step size.
            star.setOnClickListener(v -> update(value, true));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        drawStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        update(rating, false);
    }

    private void update(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(value, getChildCount()));
        drawStars();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    private void drawStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStarWidth(int px) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).getLayoutParams().width = px;
        requestLayout();
    }

    public void setStarHeight(int px) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).getLayoutParams().height = px;
        requestLayout();
    }

    public void setStarPadding(int px) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setPadding(px, px, px, px);
    }
}
