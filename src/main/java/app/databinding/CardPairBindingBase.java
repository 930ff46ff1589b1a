/*
 * Abstract binding base that stores two CardView references from its subclass's constructor as
 * public final fields, after passing the binding component, root and observable field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardPairBindingBase extends ViewDataBinding {

  protected CardPairBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CardView cardViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardViewSecond = cardViewSecond;
  }

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSecond;
}
