// Stand-in for androidx.navigation.fragment.NavHostFragment: hosts a NavController whose destinations are child fragments shown in this fragment's view.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private final int containerId = View.generateViewId();
    private NavController navController;

    public final NavController getNavController() {
        if (navController == null) navController = new NavController(this, containerId);
        return navController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(containerId);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Navigation.setViewNavController(view, getNavController());
    }

    /** The controller of the nearest NavHostFragment among the fragment and its parents, else the one on its view. */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) return ((NavHostFragment) f).getNavController();
        }
        View view = fragment.getView();
        if (view == null) throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
        return Navigation.findNavController(view);
    }
}
