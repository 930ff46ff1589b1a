// Stand-in for Adjust SDK v4's AdjustEventFailure.
package com.adjust.sdk;

public class AdjustEventFailure {
    public String message;
}
