/*
 * Adapts DemoCache's two custom-user-id stores to UserCoreImpl's reader and saver interfaces. The
 * int given at construction decides which store each call uses.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.DemoCache;

public final class ServiceIdAdapter implements UserCoreImpl.ServiceIdReader,
        UserCoreImpl.ServiceIdSaver {

    // Selects which DemoCache id store the reader or saver uses
    public final int variant;


    public ServiceIdAdapter(int i) {
        this.variant = i;
    }

    @Override
    public long read(long id) {
        // Any nonzero variant reads the BigR store; only 0 reads the plain custom id store.
        return (variant != 0) ? DemoCache.readBigRCustomUserId(id) :
                DemoCache.readCustomUserId(id);
    }

    @Override
    public void save(long id, long customId) {
        // Only variant 1 saves to the plain custom id store; 0 and every other value save to the
        // BigR store.
        switch (variant) {
            case 1:
                DemoCache.saveCustomUserId(id, customId);
                break;

            default:
                DemoCache.saveBigRCustomUserId(id, customId);
                break;
        }
    }

}
