/*
 * Maps the dialog's view tree into five slots, passes the four tagged views to the base
 * constructor in that constructor's own parameter order, and keeps slot 0 as the root. After
 * tagging the root with this binding it marks itself dirty. With no variables, executeBindings
 * only clears dirtyFlags, the value hasPendingBindings checks under the binding's lock, and
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds dialog_personal_hotspot: a constraint root plus four tagged views, with no variables.
 */
public class DialogPersonalHotspotBindingImpl extends DialogPersonalHotspotBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id's value is its slot in the mapped array and must agree with the casts in the private
    // constructor.
    sViewsWithIds.put(R.id.imgBanner, 1);
    sViewsWithIds.put(R.id.txt_exit_title, 2);
    sViewsWithIds.put(R.id.txt_exit_detail, 3);
    sViewsWithIds.put(R.id.btnOke, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public DialogPersonalHotspotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogPersonalHotspotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes btnOke first, so slot 4 leads, then slot 1 for imgBanner, slot 3 for
    // txtExitDetail and slot 2 for txtExitTitle.
    super(bindingComponent, root, 0, (TextView) bindings[4], (ShapeableImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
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
  protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    switch (LocalFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
