// Stand-in for Adjust SDK v4's AdjustConfig: holds the settings; nothing is sent.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setSendInBackground(boolean sendInBackground) {
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
    }
}
