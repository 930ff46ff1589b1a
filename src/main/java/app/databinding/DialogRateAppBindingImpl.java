/*
 * Maps the rate dialog's views by id into numbered slots, hands four of them to the base class and
 * keeps the root itself. With no variables and no observed fields, a rebind only clears the one
 * dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.willy.ratingbar.BaseRatingBar;

import com.melbeto.shareany.sharefile.R;

/**
 * Binds dialog_rate_app: close and banner images, the star bar and the submit button.
 */
public class DialogRateAppBindingImpl extends DialogRateAppBinding {

    public DialogRateAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at index 0 and the mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private DialogRateAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as submit 4, close 1, banner 2 and star bar 3. Close and banner
        // are both ImageViews, so swapping slots 1 and 2 would not fail at runtime.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (BaseRatingBar) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used for the lookup, before setRootTag records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.img_close_rate, 1);
        viewsWithIds.put(R.id.img_rate, 2);
        viewsWithIds.put(R.id.rating_bar, 3);
        viewsWithIds.put(R.id.btn_submit, 4);
    }

    /**
     * Starts with every bit set so the binding reads as pending until the first executeBindings.
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
