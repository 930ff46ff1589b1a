// Stand-in for the show-case bubble library's bubble (package showcase): a dimmed overlay over the activity's
// content with the tip's title and description; a tap dismisses it.
package showcase;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Showcase {
    private final ShowcaseBuilder builder;
    private final Runnable onDismissed;
    private FrameLayout overlay;

    Showcase(ShowcaseBuilder builder, Runnable onDismissed) {
        this.builder = builder;
        this.onDismissed = onDismissed;
    }

    /**
     * Only the title and description are drawn; unlike the library's bubble, nothing points at or
     * highlights the builder's target, and no close image appears, so onTargetClick and
     * onCloseActionImageClick are never called.
     */
    void show() {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (content == null) {
            onDismissed.run();
            return;
        }
        LinearLayout bubble = new LinearLayout(builder.activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * builder.activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(builder.activity);
        title.setText(builder.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        TextView description = new TextView(builder.activity);
        description.setText(builder.description);
        description.setTextColor(Color.DKGRAY);
        bubble.addView(title);
        bubble.addView(description);

        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.setMargins(pad, pad, pad, pad);
        overlay.addView(bubble, lp);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onDisplayed(this);
    }

    private void dismiss() {
        if (overlay == null) return;
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
        overlay = null;
        if (builder.listener != null) builder.listener.onDismissed(this);
        onDismissed.run();
    }
}
