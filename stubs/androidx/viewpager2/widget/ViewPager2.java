// Stand-in for androidx.viewpager2.widget.ViewPager2: holds one bound page per adapter item and shows the current one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no swiping in this stub, so pages change only through setCurrentItem.
 */
public class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter<?> adapter;
    private int currentItem;
    /** Set by setAdapter: the first page is announced once the pager is attached, after callers register. */
    private boolean firstPagePending;
    private final List<View> pages = new ArrayList<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { buildPages(); }
    };

    public ViewPager2(Context context) { this(context, null); }

    public ViewPager2(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        buildPages();
        firstPagePending = adapter != null;
        post(() -> { if (firstPagePending && !pages.isEmpty()) pageSelected(); });
    }

    public RecyclerView.Adapter<?> getAdapter() { return adapter; }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /** Out-of-range items are clamped, as in the library; there is no animation, so smoothScroll changes nothing. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pages.isEmpty()) return;
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) return;
        currentItem = item;
        showCurrent();
        pageSelected();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.add(callback); }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.remove(callback); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildPages() {
        removeAllViews();
        pages.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
            ((RecyclerView.Adapter) adapter).bindViewHolder(holder, position);
            pages.add(holder.itemView);
            // Pages keep whatever layout params they have here; the library throws
            // IllegalStateException when a page does not match_parent.
            addView(holder.itemView);
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == currentItem ? VISIBLE : GONE);
    }

    private void pageSelected() {
        firstPagePending = false;
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(currentItem);
            callback.onPageScrolled(currentItem, 0f, 0);
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        public void onPageSelected(int position) {}

        /**
         * This stub never calls onPageScrollStateChanged; the library reports the dragging,
         * settling and idle states of each scroll.
         */
        public void onPageScrollStateChanged(int state) {}
    }
}
