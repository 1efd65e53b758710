/*
 * Hands out the active HighAvailableStore and reports whether the high-availability feature should
 * be used. getStore returns an FcsNextManager when the checker says the next path is enabled, and
 * otherwise the provider's store. Each is cached in its own static field under the class lock.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.plugin.PluginRegistry;

import unnamed.StringUtils;

public class HighAvailableManager {
    private static HighAvailableStore fcsStore;
    private static HighAvailableStore plainStore;

    public synchronized static HighAvailableStore getStore() {
        if (HighAvailableChecker.isEnabled()) {
            HighAvailableStore fcsNextManager = fcsStore;
            if (fcsNextManager == null) {
                fcsNextManager = new FcsNextManager();
                fcsStore = fcsNextManager;
            }
            return fcsNextManager;
        }

        HighAvailableStore highAvailableStore = plainStore;
        if (highAvailableStore == null) {
            // A null store from the provider is not cached, so the lookup repeats on the next
            // call.
            highAvailableStore = PluginRegistry.getInstance().getProvider().getStore();
            plainStore = highAvailableStore;
        }
        return highAvailableStore;
    }

    public static boolean checkEnabled() {
        boolean mixStoreEnabled = ResponseHandler.isMixStoreEnabled();
        boolean enabled = AccountManager.isFcsOptionEnabled();
        boolean hasSource = HighAvailableChecker.isAvailable();

        // All three must hold, and the three flags are logged on each call.
        boolean active = mixStoreEnabled && enabled && hasSource;

        StringUtils.logFlag(StringUtils.buildStatus(mixStoreEnabled, enabled, "current mix store enable = ", ",enableFcs option = ", ",fcsRuntimeAvailable = "),
            hasSource, "HighAvailableManager");
        return active;
    }

}
