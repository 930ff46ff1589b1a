// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): a Lifecycle whose state its owner sets, moving each observer through the events in between.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AndroidX's registry throws when driven off the main thread; this stub checks no thread.
 */
public class LifecycleRegistry extends Lifecycle {
    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(State state, LifecycleEventObserver observer) {
            this.state = state;
            this.observer = observer;
        }
    }

    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        observers.put(observer, new Entry(initial, Lifecycling.lifecycleEventObserver(observer)));
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        this.state = state;
        sync();
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    /** Moves every observer to the current state: upwards in the order they were added, downwards in reverse. */
    private void sync() {
        boolean moved = true;
        while (moved) {
            moved = false;
            List<Map.Entry<LifecycleObserver, Entry>> list = new ArrayList<>(observers.entrySet());
            boolean up = list.isEmpty() || list.get(0).getValue().state.compareTo(state) <= 0;
            for (int i = 0; i < list.size(); i++) {
                Map.Entry<LifecycleObserver, Entry> item = list.get(up ? i : list.size() - 1 - i);
                Entry e = item.getValue();
                while (e.state != state && observers.get(item.getKey()) == e) {
                    Event event = e.state.compareTo(state) < 0 ? Event.upFrom(e.state) : Event.downFrom(e.state);
                    if (event == null) {
                        e.state = state;
                        break;
                    }
                    e.state = event.getTargetState();
                    e.observer.onStateChanged(owner, event);
                    moved = true;
                }
            }
        }
    }
}
