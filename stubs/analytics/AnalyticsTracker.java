// Stand-in for the analytics SDK's AnalyticsTracker (package analytics): keeps the config value; nothing is sent.
package analytics;

import android.util.Log;

public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setConfigValue(String value) {
        Log.d("AnalyticsTracker", "config " + value);
    }

    public void flush() {
    }
}
