package app.logging;

/** The class whose name LoggerHolder's logger records under. */
public final class LogOwner {
    private LogOwner() {
    }
}
