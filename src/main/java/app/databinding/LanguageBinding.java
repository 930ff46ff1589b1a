/*
 * Concrete binding for the language screen. mapBindings collects the root and six id'd views into
 * a seven-slot array, and the constructor passes the six views to LanguageBaseBinding while
 * keeping the root ConstraintLayout. A dirty flag under this object's lock is the only state:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it because the layout
 * has no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.shareany.sharefile.R;

public class LanguageBinding extends LanguageBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 follow these ids, and slot 0 is the root, so six ids give a count of 7.
    sViewsWithIds.put(R.id.ll_done_lang, 1);
    sViewsWithIds.put(R.id.img_done_lang, 2);
    sViewsWithIds.put(R.id.ll_back_lang, 3);
    sViewsWithIds.put(R.id.img_back_lang, 4);
    sViewsWithIds.put(R.id.rcv_lang, 5);
    sViewsWithIds.put(R.id.ads_language, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public LanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

  private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are reordered to match the base constructor. For example, bindings[6],
    // ads_language, becomes adsLanguage first, and bindings[1], ll_done_lang, becomes llDoneLang
    // fifth.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[6], (ImageView)bindings[4], (ImageView)bindings[2], (LinearLayout)bindings[3], (LinearLayout)bindings[1], (RecyclerView)bindings[5]
        );
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Removes the root's layout tag; setRootTag then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // The flag is now 1, so hasPendingBindings reports true until the scheduled executeBindings
    // runs.
    requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
