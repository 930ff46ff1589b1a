// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel): keeps objects (such as viewModelScope) that are closed when its store clears it.
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel {
    /** Objects tied to this ViewModel by key; Closeable ones are closed on clear. */
    final Map<String, Object> bag = new HashMap<>();

    protected void onCleared() {
    }

    final void clear() {
        synchronized (bag) {
            for (Object value : bag.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        onCleared();
    }
}
