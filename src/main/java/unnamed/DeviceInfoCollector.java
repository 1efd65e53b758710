/*
 * Background thread that fills a shared map with device identifiers from a provider, then wakes
 * one thread waiting on lock. Unless cancelled is already set, it stores IMEI, IMSI and Android ID
 * under fixed string keys, writing an empty string in place of any null value.
 */
package unnamed;

import android.util.Log;

import com.pelridor.xchat_core.tld.TuringImpl$init$errCode$2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfoCollector extends Thread {

    public final AtomicBoolean cancelled;
    public final HashMap infoMap;
    public final DeviceInfoProvider deviceInfo;
    public final Object lock;

    public DeviceInfoCollector(AtomicBoolean cancelled, HashMap infoMap, TuringImpl$init$errCode$2 deviceInfo, Object lock) {
        super();
        this.cancelled = cancelled;
        this.infoMap = infoMap;
        this.deviceInfo = deviceInfo;
        this.lock = lock;
    }

    @Override
    public final void run() {
        super.run();
        // When cancelled is set, nothing is stored and no notify is sent.
        if (!cancelled.get()) {
            String android_id;
            try {
                String imei = deviceInfo.getImei();
                infoMap.put("274", (imei != null ? imei : ""));
                String imsi = deviceInfo.getImsi();
                infoMap.put("276", (imsi != null ? imsi : ""));
                android_id = deviceInfo.getAndroidId();
                infoMap.put("275", (android_id != null ? android_id : ""));
            } catch (Throwable e) {
                Log.w("Turing", "invoke info impl exception");
            }
            // notify must hold the monitor of lock, hence the synchronized block; it wakes one
            // waiting thread at most.
            synchronized (lock) {
                lock.notify();
            }
        }
    }

}
