/*
 * Declares the views of the permission screen: a banner image, seven ItemPermission rows, an ad
 * LinearLayout, a toolbar and a continue TextView. The toolbar is held as a ToolbarBinding rather
 * than a view, so callers reach its children through that nested binding. There are no inflate
 * methods; a subclass maps the views and passes them, already cast, to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melbeto.file.sharing.custom.ItemPermission;

public abstract class PermissionBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ItemPermission gpsItem;

  @NonNull
  public final ItemPermission hotspotItem;

  @NonNull
  public final ItemPermission locationItem;

  @NonNull
  public final ItemPermission nearbyItem;

  @NonNull
  public final ItemPermission settingItem;

  @NonNull
  public final ItemPermission wifiCloseItem;

  @NonNull
  public final ItemPermission wifiOpenItem;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView continueButton;

  /**
   * The fields are assigned in parameter order and never changed afterwards.
   */
  protected PermissionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBanner, ItemPermission gpsItem, ItemPermission hotspotItem,
      ItemPermission locationItem, ItemPermission nearbyItem, ItemPermission settingItem,
      ItemPermission wifiCloseItem, ItemPermission wifiOpenItem, LinearLayout adLayout,
      ToolbarBinding toolbar, TextView continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBanner = imgBanner;
    this.gpsItem = gpsItem;
    this.hotspotItem = hotspotItem;
    this.locationItem = locationItem;
    this.nearbyItem = nearbyItem;
    this.settingItem = settingItem;
    this.wifiCloseItem = wifiCloseItem;
    this.wifiOpenItem = wifiOpenItem;
    this.adLayout = adLayout;
    this.toolbar = toolbar;
    this.continueButton = continueButton;
  }
}
