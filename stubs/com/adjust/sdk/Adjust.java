// Stand-in for Adjust SDK v4's Adjust: logs the session calls; no attribution is reached.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        Log.d(TAG, "onCreate " + config.environment);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }
}
