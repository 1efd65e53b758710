/*
 * Plugin entry for the high-availability module. It supplies an FcsNextManager, the default
 * business extension and the shared HighAvailableObjectManager factory. It contributes no event
 * handlers, no response handlers and no attachment parsing, and its lifecycle hooks do nothing.
 */
package com.netease.nimlib.highavailablenext.plugin;

import android.content.Context;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.plugin.BizPlugin;
import com.netease.nimlib.biz.plugin.FcsManager;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.EventHandler;
import com.netease.nimlib.highavailable.HighAvailableObjectFactory;
import com.netease.nimlib.highavailable.HighAvailableObjectManager;
import com.netease.nimlib.plugin.ModulePlugin;
import com.netease.nimlib.plugin.PluginEntry;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.v2.fcs.FcsNextManager;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

@PluginEntry
public class Plugin implements BizPlugin, ModulePlugin {

    /**
     * Nothing to set up here; the network-config and pre- and post-init hooks below are empty as
     * well.
     */
    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onNetworkConfig(Context context, boolean useIpv6, boolean usingHttpDns) {

    }

    @Override
    public void onPreInit(Context context) {

    }

    @Override
    public void onPostInit(Context context) {

    }

    @Override
    public FcsManager createFcsManager(String appKey, int bootTimeout) {
        // Each call builds a new manager from the given app key and boot timeout, with no caching.
        return new FcsNextManager(appKey, bootTimeout);
    }

    @Override
    public Map<Class<?>, Class<? extends EventHandler>> getEventHandlerClasses() {
        // Immutable empty map, so this plugin registers no event handlers and callers cannot add
        // any to it.
        return Collections.emptyMap();
    }

    @Override
    public MsgAttachment parseAttachment(int type, JSONObject data) {
        // Null for every type and data, so no attachment is parsed by this plugin.
        return null;
    }

    @Override
    public Map<Class<? extends BizResponse>, ResponseHandler> getResponseHandlers() {
        return Collections.emptyMap();
    }

    @Override
    public com.netease.nimlib.biz.plugin.BizExtension createBizExtension() {
        return new com.netease.nimlib.biz.plugin.DefaultBizExtension();
    }

    @Override
    public HighAvailableObjectFactory getHighAvailableObjectFactory() {
        // Returns the same singleton on every call, so all callers share one factory.
        return HighAvailableObjectManager.getInstance();
    }
}
