/*
 * Shares one java.util.logging Logger named after LogOwner, plus a static instance slot.
 */
package app.util;

import app.logging.LogOwner;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final Logger LOGGER = Logger.getLogger(LogOwner.class.getName());
    public static LoggerHolder instance;
}
