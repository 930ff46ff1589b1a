// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core): a value delivered to observers while their owner is at least STARTED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private final Object lock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        Binding binding = new Binding(owner, observer);
        // AndroidX throws IllegalArgumentException when this observer is already bound to another
        // owner; this stub keeps the first binding and ignores the call.
        if (observers.putIfAbsent(observer, binding) != null) return;
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) binding.owner.getLifecycle().removeObserver(binding);
    }

    /** Sets the value from any thread; the main thread sets it later, and only the last value posted before then. */
    @SuppressWarnings("unchecked")
    protected void postValue(T value) {
        boolean post;
        synchronized (lock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (!post) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            Object next;
            synchronized (lock) {
                next = pending;
                pending = NOT_SET;
            }
            setValue((T) next);
        });
    }

    protected void setValue(T value) {
        // AndroidX's observe, removeObserver and setValue throw when called off the main thread;
        // this stub does not check the thread.
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values())) binding.deliver();
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            boolean nowActive = state.isAtLeast(Lifecycle.State.STARTED);
            if (nowActive == active) return;
            active = nowActive;
            deliver();
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            if (lastVersion >= version || observers.get(observer) != this) return;
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
