/*
 * Runs one app-events action chosen by type. Type 0 registers the event as an attribution trigger,
 * and any other type sends it as a custom app event to the on-device processing service. Before
 * each call it checks a registry of classes that have already crashed, and skips the work if the
 * class is listed. A throwable from the call is recorded against that class instead of
 * propagating.
 */
package unnamed;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class EventLogTask implements Runnable {
    public final int type;
    public final String eventName;
    public final AppEvent event;

    public EventLogTask(String eventName, AppEvent event, int type) {
        this.type = type;
        this.eventName = eventName;
        this.event = event;
    }

    @Override
    public final void run() {
        AppEvent appEvent = this.event;
        String name = this.eventName;
        switch (this.type) {
            case 0:
                // Once GpsAraTriggersManager has a recorded crash, this case does nothing.
                if (!FailedClassRegistry.reportedObjects.contains(GpsAraTriggersManager.class)) {
                    try {
                        GpsAraTriggersManager.INSTANCE.registerTrigger(name, appEvent);
                        return;
                    } catch (Throwable th) {
                        FailedClassRegistry.recordCrash(GpsAraTriggersManager.class, th);
                        return;
                    }
                } else {
                    return;
                }
            default:
                Set set = FailedClassRegistry.reportedObjects;
                if (!set.contains(FacebookEventLogger.class)) {
                    try {
                        // The service call takes a list, so the single event is wrapped in a
                        // one-element list.
                        List appEvents = CollectionsKt.listOf(appEvent);
                        DatabaseLock databaseLock = DatabaseLock.zeroType;
                        // DatabaseLock has its own crash entry, separate from
                        // FacebookEventLogger's, so either can switch this path off.
                        if (!set.contains(DatabaseLock.class)) {
                            try {
                                databaseLock.sendEventToService(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, name, appEvents);
                                return;
                            } catch (Throwable th) {
                                FailedClassRegistry.recordCrash(DatabaseLock.class, th);
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable th) {
                        // The outer catch covers a failure to build the list or reach
                        // DatabaseLock, and records it against FacebookEventLogger.
                        FailedClassRegistry.recordCrash(FacebookEventLogger.class, th);
                    }
                }
        }
    }
}
