/*
 * Static tables and checks for camera stream use cases, each identified by a long value. On API 33
 * and above the static block maps use-case values to the capture types they can serve, in one
 * table for single capture types and another for stream sharing; below API 33 both tables stay
 * empty. withStreamUseCase writes a use case into a new config only when it differs,
 * isCaptureTypeSupported looks a capture type up in the tables, and isImageCaptureStreamUse reads
 * capture options from a config.
 */
package unnamed;

import android.os.Build;

import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class StreamUseCaseCompat {
    public static final StreamUseCaseKey streamUseCaseKey;
    public static final HashMap streamSharingCaptureTypes;
    public static final HashMap supportedCaptureTypes;

    static {
        Long l;
        Long l2;
        Long l3;
        Long l4;
        // Config option under the camera2 stream use case name, typed as a primitive long.
        streamUseCaseKey = new StreamUseCaseKey("camera2.streamSpec.streamUseCase", Long.TYPE, null);
        HashMap hashMap = new HashMap();
        supportedCaptureTypes = hashMap;
        HashMap hashMap2 = new HashMap();
        streamSharingCaptureTypes = hashMap2;
        // Below API 33 no entries are added, and isCaptureTypeSupported returns false before
        // consulting them.
        if (Build.VERSION.SDK_INT >= 33) {
            HashSet hashSet = new HashSet();
            UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType = UseCaseConfigFactory$CaptureType.PREVIEW;
            hashSet.add(useCaseConfigFactory$CaptureType);
            UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType2 = UseCaseConfigFactory$CaptureType.METERING_REPEATING;
            hashSet.add(useCaseConfigFactory$CaptureType2);
            // Use case 4 serves PREVIEW and METERING_REPEATING; use case 1 also serves
            // IMAGE_ANALYSIS; 2 serves IMAGE_CAPTURE and 3 VIDEO_CAPTURE.
            l = 4L;
            hashMap.put(l, hashSet);
            HashSet hashSet2 = new HashSet();
            hashSet2.add(useCaseConfigFactory$CaptureType);
            hashSet2.add(useCaseConfigFactory$CaptureType2);
            UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType3 = UseCaseConfigFactory$CaptureType.IMAGE_ANALYSIS;
            hashSet2.add(useCaseConfigFactory$CaptureType3);
            l2 = 1L;
            hashMap.put(l2, hashSet2);
            HashSet hashSet3 = new HashSet();
            UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType4 = UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE;
            hashSet3.add(useCaseConfigFactory$CaptureType4);
            l3 = 2L;
            hashMap.put(l3, hashSet3);
            HashSet hashSet4 = new HashSet();
            UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType5 = UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE;
            hashSet4.add(useCaseConfigFactory$CaptureType5);
            l4 = 3L;
            hashMap.put(l4, hashSet4);
            HashSet hashSet5 = new HashSet();
            hashSet5.add(useCaseConfigFactory$CaptureType);
            hashSet5.add(useCaseConfigFactory$CaptureType4);
            hashSet5.add(useCaseConfigFactory$CaptureType5);
            // For stream sharing, use case 4 covers PREVIEW, IMAGE_CAPTURE and VIDEO_CAPTURE
            // together and use case 3 covers PREVIEW and VIDEO_CAPTURE.
            hashMap2.put(4L, hashSet5);
            HashSet hashSet6 = new HashSet();
            hashSet6.add(useCaseConfigFactory$CaptureType);
            hashSet6.add(useCaseConfigFactory$CaptureType5);
            hashMap2.put(3L, hashSet6);
        }
    }

    public static ConfigUpdate withStreamUseCase(ConfigReader configReader, long j) {
        StreamUseCaseKey streamUseCaseKey2 = streamUseCaseKey;
        // Returns null when the option already holds j, so callers can skip the update; otherwise
        // a MutableConfig built from the reader gets the new value and is wrapped in a
        // ConfigUpdate.
        if (!configReader.containsOption(streamUseCaseKey2) || ((Long) configReader.retrieveOption(streamUseCaseKey2)).longValue() != j) {
            MutableConfig l = MutableConfig.from(configReader);
            l.insertOption(streamUseCaseKey2, Long.valueOf(j));
            return new ConfigUpdate(l, 14);
        }
        return null;
    }

    public static boolean isCaptureTypeSupported(UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType, long j, List list) {
        if (!(Build.VERSION.SDK_INT >= 33)) {
            return false;
        }
        UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType2 = UseCaseConfigFactory$CaptureType.STREAM_SHARING;
        boolean z = false;
        // STREAM_SHARING needs the list to match the set for j: same size and every element found
        // in it. For j 3, [PREVIEW, VIDEO_CAPTURE] gives true and [PREVIEW] gives false; a list
        // repeating one member, such as [PREVIEW, PREVIEW], passes both tests too.
        if (useCaseConfigFactory$CaptureType == useCaseConfigFactory$CaptureType2) {
            HashMap hashMap = streamSharingCaptureTypes;
            Long valueOf = Long.valueOf(j);
            if (hashMap.containsKey(valueOf) && ((HashSet) hashMap.get(valueOf)).size() == list.size()) {
                Iterator it = list.iterator();
                boolean z2 = true;
                while (true) {
                    if (!it.hasNext()) {
                        z = z2;
                        break;
                    } else if (!((HashSet) hashMap.get(valueOf)).contains(it.next())) {
                        break;
                    } else {
                        z2 = true;
                    }
                }
            }
        } else {
            HashMap hashMap2 = supportedCaptureTypes;
            // Other types need only membership: IMAGE_ANALYSIS is true for use case 1 and false
            // for 4, and an unknown j gives false.
            if (hashMap2.containsKey(Long.valueOf(j)) && ((HashSet) hashMap2.get(Long.valueOf(j))).contains(useCaseConfigFactory$CaptureType)) {
                return true;
            }
        }
        return z;
    }

    public static boolean isImageCaptureStreamUse(ConfigReader configReader, UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType) {
        // A true disable flag wins over everything; an absent flag counts as false.
        if (((Boolean) configReader.retrieveOptionOrDefault(CaptureOptionKeys.streamUseCaseDisabledKey, Boolean.FALSE)).booleanValue()) {
            return false;
        }
        StreamUseCaseKey captureModeKey = Camera2Keys.captureModeKey;
        if (configReader.containsOption(captureModeKey)) {
            int intValue = ((Integer) configReader.retrieveOption(captureModeKey)).intValue();
            // Only IMAGE_CAPTURE with capture mode 2 returns true; an absent capture mode gives
            // false.
            if (useCaseConfigFactory$CaptureType == UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE && intValue == 2) {
                return true;
            }
        }
        return false;
    }
}
