/*
 * Stores twenty final view references for the VIP screen, assigned once by the constructor from
 * values that FragmentVipBindingImpl casts out of its slot array. The field names are generic, so
 * the layout id each field holds is found only by following the subclass's argument order against
 * its slot table.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Twenty view references: a title, three side panels, eight icons, four panels and four labels.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {

    /**
     * This receives slot 20, btn_get_now, so it is not txt_title_vip, which is label4.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The three side panels hold the btn_ views: leftPanel is btn_no_limit, centerPanel is
     * btn_remove_ad and rightPanel is btn_unlock_all.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * icon1 is img_back_vip and icon8 is img_vip, and the icons between them follow the subclass's
     * argument order, not slot order.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final ImageView icon8;

    /**
     * panel1 to panel3 are layout_btn, layout_txt_no_ads and layout_txt_unlimited, and panel4 is
     * llBack.
     */
    @NonNull
    public final LinearLayout panel1;

    @NonNull
    public final LinearLayout panel2;

    @NonNull
    public final LinearLayout panel3;

    @NonNull
    public final LinearLayout panel4;

    /**
     * label1 to label3 are txt_all_cost, txt_no_limit_cost and txt_remove_ad_cost, in that order.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    /**
     * Arguments are positional and of repeated types. Any reordering among the icons, panels or
     * labels compiles but swaps which view each field names.
     */
    protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, LinearLayout leftPanel, LinearLayout centerPanel,
            LinearLayout rightPanel, ImageView icon1, ImageView icon2, ImageView icon3,
            ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8,
            LinearLayout panel1, LinearLayout panel2, LinearLayout panel3, LinearLayout panel4,
            TextView label1, TextView label2, TextView label3, TextView label4) {
        // The base class must be constructed before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }
}
