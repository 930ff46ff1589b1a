/*
 * Maps a layout resource id and its inflated root view to the binding object built for that
 * layout, for use by the data binding runtime. A static table turns each known R.layout id into a
 * dense local id from 1 to 51. getDataBinder looks the id up, requires the root view to carry a
 * tag, then routes to one of two helper methods by blocks of 50 local ids. Each case in a helper
 * checks that the tag equals "layout/<layout name>_0" and then constructs one concrete binding
 * class, throwing when the tag differs. collectDependencies returns one library mapper as this
 * mapper's dependency.
 */
package com.melbeto.file.sharing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.shareany.sharefile.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ShimmerAdBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.ShareGuideLayoutBindingImpl;
import app.databinding.FileItemBindingImpl;
import app.databinding.DialogUpdateAppBindingImpl;
import app.databinding.FragmentVipBindingImpl;
import app.databinding.FileGroupItemBinding;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentWifiBindingImpl;
import app.databinding.ItemTypeTextBinding;
import app.databinding.LanguageBinding;
import app.databinding.ItemFileDocBindingImpl;
import app.databinding.ItemUserReceiveBindingImpl;
import app.databinding.ItemUserSendBindingImpl;
import app.databinding.BannerAdContainerBindingImpl;
import app.databinding.PermissionBindingImpl;
import app.databinding.ItemFileImageBindingImpl;
import app.databinding.ScanBindingImpl;
import app.databinding.LanguageItemBindingImpl;
import app.databinding.DialogDisconnectedBindingImpl;
import app.databinding.LinearRootBindingImpl;
import app.databinding.FragmentSelectFileBindingImpl;
import app.databinding.ItemPermissionBindingImpl;
import app.databinding.DialogExitAppBindingImpl;
import app.databinding.RootLayoutBinding;
import app.databinding.SelectTypeBinding;
import app.databinding.DialogExitChatBindingImpl;
import app.databinding.ItemShimmerAds200dpTopBindingImpl;
import app.databinding.CardsAdsBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.GetVipDialogBinding;
import app.databinding.ShimmerAdsBindingImpl;
import app.databinding.ShareFileBindingImpl;
import app.databinding.DialogGrantPermissionBindingImpl;
import app.databinding.ShimmerAdsCardBinding;
import app.databinding.AdsContainerBinding;
import app.databinding.FragmentSplashBindingImpl;
import app.databinding.DialogLoadingAdBindingImpl;
import app.databinding.EmptyLinearBinding;
import app.databinding.FragmentTransferringBindingImpl;
import app.databinding.CardBinding;
import app.databinding.DialogPersonalHotspotBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.ItemTutorialBinding;
import app.databinding.DialogRateAppBindingImpl;
import app.databinding.DialogConnectingBindingImpl;

/**
 * Implements the androidx DataBinderMapper contract with one lookup per shape (single root view,
 * array of root views) plus the dependency list. All lookup state lives in the static table, so
 * instances hold nothing of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are local ids 1..51 used by the switches below,
     * and the capacity of 51 matches the number of puts. SparseIntArray.get returns 0 for an
     * absent key, and 0 is never stored, so 0 means "layout not handled here". Adding a layout
     * needs a put with the next local id and a case with that same id in the helper whose block
     * covers it.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(51);

    static {
        // The number given to a layout here must match the case that handles it in
        // createBindingGroupOne or createBindingGroupTwo. Otherwise the lookup lands on another
        // layout's case, and that case's tag check throws IllegalArgumentException.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_splash, 2);
        layoutIds.put(R.layout.activity_tutorial, 3);
        layoutIds.put(R.layout.banner_ad_container_layout, 4);
        layoutIds.put(R.layout.dialog_connecting, 5);
        layoutIds.put(R.layout.dialog_disconnected, 6);
        layoutIds.put(R.layout.dialog_exit_app, 7);
        layoutIds.put(R.layout.dialog_exit_chat, 8);
        layoutIds.put(R.layout.dialog_get_vip, 9);
        layoutIds.put(R.layout.dialog_grant_permission, 10);
        layoutIds.put(R.layout.dialog_loading_ad, 11);
        layoutIds.put(R.layout.dialog_personal_hotspot, 12);
        layoutIds.put(R.layout.dialog_rate_app, 13);
        layoutIds.put(R.layout.dialog_thank, 14);
        layoutIds.put(R.layout.dialog_update_app, 15);
        layoutIds.put(R.layout.fragment_home, 16);
        layoutIds.put(R.layout.fragment_language, 17);
        layoutIds.put(R.layout.fragment_permission, 18);
        layoutIds.put(R.layout.fragment_scan, 19);
        layoutIds.put(R.layout.fragment_select_file, 20);
        layoutIds.put(R.layout.fragment_select_file_type, 21);
        layoutIds.put(R.layout.fragment_setting, 22);
        layoutIds.put(R.layout.fragment_share_file, 23);
        layoutIds.put(R.layout.fragment_splash, 24);
        layoutIds.put(R.layout.fragment_transferring, 25);
        layoutIds.put(R.layout.fragment_tutorial, 26);
        layoutIds.put(R.layout.fragment_user_manual, 27);
        layoutIds.put(R.layout.fragment_vip, 28);
        layoutIds.put(R.layout.fragment_wifi, 29);
        layoutIds.put(R.layout.item_file_doc, 30);
        layoutIds.put(R.layout.item_file_image, 31);
        layoutIds.put(R.layout.item_language, 32);
        layoutIds.put(R.layout.item_permission, 33);
        layoutIds.put(R.layout.item_shimmer_ads_200dp_top, 34);
        layoutIds.put(R.layout.item_shimmer_ads_250dp_top, 35);
        layoutIds.put(R.layout.item_shimmer_ads_300dp_top, 36);
        layoutIds.put(R.layout.item_thumb_filter_shimmer, 37);
        layoutIds.put(R.layout.item_tutorial, 38);
        layoutIds.put(R.layout.item_type_file, 39);
        layoutIds.put(R.layout.item_type_image, 40);
        layoutIds.put(R.layout.item_type_text, 41);
        layoutIds.put(R.layout.item_user_receive, 42);
        layoutIds.put(R.layout.item_user_send, 43);
        layoutIds.put(R.layout.native_ad_container_layout, 44);
        layoutIds.put(R.layout.shimmer_banner, 45);
        layoutIds.put(R.layout.shimmer_native_150, 46);
        layoutIds.put(R.layout.shimmer_native_200, 47);
        layoutIds.put(R.layout.shimmer_native_250, 48);
        layoutIds.put(R.layout.shimmer_native_300, 49);
        layoutIds.put(R.layout.shimmer_native_90, 50);
        // Local id 51 is the only one above 50, so shimmer_view_group is the sole layout routed to
        // createBindingGroupTwo: (51 - 1) / 50 = 1.
        layoutIds.put(R.layout.shimmer_view_group, 51);
    }

    /**
     * Builds a fresh single-element list on each call, holding a new instance of the mapper from
     * androidx.databinding.library.baseAdapters; nothing here caches it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single add below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each caller gets its own new ArrayList, so adding to it does not change what later calls
        // return.
        return result;
    }

    /**
     * Handles a layout with a single root view. Returns null when the layout id is absent from the
     * table. For a mapped id it either returns a new binding or throws, because every local id
     * from 1 to 51 has a case that returns or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0 here, which skips the whole block and reaches the return
        // null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for mapped layouts, so an unmapped layout with an untagged view
            // still returns null rather than throwing.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag fails here with a RuntimeException before any helper runs. A non-null
                // tag with the wrong value fails later, inside the helper, with
                // IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 ids each
            switch((localizedLayoutId - 1) / 50) {
                // Group 0 covers local ids 1 through 50; for example id 50 gives (50 - 1) / 50 =
                // 49 / 50 = 0, and id 1 gives 0 / 50 = 0.
                case 0:
                    return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
                // Group 1 covers local ids 51 through 100, though only 51 is assigned. An id of
                // 101 or more would give group 2, match no case and fall through to return null.
                case 1: {
                    return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts not in the table and for any group number without a case.
        return null;
    }

    /**
     * Takes local ids 1 to 50 together with a tag already known to be non-null. Each case pairs
     * one layout with one expected tag and one binding class, and compares with String.equals, so
     * a tag of any non-String type never matches. Returns null only for an id outside 1..50, which
     * the grouping in getDataBinder does not pass in.
     */
    private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  1: {
                // The _0 suffix is part of the literal compared, so a root view tagged with any
                // other suffix for the same layout fails this check.
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(bindingComponent, view);
                }
                // The message embeds the received tag, so the mismatching value can be read from
                // the exception.
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  2: {
                // The class built for a layout is fixed per case and is not derived from the
                // layout name. Here activity_splash builds ActivitySplashBindingImpl. Changing the class in a
                // case changes the binding type every caller receives for that layout.
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            // activity_tutorial here and dialog_thank in case 14 both build
            // EmptyLayoutBindingImpl, so callers receive the same binding type for those two
            // layouts.
            case  3: {
                if ("layout/activity_tutorial_0".equals(tag)) {
                    return new EmptyLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/banner_ad_container_layout_0".equals(tag)) {
                    return new BannerAdContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for banner_ad_container_layout is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/dialog_connecting_0".equals(tag)) {
                    return new DialogConnectingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_connecting is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/dialog_disconnected_0".equals(tag)) {
                    // dialog_disconnected builds DialogDisconnectedBindingImpl, while dialog_update_app
                    // builds DialogUpdateAppBindingImpl. These are separate classes, so the two cases are
                    // not interchangeable.
                    return new DialogDisconnectedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_disconnected is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/dialog_exit_app_0".equals(tag)) {
                    return new DialogExitAppBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/dialog_exit_chat_0".equals(tag)) {
                    return new DialogExitChatBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_exit_chat is invalid. Received: " + tag);
            }
            // The constructed type is GetVipDialogBinding itself rather than a class ending in
            // Impl, as in most cases. The ViewDataBinding return type accepts either, and the
            // constructor receives the same two arguments as every other case.
            case  9: {
                if ("layout/dialog_get_vip_0".equals(tag)) {
                    return new GetVipDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_get_vip is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/dialog_grant_permission_0".equals(tag)) {
                    return new DialogGrantPermissionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_grant_permission is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/dialog_loading_ad_0".equals(tag)) {
                    return new DialogLoadingAdBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loading_ad is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/dialog_personal_hotspot_0".equals(tag)) {
                    return new DialogPersonalHotspotBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_personal_hotspot is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/dialog_rate_app_0".equals(tag)) {
                    return new DialogRateAppBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
            }
            // Same binding class as case 3, with a different expected tag.
            case  14: {
                if ("layout/dialog_thank_0".equals(tag)) {
                    return new EmptyLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_thank is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/dialog_update_app_0".equals(tag)) {
                    return new DialogUpdateAppBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            // fragment_language builds LanguageBinding, while item_language in case 32 builds the
            // separate LanguageItemBindingImpl.
            case  17: {
                if ("layout/fragment_language_0".equals(tag)) {
                    return new LanguageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/fragment_permission_0".equals(tag)) {
                    return new PermissionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/fragment_scan_0".equals(tag)) {
                    return new ScanBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/fragment_select_file_0".equals(tag)) {
                    return new FragmentSelectFileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_file is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/fragment_select_file_type_0".equals(tag)) {
                    return new SelectTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_file_type is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/fragment_share_file_0".equals(tag)) {
                    return new ShareFileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_file is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new FragmentSplashBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/fragment_transferring_0".equals(tag)) {
                    return new FragmentTransferringBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transferring is invalid. Received: " + tag);
            }
            // fragment_tutorial builds OnboardingBinding, activity_tutorial in case 3 builds
            // EmptyLayoutBindingImpl, and item_tutorial in case 38 builds ItemTutorialBinding, so
            // the three tutorial layouts share no binding class.
            case  26: {
                if ("layout/fragment_tutorial_0".equals(tag)) {
                    return new OnboardingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/fragment_user_manual_0".equals(tag)) {
                    return new ShareGuideLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_manual is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/fragment_vip_0".equals(tag)) {
                    return new FragmentVipBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/fragment_wifi_0".equals(tag)) {
                    return new FragmentWifiBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/item_file_doc_0".equals(tag)) {
                    return new ItemFileDocBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_file_doc is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/item_file_image_0".equals(tag)) {
                    return new ItemFileImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_file_image is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/item_language_0".equals(tag)) {
                    return new LanguageItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/item_permission_0".equals(tag)) {
                    return new ItemPermissionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/item_shimmer_ads_200dp_top_0".equals(tag)) {
                    return new ItemShimmerAds200dpTopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_shimmer_ads_200dp_top is invalid. Received: " + tag);
            }
            // Cases 34, 35 and 36 cover three shimmer layouts of one naming family but build three
            // different classes: ItemShimmerAds200dpTopBindingImpl, ShimmerAdsBindingImpl and
            // ShimmerAdsCardBinding.
            case  35: {
                if ("layout/item_shimmer_ads_250dp_top_0".equals(tag)) {
                    return new ShimmerAdsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_shimmer_ads_250dp_top is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/item_shimmer_ads_300dp_top_0".equals(tag)) {
                    return new ShimmerAdsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_shimmer_ads_300dp_top is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/item_thumb_filter_shimmer_0".equals(tag)) {
                    return new CardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_thumb_filter_shimmer is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/item_tutorial_0".equals(tag)) {
                    return new ItemTutorialBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
            }
            // item_type_file builds FileItemBindingImpl, item_type_image builds
            // FileGroupItemBinding and item_type_text builds ItemTypeTextBinding, so each of these
            // three item layouts has its own class.
            case  39: {
                if ("layout/item_type_file_0".equals(tag)) {
                    return new FileItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_type_file is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/item_type_image_0".equals(tag)) {
                    return new FileGroupItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_type_image is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/item_type_text_0".equals(tag)) {
                    return new ItemTypeTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_type_text is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/item_user_receive_0".equals(tag)) {
                    return new ItemUserReceiveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user_receive is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/item_user_send_0".equals(tag)) {
                    return new ItemUserSendBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user_send is invalid. Received: " + tag);
            }
            // native_ad_container_layout here and shimmer_native_90 in case 50 both build
            // LinearRootBindingImpl. That one class is constructed over root views from two
            // layouts, and only the tag check tells which layout the view came from.
            case  44: {
                if ("layout/native_ad_container_layout_0".equals(tag)) {
                    return new LinearRootBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for native_ad_container_layout is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/shimmer_banner_0".equals(tag)) {
                    return new RootLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_banner is invalid. Received: " + tag);
            }
            // shimmer_native_150 and shimmer_native_200 in case 47 share CardsAdsBindingImpl. The
            // 250 and 300 sizes build AdsContainerBinding and EmptyLinearBinding instead, so the
            // four sizes do not map to one class.
            case  46: {
                if ("layout/shimmer_native_150_0".equals(tag)) {
                    return new CardsAdsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_native_150 is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/shimmer_native_200_0".equals(tag)) {
                    return new CardsAdsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_native_200 is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/shimmer_native_250_0".equals(tag)) {
                    return new AdsContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_native_250 is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/shimmer_native_300_0".equals(tag)) {
                    return new EmptyLinearBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_native_300 is invalid. Received: " + tag);
            }
            // Case 50 is the last id in group one. A layout numbered after it must be handled in
            // createBindingGroupTwo, since getDataBinder never passes 51 or more to this method.
            case  50: {
                if ("layout/shimmer_native_90_0".equals(tag)) {
                    return new LinearRootBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_native_90 is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id with no case, which the grouping does not produce from the
        // current table.
        return null;
    }

    /**
     * Handles local ids 51 through 100 under the same tag rule as group one. Only id 51 has a
     * case, so any other id in this range returns null.
     */
    private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  51: {
                if ("layout/shimmer_view_group_0".equals(tag)) {
                    // shimmer_view_group builds ShimmerAdBindingImpl, a class used by no other
                    // case.
                    return new ShimmerAdBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_view_group is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. A null or empty array returns null
     * at once. For a mapped layout the first view's tag must be non-null, or a RuntimeException is
     * thrown. No binding is constructed here, so every path that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and empty checks come first, so views[0] below is never read from a missing or
        // empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view overload, where 0 means unmapped.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the tags of views[1] onward are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached alike by mapped layouts whose first view has a tag and by unmapped layouts.
        return null;
    }
}
