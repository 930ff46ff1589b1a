// Stand-in for the ad SDK's EventTracker (package tracking): logs the key it is given.
package tracking;

import android.util.Log;

public class EventTracker {
    public void track(String key) {
        Log.d("EventTracker", key);
    }
}
