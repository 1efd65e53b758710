package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StateListenerRegistry {
    public static final ConcurrentHashMap listeners = new ConcurrentHashMap<>();

    /**
     * Copy-on-write: each add builds a fresh list and replaces the mapped one, so a list already
     * handed out is never mutated. Adds for one key are applied atomically, so concurrent adds keep
     * every listener.
     */
    public static void addListener(String str, StateValueHolder stateHolder4) {
        str.getClass();
        ConcurrentHashMap concurrentHashMap = listeners;
        concurrentHashMap.compute(str, (key, list) -> {
            ArrayList arrayList = list != null ? new ArrayList((Collection) list) : new ArrayList();
            arrayList.add(stateHolder4);
            return arrayList;
        });
    }

    /**
     * Reports only whether the key is present, not whether its list is non-empty.
     */
    public static boolean hasListener(String str) {
        str.getClass();
        return listeners.containsKey(str);
    }

    /**
     * Returns null when nothing was registered for the key.
     */
    public static List removeListeners(String str) {
        str.getClass();
        return (List) listeners.remove(str);
    }
}
