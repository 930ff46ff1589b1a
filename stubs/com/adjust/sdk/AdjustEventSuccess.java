// Stand-in for Adjust SDK v4's AdjustEventSuccess.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String message;
}
