// Stand-in for androidx.constraintlayout.widget.ConstraintSet: vertical biases for a ConstraintLayout's children,
// applied as vertical gravity in the FrameLayout stand-in (below 0.25 top, above 0.75 bottom, else centre).
package androidx.constraintlayout.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    private final Map<Integer, Float> verticalBias = new HashMap<>();

    /** The children's placement lives in their own layout params, so only the changes made after this are kept here. */
    public void clone(ConstraintLayout layout) { verticalBias.clear(); }

    public void setVerticalBias(int viewId, float bias) { verticalBias.put(viewId, bias); }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Float bias = verticalBias.get(child.getId());
            if (bias == null) continue;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            int gravity = lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity;
            int vertical = bias < 0.25f ? Gravity.TOP : bias > 0.75f ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
            lp.gravity = (gravity & ~Gravity.VERTICAL_GRAVITY_MASK) | vertical;
            child.setLayoutParams(lp);
        }
    }
}
