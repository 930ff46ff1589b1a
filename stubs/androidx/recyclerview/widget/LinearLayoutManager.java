// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells the RecyclerView to stack its rows in one direction.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /** reverseLayout is not honoured: the callers pass false. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int getOrientation() { return orientation; }
}
