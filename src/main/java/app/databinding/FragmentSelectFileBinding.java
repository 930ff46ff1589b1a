/*
 * Holds final references to eight views of the file picker layout, filled once by
 * FragmentSelectFileBindingImpl from its mapped slot array and never reassigned. The subclass
 * passes them in this constructor's parameter order, which differs from the slot order it uses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the file picker screen: the toolbar, the file list and the bar that shows the selection
 * count and size with the send button.
 */
public abstract class FragmentSelectFileBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout contentFileSelected;
    @NonNull
    public final ConstraintLayout layoutListFileSelected;
    @NonNull
    public final LinearLayout linearAdSelectFile;
    @NonNull
    public final RecyclerView recyclerChat;
    /**
     * This is a nested binding for the included toolbar, built with ToolbarBinding.bind from slot
     * 1, and the subclass passes null when that slot is empty.
     */
    @NonNull
    public final ToolbarBinding toolbarSelectFile;
    /**
     * textTitle receives txt_quantity_file_selected (slot 6) and textContent receives
     * txt_size_file_selected (slot 7), so these names do not match the layout ids.
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textContent;

    protected FragmentSelectFileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
            LinearLayout contentFileSelected, ConstraintLayout layoutListFileSelected, LinearLayout linearAdSelectFile,
            RecyclerView recyclerChat, ToolbarBinding toolbarSelectFile, TextView textTitle, TextView textContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentFileSelected = contentFileSelected;
        this.layoutListFileSelected = layoutListFileSelected;
        this.linearAdSelectFile = linearAdSelectFile;
        this.recyclerChat = recyclerChat;
        this.toolbarSelectFile = toolbarSelectFile;
        this.textTitle = textTitle;
        this.textContent = textContent;
    }
}
