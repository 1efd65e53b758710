/*
 * Client-side Binder proxy for InvalidationService. Each call writes the service descriptor token
 * and then its arguments into a Parcel, and sends it to the remote IBinder under a fixed code: 1
 * registers, 2 unregisters, 3 notifies status. Register and unregister wait for a reply and
 * rethrow any exception the remote side reported, while notifyStatus is one-way.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements InvalidationService
{
    /**
     * Must be set before any call, since every method passes its data through it.
     */
    public IBinder remote;
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    @Override
    public final int registerCallback(final InvalidationCallback callback, final String name) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            // After the token, arguments must be written in the same order the receiving side
            // reads them.
            data.writeInterfaceToken(InvalidationService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(name);
            // Flag 0 makes this a blocking call that fills the reply parcel.
            this.remote.transact(1, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply; only after
            // it is the int result read.
            reply.readException();
            return reply.readInt();
        }
        finally {
            // Both parcels come from a pool and go back in finally, even when transact throws.
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final void notifyStatus(final int id, final String[] values) throws RemoteException {
        final Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(InvalidationService.DESCRIPTOR);
            data.writeInt(id);
            data.writeStringArray(values);
            // One-way call: no reply parcel.
            this.remote.transact(3, data, null, 1);
        }
        finally {
            data.recycle();
        }
    }
    
    @Override
    public final void unregisterCallback(final InvalidationCallback callback, final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(InvalidationService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(id);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
