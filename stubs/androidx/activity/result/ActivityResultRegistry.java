// Stand-in for androidx.activity.result.ActivityResultRegistry: starts activities or permission requests under request codes it owns and hands their results back.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultRegistry {
    /** Above the 16 bits apps use for their own request codes. */
    private static final int FIRST_CODE = 0x10000;

    private final Activity activity;
    private final SparseArray<ActivityResultCallback<ActivityResult>> pending = new SparseArray<>();
    private int nextCode = FIRST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        O known = contract.getSynchronousResult(activity, input);
        if (known != null) {
            callback.onActivityResult(known);
            return;
        }
        start(contract.createIntent(activity, input),
                result -> callback.onActivityResult(contract.parseResult(result.getResultCode(), result.getData())));
    }

    /** Starts the intent for a result, or asks for the permissions it names; the sink gets the outcome once. */
    public void start(Intent intent, ActivityResultCallback<ActivityResult> sink) {
        int code = nextCode++;
        pending.put(code, sink);
        if (ActivityResultContracts.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.EXTRA_PERMISSIONS), code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    /** False when the request code is not one this registry is waiting for. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback<ActivityResult> sink = pending.get(requestCode);
        if (sink == null) return false;
        pending.remove(requestCode);
        sink.onActivityResult(new ActivityResult(resultCode, data));
        return true;
    }

    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return dispatchResult(requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(ActivityResultContracts.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.EXTRA_PERMISSION_GRANT_RESULTS, grantResults));
    }
}
