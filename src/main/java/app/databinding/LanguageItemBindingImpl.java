/*
 * Maps item_language into four slots, with a LinearLayout root at 0 and the row, flag and name at
 * 1 to 3, and fills them from a LanguageModel. setModel and invalidateAll set bits in one dirty
 * mask and request a rebind. executeBindings takes and clears the mask under the lock, then copies
 * icon, name, text colour and background from the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.file.sharing.model.LanguageModel;
import com.melbeto.shareany.sharefile.R;

/**
 * Binds item_language. The layout has no expressions, so the model is applied here in code:
 * flag image, name, row background and text colour.
 */
public class LanguageItemBindingImpl extends LanguageItemBinding {

    public LanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the mapped ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private LanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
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
            // 0x1: model, 0x2: no variable (initial pass)
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * mModel is written before the bit is set, so the pass that requestRebind schedules reads the
     * new model. Calling it again before that pass just sets the same bit.
     */
    @Override
    public void setModel(@Nullable LanguageModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: construction leaves the mask at 0x2, and a later setModel makes it 0x3. One pass
     * reads 3, clears the mask to 0 and applies the model once. A null model applies nothing and
     * leaves the views as they were.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        LanguageModel model = mModel;
        if ((flags & 0x3L) != 0 && model != null) {
            imgLang.setImageResource(model.getIcon());
            txtLang.setText(model.getName());
            txtLang.setTextColor(model.getTextColor());
            languageLayout.setBackgroundResource(model.getBackground());
        }
    }

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.language_layout, 1);
        viewsWithIds.put(R.id.img_lang, 2);
        viewsWithIds.put(R.id.txt_lang, 3);
    }

    /**
     * The field initializer runs after super, and invalidateAll then replaces -1 with 0x2 rather
     * than OR-ing into it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
}
