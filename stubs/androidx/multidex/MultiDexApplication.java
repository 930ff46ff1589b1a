// Stand-in for androidx.multidex.MultiDexApplication: on this host there is one class path, so a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
