/*
 * Client side of a Binder interface: each call packs the interface descriptor, plus the constant
 * 2000 for all but getCount, into a fresh Parcel and sends it to remote under a fixed transaction
 * code. It then rethrows any exception the remote side reported and decodes the reply. Both
 * Parcels are recycled on every path, including errors. Nothing here sets remote, so it must be
 * assigned before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AidlServiceProxy implements IRemoteDeviceService {
   /**
    * Binder that every transaction goes to; asBinder hands back this same object, and while it is
    * null every call fails with a NullPointerException.
    */
   public IBinder remote;

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public int getCount() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      int result;
      try {
         data.writeInterfaceToken(RemoteDeviceServiceContract.DESCRIPTOR);
         // Code 12 carries only the descriptor; flag 0 makes this a blocking call that fills reply
         // before returning.
         this.remote.transact(12, data, reply, 0);
         // Must run before readInt, because it throws when the remote side wrote an exception
         // instead of a result.
         reply.readException();
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public int getStatus() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      int result;
      try {
         data.writeInterfaceToken(RemoteDeviceServiceContract.DESCRIPTOR);
         data.writeInt(2000);
         this.remote.transact(1, data, reply, 0);
         reply.readException();
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public int getVersion() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      int result;
      try {
         data.writeInterfaceToken(RemoteDeviceServiceContract.DESCRIPTOR);
         data.writeInt(2000);
         this.remote.transact(7, data, reply, 0);
         reply.readException();
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public boolean isEnabled() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken(RemoteDeviceServiceContract.DESCRIPTOR);
         data.writeInt(2000);
         this.remote.transact(3, data, reply, 0);
         reply.readException();
         boolean enabled;
         // The reply encodes the boolean as an int, and any nonzero value counts as true.
         if (reply.readInt() != 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         return enabled;
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public SettingsBean getConfig() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken(RemoteDeviceServiceContract.DESCRIPTOR);
         data.writeInt(2000);
         this.remote.transact(2, data, reply, 0);
         reply.readException();
         // A leading int of 0 means no config and yields null; otherwise SettingsBean reads its
         // fields from the rest of the same reply.
         return reply.readInt() != 0 ? new SettingsBean(reply) : null;
      } finally {
         reply.recycle();
         data.recycle();
      }
   }
}
