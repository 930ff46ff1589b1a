// Stand-in for the revenue SDK's AdPaidLogger (package revenue): logs ad revenue.
package revenue;

import android.util.Log;

public final class AdPaidLogger {
    private static boolean debug;

    private AdPaidLogger() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void logAdPaid(long value, String currencyCode) {
        Log.d("AdPaidLogger", "ad paid " + value + " " + currencyCode + (debug ? " (debug)" : ""));
    }
}
