// Stand-in for Adjust SDK v4's LogLevel (spelled as Adjust spells it).
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
