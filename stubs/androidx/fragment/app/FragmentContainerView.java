// Stand-in for androidx.fragment.app.FragmentContainerView: a FrameLayout that, inflated with android:name, creates that fragment and adds it to the activity's FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        if (name == null) return;
        Context host = context;
        while (!(host instanceof AppCompatActivity)) host = ((ContextWrapper) host).getBaseContext();
        // AndroidX requires an android:id here and reuses a fragment already held for that id;
        // this stub checks neither.
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate fragment " + name, e);
        }
        ((AppCompatActivity) host).getSupportFragmentManager().add(fragment, getId(), this);
    }
}
