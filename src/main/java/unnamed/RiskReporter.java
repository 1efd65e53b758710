/*
 * Singleton that asks a risk service which event codes are active and keeps the result in
 * activeCodes. fetchAndStore builds a request from device data under lock and sends it.
 * parseResponse decodes the reply into an Ara and stores it in RiskConfigCache. refreshActiveCodes
 * then rebuilds the code set from that cache plus the local lists. isExcluded and
 * getActiveCodesString read the set under its own monitor, so callers can query while a refresh
 * runs on another thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.obdarel.sdk.pri_mini.Ara;
import com.obdarel.sdk.pri_mini.Foxnut;
import com.obdarel.sdk.pri_mini.TNative$aa;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RiskReporter {
    /**
     * Base codes that are always active unless the server or the whitelist removes them. Three
     * build codes also add code 18.
     */
    public static final Set<Integer> ALLOWED_CODES;
    public static final RiskReporter INSTANCE = new RiskReporter();
    /**
     * storage and config are not set here and must be assigned before fetchAndStore runs.
     */
    public EventTracker storage;
    public final HashSet whitelist = new HashSet();
    public final HashSet blacklist = new HashSet();
    public final HashSet activeCodes = new HashSet();
    /**
     * Serializes fetchAndStore so only one network fetch runs at a time.
     */
    public final Object lock = new Object();
    public final ObjectPool decoder = new ObjectPool(19);
    public ReporterSettings config;

    static {
        HashSet hashSet = new HashSet();
        hashSet.add(40);
        hashSet.add(43);
        hashSet.add(36);
        hashSet.add(45);
        hashSet.add(136);
        hashSet.add(143);
        hashSet.add(144);
        hashSet.add(114);
        hashSet.add(10002);
        hashSet.add(10003);
        int i = SdkBuildInfo.versionCode;
        if (i == 105668) {
            hashSet.add(18);
        } else if (i == 105928) {
            hashSet.add(18);
        } else if (i == 108168) {
            hashSet.add(18);
        }
        ALLOWED_CODES = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Returns null on a negative foxnut.a or on any exception. A value of 1, or a missing b, gives
     * an empty Ara. Otherwise b is logged and returned. Callers treat null as no change.
     */
    public static Ara parseResponse(byte[] bArr) {
        String str = ConfigKeys.primaryKey;
        try {
            Foxnut foxnut = new Foxnut();
            foxnut.a(new ByteReader(bArr));
            if (foxnut.a < 0) {
                return null;
            }
            if (1 == foxnut.a) {
                return new Ara();
            }
            Ara extraDataPacket = foxnut.b;
            if (extraDataPacket == null) {
                return new Ara();
            }
            Log.e("D" + SdkBuildInfo.versionCode, "s:" + extraDataPacket.a + ",v:" + extraDataPacket.c);
            for (Map.Entry<Integer, Integer> entry : extraDataPacket.e.entrySet()) {
            }
            Map<String, String> map = extraDataPacket.g;
            if (map != null) {
                for (String str2 : map.keySet()) {
                }
            }
            return extraDataPacket;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Returns 0 without fetching while the cache is valid. Otherwise it returns the fetch time in
     * milliseconds and rebuilds the codes. If a step throws, it returns what was measured so far.
     */
    public final long measureCollectTime(Context context) {
        if (RiskConfigCache.instance.isValid()) {
            return 0L;
        }
        long j = 0;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            fetchAndStore(context);
            j = System.currentTimeMillis() - currentTimeMillis;
            refreshActiveCodes();
            return j;
        } catch (Throwable unused) {
            return j;
        }
    }

    public final String getActiveCodesString() {
        StringBuilder sb = new StringBuilder();
        synchronized (this.activeCodes) {
            Iterator it = this.activeCodes.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(num);
            }
        }
        return sb.toString();
    }

    /**
     * Returns true for any code missing from activeCodes, including every code before the first
     * refresh, since the set starts empty.
     */
    public final boolean isExcluded(int i) {
        boolean z;
        synchronized (this.activeCodes) {
            z = !this.activeCodes.contains(Integer.valueOf(i));
        }
        return z;
    }

    /**
     * Server entries with value 0 turn codes on and any other value turns them off, starting from
     * ALLOWED_CODES. The blacklist is added next and the whitelist removed last, so the whitelist
     * wins. For example, 40 mapped to 1 is dropped, added back if blacklisted, and dropped again
     * if also whitelisted.
     */
    public final void refreshActiveCodes() {
        Map map;
        try {
            Ara cached = RiskConfigCache.instance.get();
            if (cached == null || (map = cached.e) == null) {
                map = Collections.EMPTY_MAP;
            }
            HashSet hashSet = new HashSet();
            HashSet hashSet2 = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (((Integer) entry.getValue()).intValue() == 0) {
                    hashSet.add(entry.getKey());
                } else {
                    hashSet2.add(entry.getKey());
                }
            }
            // The set is cleared and refilled inside one lock, so readers never see it half
            // rebuilt.
            synchronized (this.activeCodes) {
                this.activeCodes.clear();
                this.activeCodes.addAll(ALLOWED_CODES);
                this.activeCodes.addAll(hashSet);
                this.activeCodes.removeAll(hashSet2);
                synchronized (this.blacklist) {
                    this.activeCodes.addAll(this.blacklist);
                }
                synchronized (this.whitelist) {
                    this.activeCodes.removeAll(this.whitelist);
                }
            }
        } catch (Throwable unused) {
        }
    }

    public final void fetchAndStore(Context context) {
        try {
            synchronized (this.lock) {
                RiskConfigCache configCache = RiskConfigCache.instance;
                if (configCache.isValid()) {
                    // The last successful fetch time is read from key 501.
                    long lastTime = EventTracker.readLong(context, "501");
                    Ara cached = configCache.get();
                    // The refresh interval is cached.f in seconds when positive, and 57600 seconds
                    // otherwise. For example, with f = 3600, a fetch 30 minutes after the last one
                    // returns early. Math.abs also treats a clock moved backwards as recent.
                    long j = 57600;
                    if (cached != null) {
                        long j2 = cached.f;
                        if (j2 > 0) {
                            j = j2;
                        }
                    }
                    if (Math.abs(System.currentTimeMillis() - lastTime) <= j * 1000) {
                        return;
                    }
                }
                ConsentChecker consentChecker = this.config.consentChecker;
                if (consentChecker == null) {
                    // Falls back to the default checker when none is configured.
                    consentChecker = ReporterOptions.DEFAULT_CONSENT_CHECKER;
                }
                boolean granted = consentChecker.isGranted();
                byte[] buildRequestBody = buildRequestBody(context, granted);
                // An empty body means the request could not be built, so no network call is made.
                if (buildRequestBody.length == 0) {
                    return;
                }
                Ara parseResponse = parseResponse((byte[]) MainThreadHandler.request(4, buildRequestBody, 8120, 18120, this.decoder).data);
                if (parseResponse == null) {
                    return;
                }
                // The cache records whether consent was given. The timestamp is written only with
                // consent.
                configCache.update(parseResponse, granted);
                if (granted) {
                    EventTracker eventTracker = this.storage;
                    eventTracker.writeString(context, "501", "" + System.currentTimeMillis(), true);
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Builds a string-keyed map of build code, channel, cached state, device fingerprint and, only
     * with consent, the device id, with a fixed placeholder used otherwise. A native call then
     * encodes the map. If that call throws or returns a non-zero result code, the method returns
     * an empty array.
     */
    public final byte[] buildRequestBody(Context context, boolean z) {
        byte[] bArr = new byte[0];
        HashMap hashMap = new HashMap();
        hashMap.put("1", StringHelper.builder("").append(SdkBuildInfo.versionCode).toString());
        ReporterSettings settings = this.config;
        // A null or empty channel is sent as an empty string.
        hashMap.put("101", !TextUtils.isEmpty(settings.channel) ? settings.channel : "");
        Ara cached = RiskConfigCache.instance.get();
        if (cached != null) {
            hashMap.put("2026", String.valueOf(cached.a));
            hashMap.put("2027", String.valueOf(cached.c));
        }
        hashMap.put("207", DeviceFingerprint.INSTANCE.collect(context).value);
        if (z) {
            hashMap.put("264", DeviceIdSource.getId());
        } else {
            hashMap.put("264", "PPNA");
        }
        SparseArray<Object> response;
        try {
            SparseArray<Object> sparseArray = new SparseArray<>();
            String str = ConfigKeys.primaryKey;
            response = TNative$aa.e209201_D0143CA805D77A12(sparseArray, context, hashMap, 0);
        } catch (Throwable unused) {
            return bArr;
        }
        return ActivityStack.getResultCode(response) == 0 ? ActivityStack.getPayload(response) : bArr;
    }
}
