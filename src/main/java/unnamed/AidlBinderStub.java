/*
 * Abstract Binder base for IRemoteDeviceService implementations, with a descriptor string built
 * once when the class loads.
 */
package unnamed;

import android.os.Binder;

/**
 * Binder Stub
 */
public abstract class AidlBinderStub extends Binder implements IRemoteDeviceService {
    public static final String descriptor = ViewUtils.decode(ViewUtils.stubDescriptorData);
}
