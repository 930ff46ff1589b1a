// Stand-in for androidx.databinding.DataBinderMapper: builds the binding class of a layout for its inflated root.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Mappers of the libraries this one's layouts build on; asked when this one knows no binding. */
    public List<DataBinderMapper> collectDependencies() { return Collections.emptyList(); }
}
