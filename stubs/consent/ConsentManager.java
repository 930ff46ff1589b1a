// Stand-in for the consent SDK's ConsentManager (package consent): no consent service is reached; ads may be
// requested, and a requested form answers CONSENT on the main thread.
package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class ConsentManager {
    public enum ConsentResult {
        CONSENT,
        DO_NOT_CONSENT,
        LOAD_ERROR
    }

    public interface ConsentCallback {
        void onResult(ConsentResult result);
    }

    public static final ConsentManager instance = new ConsentManager();

    private ConsentManager() {
    }

    public void initConsentInfo(Application application) {
    }

    public static boolean canRequestAds() {
        return true;
    }

    public static void enableForm() {
    }

    public static void requestConsentForm(Activity activity, boolean force, ConsentCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ConsentResult.CONSENT));
    }
}
