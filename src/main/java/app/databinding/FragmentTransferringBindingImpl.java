/*
 * Binds a large ConstraintLayout-rooted layout with twenty-nine id-mapped children, one of them an
 * included toolbar, and no variables. A static table gives each id a slot from 1 to 29. The
 * constructor maps the tree into thirty slots, casts each to the type the base constructor
 * expects, wraps the toolbar slot in a ToolbarBinding, keeps slot 0 as the root and marks itself
 * dirty. executeBindings only resets dirtyFlags and sets nothing on any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melbeto.shareany.sharefile.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentTransferringBindingImpl extends FragmentTransferringBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 holds the toolbar's root view, which the constructor turns into a binding rather than
    // passing on as a view.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.llStatus, 2);
    sViewsWithIds.put(R.id.clStatus, 3);
    sViewsWithIds.put(R.id.tvStatus, 4);
    sViewsWithIds.put(R.id.tvByte, 5);
    sViewsWithIds.put(R.id.linearLayout, 6);
    sViewsWithIds.put(R.id.lavIconStatus, 7);
    sViewsWithIds.put(R.id.nestedScrollView, 8);
    sViewsWithIds.put(R.id.rvChat, 9);
    sViewsWithIds.put(R.id.clItemFile, 10);
    sViewsWithIds.put(R.id.llAllItem, 11);
    sViewsWithIds.put(R.id.llType, 12);
    sViewsWithIds.put(R.id.llPhoto, 13);
    sViewsWithIds.put(R.id.imgPhoto, 14);
    sViewsWithIds.put(R.id.llDocument, 15);
    sViewsWithIds.put(R.id.imgDocument, 16);
    sViewsWithIds.put(R.id.llVideo, 17);
    sViewsWithIds.put(R.id.imgVideo, 18);
    sViewsWithIds.put(R.id.llAudio, 19);
    sViewsWithIds.put(R.id.imgAudio, 20);
    sViewsWithIds.put(R.id.llMore, 21);
    sViewsWithIds.put(R.id.imgMore, 22);
    sViewsWithIds.put(R.id.llExpand, 23);
    sViewsWithIds.put(R.id.imgExpand, 24);
    sViewsWithIds.put(R.id.llMessage, 25);
    // This view becomes the base's messageInput field, just as rvChat above becomes chatList; base
    // names do not always follow ids.
    sViewsWithIds.put(R.id.editTextTextPersonName, 26);
    sViewsWithIds.put(R.id.llSend, 27);
    sViewsWithIds.put(R.id.imgSend, 28);
    sViewsWithIds.put(R.id.view, 29);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // all bits set: every binding starts dirty
  private long dirtyFlags = -1;

  public FragmentTransferringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirty slots: the root at 0 plus the twenty-nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentTransferringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's parameter order, not slot order. The first is slot 10
    // (clItemFile as itemFileLayout), the second slot 3 (clStatus as statusLayout) and the third
    // slot 26 (the text input as messageInput). ToolbarBinding.bind is called only for a non-null
    // slot 1.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[3], (EditText) bindings[26], (ImageView) bindings[20], (ImageView) bindings[16], (ImageView) bindings[24], (ImageView) bindings[22], (ImageView) bindings[14], (ImageView) bindings[28], (ImageView) bindings[18], (LottieAnimationView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (LinearLayout) bindings[19], (LinearLayout) bindings[15], (LinearLayout) bindings[23], (LinearLayout) bindings[25], (LinearLayout) bindings[21], (LinearLayout) bindings[13], (LinearLayout) bindings[27], (ShimmerFrameLayout) bindings[2], (LinearLayout) bindings[12], (LinearLayout) bindings[17], (NestedScrollView) bindings[8], (RecyclerView) bindings[9], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[5], (TextView) bindings[4], (View) bindings[29]);

    // The root is kept in a private field because this base, unlike the splash binding's, exposes
    // no root field.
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
