// Stand-in for the ad library's AdTimer (app.ads.control): the shared interval between interstitials.
package app.ads.control;

public final class AdTimer {
    private static final AdTimer INSTANCE = new AdTimer();
    private boolean running;

    private AdTimer() {
    }

    public static AdTimer getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void release() {
        running = false;
    }

    /** Whether an interstitial may show now: yes unless an interval is running. */
    public boolean getStatus() {
        return !running;
    }
}
