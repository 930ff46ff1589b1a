// Stand-in for androidx.recyclerview.widget.DiffUtil: finds the unchanged head and tail of two lists by item identity;
// the middle is reported as removed and inserted, changed contents in head and tail as changes.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {}

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    public static DiffResult calculateDiff(Callback cb) {
        int oldSize = cb.getOldListSize(), newSize = cb.getNewListSize(), head = 0, tail = 0;
        while (head < oldSize && head < newSize && cb.areItemsTheSame(head, head)) head++;
        while (tail < oldSize - head && tail < newSize - head
                && cb.areItemsTheSame(oldSize - 1 - tail, newSize - 1 - tail)) tail++;
        List<Integer> changed = new ArrayList<>();
        for (int i = 0; i < head; i++) if (!cb.areContentsTheSame(i, i)) changed.add(i);
        for (int i = 1; i <= tail; i++) if (!cb.areContentsTheSame(oldSize - i, newSize - i)) changed.add(newSize - i);
        return new DiffResult(head, oldSize - head - tail, newSize - head - tail, changed);
    }

    public static class DiffResult {
        private final int start, removed, inserted;
        private final List<Integer> changed;

        DiffResult(int start, int removed, int inserted, List<Integer> changed) {
            this.start = start;
            this.removed = removed;
            this.inserted = inserted;
            this.changed = changed;
        }

        /** Positions of changed items are in the new list, so they are sent after the removal and insertion. */
        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            if (removed > 0) adapter.notifyItemRangeRemoved(start, removed);
            if (inserted > 0) adapter.notifyItemRangeInserted(start, inserted);
            for (int position : changed) adapter.notifyItemChanged(position);
        }
    }
}
