/*
 * Strips configured parameter keys from an event's Bundle and records which ones it removed under
 * "_filteredKey". loadConfig fills the shared static defaultKeys and keysByEvent from rules in
 * settings fetched through EventProcessor, and filterParameters reads them, so nothing is removed
 * until rules are stored and enabled is set. Any Throwable goes to CrashReporter, and a class or
 * instance already recorded there is skipped.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventParameterFilter {
    public static boolean enabled;
    public static final EventParameterFilter INSTANCE = new EventParameterFilter();
    /**
     * Keys removed from every event's bundle; filled from the rule whose key is "_MTSDK_Default_".
     */
    public static HashSet<String> defaultKeys = new HashSet<>();
    /**
     * Maps an event name to extra keys removed only for that event.
     */
    public static HashMap<String, HashSet<String>> keysByEvent = new HashMap<>();

    public static final void filterParameters(Bundle bundle, String eventName) {
        if (CrashReporter.crashingObjects.contains(EventParameterFilter.class)) {
            return;
        }
        try {
            // Work starts only if some rule could apply: a default key exists or this event has
            // its own entry.
            if (enabled && bundle != null && (!defaultKeys.isEmpty() || keysByEvent.containsKey(eventName))) {
                JSONArray filteredKeys = new JSONArray();
                try {
                    HashSet<String> eventKeys = keysByEvent.get(eventName);
                    // Iterating a copy lets keys be removed from the bundle mid-loop. Example:
                    // defaultKeys {"email"}, keysByEvent {"buy": {"phone"}}; a "buy" bundle with
                    // email, phone and price keeps only price and gains _filteredKey, a JSON array
                    // naming email and phone.
                    for (String key : new ArrayList<>(bundle.keySet())) {
                        EventParameterFilter filter = INSTANCE;
                        // Once INSTANCE is in crashingObjects, for instance after loadConfig on it
                        // has thrown, every key is skipped and the bundle is left unchanged.
                        if (CrashReporter.crashingObjects.contains(filter)) {
                            continue;
                        }
                        try {
                            // Keys outside the default set are removed only when listed for this event
                            if (!defaultKeys.contains(key)) {
                                if (eventKeys == null || eventKeys.isEmpty()) {
                                    continue;
                                }
                                if (!eventKeys.contains(key)) {
                                    continue;
                                }
                            }
                        } catch (Throwable th) {
                            CrashReporter.recordCrash(filter, th);
                            continue;
                        }
                        bundle.remove(key);
                        filteredKeys.put(key);
                    }
                } catch (Exception unused) {
                }
                // The marker is added only when a key was removed, so an untouched bundle gains
                // nothing.
                if (filteredKeys.length() > 0) {
                    bundle.putString("_filteredKey", filteredKeys.toString());
                }
            }
        } catch (Throwable th2) {
            CrashReporter.recordCrash(EventParameterFilter.class, th2);
        }
    }

    public final void loadConfig() {
        if (CrashReporter.crashingObjects.contains(this)) {
            return;
        }
        try {
            String appId = FacebookSdk.b();
            ProductImpl config = EventProcessor.querySettings(appId, false);
            // A null result returns before the sets are reset, so rules from an earlier load stay
            // in force.
            if (config == null) {
                return;
            }
            try {
                // Both maps are replaced before parsing, so an empty or missing rule list clears
                // all earlier rules.
                defaultKeys = new HashSet<>();
                keysByEvent = new HashMap<>();
                JSONArray rules = config.filterRules;
                if (rules == null || rules.length() == 0) {
                    return;
                }
                int length = rules.length();
                for (int i = 0; i < length; i++) {
                    // A malformed rule throws out of the loop; rules read before it are kept and
                    // later ones are lost.
                    JSONObject rule = rules.getJSONObject(i);
                    boolean has = rule.has("key");
                    boolean has2 = rule.has("value");
                    // Rules lacking "key" or "value" are skipped; a later rule for the same event
                    // replaces an earlier one.
                    if (has && has2) {
                        String key = rule.getString("key");
                        JSONArray values = rule.getJSONArray("value");
                        if (values != null) {
                            HashSet<String> keys = DeepLinkBuilder.toStringSet(values);
                            if (keys != null) {
                                if (key.equals("_MTSDK_Default_")) {
                                    defaultKeys = keys;
                                } else {
                                    keysByEvent.put(key, keys);
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
        } catch (Throwable th) {
            CrashReporter.recordCrash(this, th);
        }
    }
}
