/*
 * Abstract binding that exposes every mapped view of its layout as a public final field, plus the
 * included toolbar through its own binding object. Its one constructor takes the binding
 * component, root and observable field count for ViewDataBinding, then twenty-nine references in a
 * fixed order, and stores each one unchanged. Several field names differ from the layout ids they
 * come from, so the Impl's id table shows which view fills which field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentTransferringBinding extends ViewDataBinding {

  /**
   * The parameter order does not follow slot order. Many neighbouring parameters share a type, so
   * swapping two of them still compiles and silently binds the wrong view.
   */
  protected FragmentTransferringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemFileLayout, ConstraintLayout statusLayout, EditText messageInput,
      ImageView imgAudio, ImageView imgDocument, ImageView imgExpand, ImageView imgMore,
      ImageView imgPhoto, ImageView imgSend, ImageView imgVideo,
      LottieAnimationView lavIconStatus, LinearLayout linearLayout, LinearLayout llAllItem,
      LinearLayout llAudio, LinearLayout llDocument, LinearLayout llExpand,
      LinearLayout llMessage, LinearLayout llMore, LinearLayout llPhoto, LinearLayout llSend,
      ShimmerFrameLayout shimmerLayout, LinearLayout llType, LinearLayout llVideo,
      NestedScrollView nestedScrollView, RecyclerView chatList, ToolbarBinding toolbarBinding,
      TextView tvByte, TextView tvStatus, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFileLayout = itemFileLayout;
    this.statusLayout = statusLayout;
    this.messageInput = messageInput;
    this.imgAudio = imgAudio;
    this.imgDocument = imgDocument;
    this.imgExpand = imgExpand;
    this.imgMore = imgMore;
    this.imgPhoto = imgPhoto;
    this.imgSend = imgSend;
    this.imgVideo = imgVideo;
    this.lavIconStatus = lavIconStatus;
    this.linearLayout = linearLayout;
    this.llAllItem = llAllItem;
    this.llAudio = llAudio;
    this.llDocument = llDocument;
    this.llExpand = llExpand;
    this.llMessage = llMessage;
    this.llMore = llMore;
    this.llPhoto = llPhoto;
    this.llSend = llSend;
    this.shimmerLayout = shimmerLayout;
    this.llType = llType;
    this.llVideo = llVideo;
    this.nestedScrollView = nestedScrollView;
    this.chatList = chatList;
    this.toolbarBinding = toolbarBinding;
    this.tvByte = tvByte;
    this.tvStatus = tvStatus;
    this.dividerView = dividerView;
  }

  /**
   * Filled from the view with id clItemFile, slot 10 in the Impl.
   */
  @NonNull
  public final ConstraintLayout itemFileLayout;

  /**
   * Filled from clStatus, slot 3.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Filled from editTextTextPersonName, slot 26.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgDocument;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LottieAnimationView lavIconStatus;

  /**
   * Filled from the id linearLayout at slot 6.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAllItem;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llSend;

  /**
   * Filled from the view with id llStatus, slot 2.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Filled from the view with id rvChat, slot 9.
   */
  @NonNull
  public final RecyclerView chatList;

  /**
   * This is the included toolbar's binding, not a view, so the toolbar's views are reached through
   * it. FragmentTransferringBindingImpl passes null here when no toolbar view was mapped.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * tvByte comes from slot 5 and tvStatus, below, from slot 4.
   */
  @NonNull
  public final TextView tvByte;

  @NonNull
  public final TextView tvStatus;

  /**
   * Filled from the view whose id is view, slot 29, and typed only as View.
   */
  @NonNull
  public final View dividerView;
}
