/*
 * Binder interface for reading a remote service's counters, settings object and enabled flag; any
 * call can throw RemoteException across the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteDeviceService extends IInterface {
   int getCount() throws RemoteException;

   SettingsBean getConfig() throws RemoteException;

   int getStatus() throws RemoteException;

   int getVersion() throws RemoteException;

   boolean isEnabled() throws RemoteException;
}
