// Stand-in for androidx.navigation.NavDirections (the Java interface of navigation-common up to 2.3): an action id and its arguments.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
