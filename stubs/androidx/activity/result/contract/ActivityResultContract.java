// Stand-in for androidx.activity.result.contract.ActivityResultContract: how an input becomes an intent and a result becomes an output.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /** The output known without launching, or null. */
    public O getSynchronousResult(Context context, I input) {
        return null;
    }
}
