/*
 * Abstract base that builds a subclass-supplied HighAvailableObject once the high-available
 * environment has started, then hooks its HTTP request tracker to the event reporter. init must
 * have completed before setupConnectionQuery, which reads the object to install a network-type
 * query on its communicator.
 */
package com.netease.nimlib.v2.fcs;

import com.netease.nim.highavailable.HighAvailableNetworkCallback;
import com.netease.nim.highavailable.HighAvailableNetworkCommunicator;
import com.netease.nim.highavailable.HighAvailableObject;
import com.netease.nim.highavailable.HighAvailableTrackerCallback;
import com.netease.nim.highavailable.HighAvailableVoidCallback;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.highavailable.HighAvailableEnvironment;
import com.netease.nimlib.highavailable.HighAvailableTrackerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.EventReporter;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.util.StringUtils;

import org.json.JSONObject;

abstract class HighAvailableObjectManager {

    private HighAvailableNetworkCommunicator communicator;
    private volatile HighAvailableObject highAvailableObject;

    protected volatile boolean initialized = false;
    private volatile boolean initializing = false;

    /**
     * The lock serializes calls only up to HighAvailableEnvironment.start; the object is created
     * later inside its callback, which re-checks initialized so a callback arriving after another
     * has finished skips creating a second object.
     */
    public synchronized void init(final HighAvailableVoidCallback callback) {
        if (initialized) {
            // Like the asynchronous path, this early return calls the callback only when it is
            // not null.
            if (callback != null) {
                callback.onCallBack();
            }
            return;
        }

        HighAvailableEnvironment.start(new HighAvailableVoidCallback() {
            @Override
            public void onCallBack() {
                LogFacade.logWarn(TAG, "startHighAvailableEnvironment onCallBack,createHAvailableObject,SDKCache.getAppKey() = " + AppContext.getAppKey());
                if (initialized) {
                    LogFacade.logWarn(TAG, "V2 HighAvailable already init, skip createHAvailableObject");
                    if (callback != null) {
                        callback.onCallBack();
                    }
                    return;
                }

                highAvailableObject = createHighAvailableObject();
                registerHavTracker();
                // Set only after the object is assigned and the tracker registered; as both fields
                // are volatile, a thread that reads initialized as true also sees the object.
                initialized = true;

                if (callback != null) {
                    callback.onCallBack();
                }
            }
        });
    }

    public abstract HighAvailableObject createHighAvailableObject();

    /**
     * Any error while registering is logged and swallowed, so a tracker failure never stops init
     * from completing; the registry flag is set only when setHavHttpRequestTracker returned
     * normally.
     */
    private void registerHavTracker() {
        try {
            if (highAvailableObject == null) {
                return;
            }
            highAvailableObject.getHighAvailableTracker().setHavHttpRequestTracker(new HighAvailableTrackerCallback() {
                @Override
                public void onHavHttpRequestTrackerReport(String log) {
                    // Empty reports are dropped, and a report that is not valid JSON or fails to
                    // be reported is logged instead of breaking the tracker.
                    if (StringUtils.isEmpty((CharSequence) log)) {
                        return;
                    }
                    try {
                        EventReporter.getInstance().reportHavHttpRequest(new JSONObject(log));
                    } catch (Throwable t) {
                        LogFacade.logErrorWithThrowable(TAG, "onHavHttpRequestTrackerReport error", t);
                    }
                }
            });
            HighAvailableTrackerRegistry.setTrackerRegistered(true);
            LogFacade.logVerbose(TAG, "registerHavHttpRequestTracker success");
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "registerHavHttpRequestTracker error", e);
        }
    }

    public void setupConnectionQuery() {
        // The query is installed once per manager, so later calls do nothing; highAvailableObject
        // must already be set by init.
        if (communicator == null) {
            communicator = highAvailableObject.getHighAvailableNetworkCommunicator();
            communicator.setConnectionTypeQuery(new HighAvailableNetworkCallback() {

                @Override
                public int queryConnectionType() {
                    // Checks run in the order Wi-Fi, mobile, then not connected; a connection that
                    // is neither Wi-Fi nor mobile yet connected stays CONNECTION_UNKNOWN. The
                    // enum's ordinal is returned, so the value depends on the declaration order of
                    // ConnectionType.
                    HighAvailableNetworkCommunicator.ConnectionType type = HighAvailableNetworkCommunicator.ConnectionType.CONNECTION_UNKNOWN;
                    if (NetworkUtils.isWifi(AppContext.getContext())) {
                        type = HighAvailableNetworkCommunicator.ConnectionType.CONNECTION_WIFI;
                    } else if (NetworkUtils.isMobileNetwork(AppContext.getContext())) {
                        type = HighAvailableNetworkCommunicator.ConnectionType.CONNECTION_XG;
                    } else if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                        type = HighAvailableNetworkCommunicator.ConnectionType.CONNECTION_NONE;
                    }
                    return type.ordinal();
                }
            });
        }
    }

    private static final String TAG = "V2HighAvailableObjectManager";
}
