// Stand-in for androidx.recyclerview.widget.RecyclerView: a LinearLayout that creates and binds one holder per item
// (no recycling), as a list or as a grid of spanCount items per row, and rebinds every row on each notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library widget, this one never scrolls: rows beyond its bounds are cut off.
 */
public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { sync(); }
    };

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        sync();
    }

    public Adapter<?> getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        sync();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    /** A size hint for the real widget's layout passes; every row is laid out here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {}

    /** Makes the rows match the adapter: one holder per position (a new one where the view type differs), all bound. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sync() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1);
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != type) {
                holder = adapter.createViewHolder(this, type);
                if (position < holders.size()) holders.set(position, holder); else holders.add(holder);
            }
            ((Adapter) adapter).bindViewHolder(holder, position);
        }
        layoutRows();
    }

    private void layoutRows() {
        removeAllViews();
        // With no layout manager the items still show here, stacked vertically, whereas the
        // library skips layout and shows nothing.
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // A grid is always laid out as vertical rows here, even with HORIZONTAL orientation, where
        // the library fills columns and scrolls sideways.
        setOrientation(span == 1 && layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).getOrientation() : VERTICAL);
        LinearLayout row = null;
        for (int position = 0; position < holders.size(); position++) {
            View view = holders.get(position).itemView;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (span == 1) {
                addView(view);
                continue;
            }
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            LayoutParams cell = new LayoutParams(0, old == null ? LayoutParams.WRAP_CONTENT : old.height, 1f);
            if (old instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) old;
                cell.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            row.addView(view, cell);
        }
    }

    public abstract static class LayoutManager {}

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int getLayoutPosition() { return position; }

        public final int getAdapterPosition() { return position; }

        public final int getBindingAdapterPosition() { return position; }

        public final int getItemViewType() { return itemViewType; }
    }

    /** Told of every change; the views that show an adapter rebuild from it. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {}
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) { notifyDataSetChanged(); }

        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) { notifyDataSetChanged(); }

        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) { notifyDataSetChanged(); }
    }
}
