// Stand-in for the analytics SDK's AnalyticsLogger (package analytics): logs events.
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AnalyticsLogger {
    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
    private static boolean enabled;

    private AnalyticsLogger() {
    }

    public static AnalyticsLogger getInstance(Context context) {
        return INSTANCE;
    }

    public static void setLoggingEnabled(boolean loggingEnabled) {
        enabled = loggingEnabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) Log.d("AnalyticsLogger", name + " " + params);
    }
}
