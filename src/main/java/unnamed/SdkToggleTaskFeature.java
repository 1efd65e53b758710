/*
 * Runs the callback for one feature toggle: kind, fixed at construction, picks one of sixteen
 * numbered branches or the default, and onCompleted applies the fetched on/off value to that
 * feature's static state. Only kind 0 acts on false; every other branch does nothing unless
 * enabled is true. Most branches share one guard: skip when the feature's class is in
 * GuardPolicy.crashedObjects, otherwise run inside a try whose Throwable goes to
 * GuardPolicy.handleThrowable. Cases 2, 4, 6 and 7 read app settings through SettingsManager for
 * the current application ID, keep what they load in static fields, and then derive an enabled
 * flag from those fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Moved unchanged from SdkToggleTask.java: the Facebook feature-toggle callback (onCompleted), which
 * needs the Facebook internals and SvgaLoader. Stays in build-excludes.txt.
 */
public final class SdkToggleTaskFeature implements FeatureCallback {
    /**
     * Selects the branch in onCompleted; the values 0 to 15 have their own case and any other
     * value, negative or larger, runs the default branch. The constructor makes no range check, so
     * a kind of 16 or -1 is accepted and later reaches the CrashGuard branch.
     */
    public final int kind;

    public SdkToggleTaskFeature(int kind) {
        this.kind = kind;
    }

    /**
     * Called with the fetched toggle state; most cases act only when enabled is true, and only
     * case 0 also acts on false.
     */
    @Override
    public void onCompleted(boolean enabled) {
        int kind = this.kind;
        boolean fallback = false;
        // Every case ends in return, so no case falls through into the next one.
        switch (kind) {
            case 0:
                // On true the store's active flag is set to true; the else branch mirrors it with
                // false, so kind 0 follows the toggle both ways, e.g. onCompleted(false) after
                // onCompleted(true) turns it back off.
                if (enabled) {
                    EventStore eventStore = EventStore.instance;
                    // A class listed in GuardPolicy.crashedObjects has already failed once;
                    // skipping it keeps one failing feature from throwing again on every toggle.
                    if (!GuardPolicy.crashedObjects.contains(EventStore.class)) {
                        try {
                            EventStore.active.set(true);
                        } catch (Throwable e) {
                            // The error goes to GuardPolicy.handleThrowable with the class as key
                            // instead of leaving onCompleted; the later cases use the same pattern
                            // with their own class or instance.
                            GuardPolicy.handleThrowable(EventStore.class, e);
                        }
                    }
                } else {
                    EventStore eventStore = EventStore.instance;
                    if (!GuardPolicy.crashedObjects.contains(EventStore.class)) {
                        try {
                            EventStore.active.set(false);
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(EventStore.class, e);
                        }
                    }
                }
                return;
            case 1:
                if (enabled) {
                    ModuleParams moduleParams = ModuleParams.instance;
                    if (!GuardPolicy.crashedObjects.contains(ModuleParams.class)) {
                        try {
                            // A failure to schedule the task is swallowed here, so it never
                            // reaches the outer handler and never marks ModuleParams as crashed.
                            try {
                                // Hands a new ReportDelayTask to the executor returned by
                                // FacebookSdk.getExecutor; onCompleted gets no result back from
                                // that task.
                                FacebookSdk.getExecutor().execute(new ReportDelayTask(13));
                            } catch (Exception e) {
                                FacebookSdk sdk = FacebookSdk.INSTANCE;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(ModuleParams.class, e);
                        }
                    }
                }
                return;
            case 2:
                // Example: a parsed set of two entries makes SignatureState.enabled true, and
                // later calls skip the query; an empty set leaves it false, so the next enabled
                // callback with kind 2 queries the settings again.
                if (enabled) {
                    SignatureState signatureState = SignatureState.instance;
                    Set crashedObjects = GuardPolicy.crashedObjects;
                    // The class guard is checked here and the instance guard one level in, so a
                    // failure while loading is recorded against the instance, and one afterwards,
                    // in the isEmpty step, against the class.
                    if (!crashedObjects.contains(SignatureState.class)) {
                        try {
                            // Runs once: after the flag is set, later calls skip the settings
                            // query.
                            if (!SignatureState.enabled) {
                                SignatureState state = SignatureState.instance;
                                if (!crashedObjects.contains(state)) {
                                    try {
                                        // Reads the app's settings for the current application ID;
                                        // when this returns null nothing is loaded and
                                        // deprecatedParams keeps whatever it held before.
                                        AppSettings settings = SettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            JSONArray deprecatedRestrictedParamsArray = settings.signatureParams;
                                            // The check is made on the instance as well as the
                                            // class, so a failure recorded against either one
                                            // stops the load.
                                            boolean crashed = crashedObjects.contains(state);
                                            HashSet params = null;
                                            if (!crashed) {
                                                try {
                                                    HashSet parsed;
                                                    try {
                                                        parsed = StringUtils.jsonArrayToSet(deprecatedRestrictedParamsArray);
                                                        // A null or unparsable array becomes an empty set,
                                                        // so the isEmpty check below sees a set and the
                                                        // feature stays off.
                                                        if (parsed == null) {
                                                            parsed = new HashSet<>();
                                                        }
                                                    } catch (Exception e) {
                                                        // Any Exception from the parse, not only a JSON
                                                        // error, also yields an empty set.
                                                        parsed = new HashSet<>();
                                                    }
                                                    params = parsed;
                                                } catch (Throwable e) {
                                                    GuardPolicy.handleThrowable(state, e);
                                                }
                                            }
                                            // This stays null only when the parse step failed or
                                            // was skipped; the isEmpty call below then throws, and
                                            // the outer catch records the crash.
                                            SignatureState.deprecatedParams = params;
                                        }
                                    } catch (Throwable e) {
                                        // A throw from the query or from reading the settings
                                        // skips the assignment of deprecatedParams, so its earlier
                                        // value is the one tested next.
                                        GuardPolicy.handleThrowable(state, e);
                                    }
                                }
                                // Enabled only when at least one deprecated parameter was loaded.
                                SignatureState.enabled = !SignatureState.deprecatedParams.isEmpty();
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(SignatureState.class, e);
                        }
                    }
                }
                return;
            case 3:
                if (enabled) {
                    // Called with no crashedObjects guard and no try, so anything it throws leaves
                    // onCompleted; cases 12 and 15 work the same way.
                    SessionReset.enable();
                }
                return;
            case 4:
                if (enabled) {
                    AdvertisingState advertisingState = AdvertisingState.instance;
                    // crashedObjects is read once into a local and serves both the class check and
                    // the instance check.
                    Set crashedObjects = GuardPolicy.crashedObjects;
                    if (!crashedObjects.contains(AdvertisingState.class)) {
                        try {
                            // As in case 2, the load runs only while the flag is false, so once
                            // the rules have produced true, later callbacks skip the query.
                            if (!AdvertisingState.enabled) {
                                AdvertisingState state = AdvertisingState.instance;
                                if (!crashedObjects.contains(state)) {
                                    try {
                                        AppSettings settings = SettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            // loadRules receives the settings' advertisingRules;
                                            // the test below reads only eventEntries and
                                            // paramEntries, e.g. no event entries and one param
                                            // entry still give true.
                                            state.loadRules(settings.advertisingRules);
                                        }
                                    } catch (Throwable e) {
                                        GuardPolicy.handleThrowable(state, e);
                                    }
                                }
                                // Enabled when either rule list has entries; fallback is always
                                // false here, so empty rules keep the feature off.
                                AdvertisingState.enabled = !AdvertisingState.eventEntries.isEmpty() || !AdvertisingState.paramEntries.isEmpty() ? true : fallback;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(AdvertisingState.class, e);
                        }
                    }
                }
                return;
            case 5:
                if (enabled) {
                    com.facebook.appevents.integrity.a integrityManager = com.facebook.appevents.integrity.a.a_3;
                    if (!GuardPolicy.crashedObjects.contains(com.facebook.appevents.integrity.a.class)) {
                        try {
                            com.facebook.appevents.integrity.a.b = true;
                            com.facebook.appevents.integrity.a.a_3.a();
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(com.facebook.appevents.integrity.a.class, e);
                        }
                    }
                }
                return;
            case 6:
                if (enabled) {
                    Set crashedObjects = GuardPolicy.crashedObjects;
                    if (!crashedObjects.contains(TokenConfig.class)) {
                        try {
                            // Unlike cases 2 and 4 there is no test of the enabled flag first, so
                            // every enabled callback with kind 6 queries the settings again.
                            TokenConfig config = TokenConfig.instance;
                            if (!crashedObjects.contains(config)) {
                                try {
                                    AppSettings settings = SettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        // Null settings leave any earlier tokenSettings value in
                                        // place, so a failed fetch does not clear a value already
                                        // loaded.
                                        TokenConfig.settings = settings.tokenSettings;
                                    }
                                } catch (Throwable e) {
                                    // A throw here is recorded against the instance and leaves
                                    // TokenConfig.settings as it was; the null check below still
                                    // runs.
                                    GuardPolicy.handleThrowable(config, e);
                                }
                            }
                            // Enabled when settings are present, whether just loaded or already
                            // held from before; the flag is never reset to false here.
                            if (TokenConfig.settings != null) {
                                TokenConfig.enabled = true;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(TokenConfig.class, e);
                        }
                    }
                }
                return;
            case 7:
                if (enabled) {
                    PlatformState platformState = PlatformState.instance;
                    Set crashedObjects = GuardPolicy.crashedObjects;
                    if (!crashedObjects.contains(PlatformState.class)) {
                        try {
                            // Also queried on every enabled callback; the array is parsed with
                            // StringUtils.jsonArrayToSet directly, without the empty-set fallback
                            // used in case 2.
                            PlatformState state = PlatformState.instance;
                            if (!crashedObjects.contains(state)) {
                                try {
                                    AppSettings settings = SettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        HashSet params = StringUtils.jsonArrayToSet(settings.platformParams);
                                        // A null parse result keeps the previous params, and the
                                        // feature turns on only if that set is non-empty.
                                        if (params != null) {
                                            PlatformState.params = params;
                                        }
                                    }
                                } catch (Throwable e) {
                                    GuardPolicy.handleThrowable(state, e);
                                }
                            }
                            // Read back from the static field, so a set kept from an earlier call
                            // can enable the feature even when this call's settings were null; the
                            // flag is only ever set to true here.
                            HashSet params = PlatformState.params;
                            if (params != null && !params.isEmpty()) {
                                PlatformState.enabled = true;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(PlatformState.class, e);
                        }
                    }
                }
                return;
            case 8:
                if (enabled) {
                    SessionTracker sessionTracker = SessionTracker.instance;
                    if (!GuardPolicy.crashedObjects.contains(SessionTracker.class)) {
                        try {
                            // loadRules runs before the emptiness test; a non-empty rule list sets
                            // the flag to true, and an empty one leaves whatever value it had.
                            SessionTracker.instance.loadRules();
                            if (!SessionTracker.rules.isEmpty()) {
                                SessionTracker.enabled = true;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(SessionTracker.class, e);
                        }
                    }
                }
                return;
            case 9:
                if (enabled) {
                    EventParameterFilter eventParameterFilter = EventParameterFilter.instance;
                    if (!GuardPolicy.crashedObjects.contains(EventParameterFilter.class)) {
                        try {
                            EventParameterFilter.instance.loadRules();
                            // Unlike the other cases, this one can also turn the filter off again
                            // when reloaded rules come back empty.
                            if (EventParameterFilter.eventEntries.isEmpty() && EventParameterFilter.paramEntries.isEmpty()) {
                                // Example: rules with one param entry and no event entries give
                                // true; a later reload with both lists empty sets it back to
                                // false.
                                EventParameterFilter.enabled = false;
                            } else {
                                EventParameterFilter.enabled = true;
                            }
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(EventParameterFilter.class, e);
                        }
                    }
                }
                return;
            case 10:
                if (enabled) {
                    boolean loaderEnabled = SvgaLoader.enabled;
                    try {
                        // Keeps the checked JSONException catch below valid.
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Builds a GET request to the application ID followed by
                        // /cloudbridge_settings, logs it under APP_EVENTS, then sends it; there is
                        // no crashedObjects check here, and only a JSONException is caught.
                        Object[] args = new Object[1];
                        GraphCallbackHolder graphCallbackHolder = new GraphCallbackHolder(0);
                        CloudSettingsRequest request = new CloudSettingsRequest(null,
                                FacebookSdk.getApplicationId().concat("/cloudbridge_settings"), null, HttpMethod.GET,
                                graphCallbackHolder);
                        // The request is the single argument filling the %s slot of the log
                        // format.
                        args[0] = request;
                        RequestLogger logger = SdkLogger.companion;
                        RequestLogger.log(LoggingBehavior.APP_EVENTS, "ck", " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                                args);
                        // Runs asynchronously; its result goes to GraphCallbackHolder, not back to
                        // this method.
                        request.executeAsync();
                    } catch (JSONException e) {
                        Object[] args = new Object[1];
                        RequestLogger logger = SdkLogger.companion;
                        LoggingBehavior loggingBehavior = LoggingBehavior.APP_EVENTS;
                        // On a JSONException the stack trace text fills the same %s slot, in the
                        // exception log line.
                        args[0] = RequestFactory.getStackTraceString(e);
                        RequestLogger.log(loggingBehavior, "ck", " \n\nGraph Request Exception: \n=============\n%s\n\n ", args);
                    }
                }
                return;
            case 11:
                if (enabled) {
                    com.facebook.appevents.gps.ara.a.b();
                }
                return;
            case 12:
                if (enabled) {
                    DeviceIdCollector.enable();
                }
                return;
            case 13:
                if (enabled) {
                    com.facebook.appevents.gps.topics.a.a();
                }
                return;
            case 14:
                if (enabled) {
                    ListenerRegistry listenerRegistry = ListenerRegistry.instance;
                    if (!GuardPolicy.crashedObjects.contains(ListenerRegistry.class)) {
                        try {
                            // The flag is set before refresh, so it stays true even if refresh
                            // throws and the class is marked crashed.
                            ListenerRegistry.enabled = true;
                            // refresh runs after the flag is set and inside the same try, so its
                            // failure goes to handleThrowable keyed on ListenerRegistry.class.
                            ListenerRegistry.instance.refresh();
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(ListenerRegistry.class, e);
                        }
                    }
                }
                return;
            case 15:
                if (enabled) {
                    ThreadPoolWarmup.enable();
                }
                return;
            default:
                if (enabled) {
                    CrashGuard crashGuard = CrashGuard.instance;
                    if (!GuardPolicy.crashedObjects.contains(CrashGuard.class)) {
                        try {
                            // Reached by any kind outside 0 to 15; as in case 14 the flag is set
                            // before loadRules, so it stays true if loadRules throws.
                            CrashGuard.enabled = true;
                            CrashGuard.instance.loadRules();
                        } catch (Throwable e) {
                            GuardPolicy.handleThrowable(CrashGuard.class, e);
                        }
                    }
                }
                return;
        }
    }
}
