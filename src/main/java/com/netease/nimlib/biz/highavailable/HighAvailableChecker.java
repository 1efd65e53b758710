/*
 * Decides which high-availability file path is active, based on an AB-test switch and the plugin
 * registry.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.plugin.PluginRegistry;

public final class HighAvailableChecker {

    private static boolean isEnabledFor(PluginRegistry pluginRegistry) {
        return ABTestConfigHelper.isFcsNextActive() && pluginRegistry.getFcsRuntime() != null;
    }

    public static boolean isFcsMode() {
        PluginRegistry pluginRegistry = PluginRegistry.getInstance();
        // The two modes exclude each other: with the next switch on and a runtime present,
        // isFcsMode is false, so isAvailable is true when either the next path or plain FCS
        // through isFcsEnabled is usable.
        return !isEnabledFor(pluginRegistry) && pluginRegistry.isFcsEnabled();
    }

    public static boolean isAvailable() {
        return isEnabled() || isFcsMode();
    }

    public static boolean isEnabled() {
        return isEnabledFor(PluginRegistry.getInstance());
    }
}
