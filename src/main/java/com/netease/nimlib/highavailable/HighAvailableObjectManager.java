/*
 * Singleton factory that builds high-availability objects through HighAvailableObjectNext and logs
 * each creation at verbose level.
 */
package com.netease.nimlib.highavailable;

import com.netease.nim.highavailable.HighAvailableObject;
import com.netease.nim.highavailable.HighAvailableObjectNext;
import com.netease.nimlib.log.cache.facade.LogFacade;

public class HighAvailableObjectManager extends HighAvailableObjectFactory {

    /**
     * Created eagerly at class load, so getInstance always returns this one shared instance.
     */
    private static final HighAvailableObjectManager INSTANCE = new HighAvailableObjectManager();

    public static HighAvailableObjectManager getInstance() {
        return INSTANCE;
    }

    @Override
    public HighAvailableObject createHighAvailableObject() {
        LogFacade.logVerbose("HighAvailableObjectManager", "createHAvailableObject");
        return HighAvailableObjectNext.createHAvailableObject();
    }
}
