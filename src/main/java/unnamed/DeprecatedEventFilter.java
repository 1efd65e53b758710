/*
 * Keeps a process-wide set of deprecated event names and a list of per-event deprecated-parameter
 * configs, both rebuilt by loadConfig from the app settings' event config JSON.
 * removeDeprecatedEvents then strips events whose name is in that set from a caller's list, but
 * only while enabled is true. Both methods send any Throwable to CrashReporter and return at once
 * when their key is in CrashReporter.crashedObjects: the class for the static method, the instance
 * for loadConfig.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEventFilter {
   public static final ArrayList deprecatedParamConfigs = new ArrayList<>();
   public static final HashSet deprecatedEvents = new HashSet<>();
   public static final DeprecatedEventFilter instance = new DeprecatedEventFilter();
   public static boolean enabled;

      /**
       * Removes through the iterator, so the caller's list shrinks in place and the remaining
       * events keep their order; the items must be AppEvent.
       */
      public static final void removeDeprecatedEvents(ArrayList list) {
         if (CrashReporter.crashedObjects.contains(DeprecatedEventFilter.class)) {
            return;
         }
         try {
            if (enabled) {
               Iterator<AppEvent> it = list.iterator();
               while (it.hasNext()) {
                  if (deprecatedEvents.contains(it.next().getName())) {
                     it.remove();
                  }
               }
            }
         } catch (Throwable e) {
            CrashReporter.handleThrowable(DeprecatedEventFilter.class, e);
         }
      }

      /**
       * Synchronized so two loads do not interleave their clear and add steps on the shared
       * collections.
       */
      public final synchronized void loadConfig() {
         if (CrashReporter.crashedObjects.contains(this)) {
            return;
         }
         try {
            // A null settings result returns early and leaves the previous collections untouched.
            AppSettings settings = EventProcessor.getAppSettings(FacebookSdk.b(), false);
            if (settings == null) {
               return;
            }
            String configJson = settings.eventConfigJson;
            // Only non-empty JSON triggers a rebuild; both collections are cleared before parsing,
            // so an error midway leaves them partly filled.
            if (configJson != null && configJson.length() > 0) {
               JSONObject eventsJson = new JSONObject(configJson);
               deprecatedParamConfigs.clear();
               deprecatedEvents.clear();
               Iterator<String> keys = eventsJson.keys();
               while (keys.hasNext()) {
                  String key = keys.next();
                  JSONObject eventJson = eventsJson.getJSONObject(key);
                  if (eventJson == null) {
                     continue;
                  }
                  // A key flagged is_deprecated_event goes into the name set only. Any other key
                  // becomes a config with an empty param list that is replaced when
                  // deprecated_param exists, e.g. key buy with deprecated_param [x] yields config
                  // buy with params [x].
                  if (eventJson.optBoolean("is_deprecated_event")) {
                     HashSet<String> set = deprecatedEvents;
                     set.add(key);
                  } else {
                     JSONArray rules = eventJson.optJSONArray("deprecated_param");
                     DeprecatedEventConfig config = new DeprecatedEventConfig(Objects.requireNonNull(key), new ArrayList());
                     if (rules != null) {
                        config.setDeprecatedParams(DeepLinkBuilder.jsonArrayToList(rules));
                     }
                     deprecatedParamConfigs.add(config);
                  }
               }
            }
         } catch (Exception e) {
            // a malformed config is ignored
         } catch (Throwable e) {
            // Errors that are not Exceptions are passed to CrashReporter with the instance as key.
            CrashReporter.handleThrowable(this, e);
         }
      }
}
