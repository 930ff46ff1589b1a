// Stand-in for the ad SDK's AdSession (package session): nothing to release.
package session;

public final class AdSession {
    private static final AdSession INSTANCE = new AdSession();

    private AdSession() {
    }

    public static AdSession getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
