/*
 * Plugin-supplied source of the plain store, its configuration, and task lookup by key and id.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nimlib.highavailable.HighAvailableConfig;

public interface HighAvailableProvider {
    HighAvailableStore getStore();

    HighAvailableConfig getConfig();

    AbstractFcsManager findTask(String taskKey, int id);
}
