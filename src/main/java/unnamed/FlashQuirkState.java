/*
 * Holds one boolean whose meaning depends on a type code fixed at construction. Most constructors
 * set it to whether a given camera quirk is present, read from the static quirk tables or from a
 * supplied QuirkSource. The two scan methods use the flag to decide whether any capture request in
 * a list sets a certain flash or auto-exposure mode. toString gives a metadata description only
 * for type 1. The static helper rebuilds a capture config snapshot with the flash mode forced to
 * off.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class FlashQuirkState {
    public final int type;
    public boolean flag;

    public FlashQuirkState(int i) {
        this.type = i;
        // Type 4 checks the core quirk table for SurfaceOrderQuirk, and type 5 checks the camera2
        // table for TorchIsClosedAfterImageCapturingQuirk. Any other value checks the camera2
        // table for StillCaptureFlashStopRepeatingQuirk.
        switch (i) {
            case 4:
                this.flag = CoreDeviceQuirks.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
            case 5:
                this.flag = Camera2DeviceQuirks.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.flag = Camera2DeviceQuirks.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    public FlashQuirkState(QuirkSource quirkSource, int i) {
        this.type = i;
        // Type 6 checks for UseTorchAsFlashQuirk; every other type checks for
        // Preview3AThreadCrashQuirk.
        switch (i) {
            case 6:
                this.flag = quirkSource.contains(UseTorchAsFlashQuirk.class);
                return;
            default:
                this.flag = quirkSource.contains(Preview3AThreadCrashQuirk.class);
                return;
        }
    }

    /**
     * Only the type is stored here, so flag keeps its default of false.
     */
    public FlashQuirkState(int i, boolean z) {
        this.type = i;
    }

    public boolean hasTorchFlashMode(ArrayList arrayList, boolean z) {
        // Returns false without scanning when either the quirk flag or the caller's condition is
        // false.
        if (!this.flag || !z) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Integer num = ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
            // Flash mode 2 is torch mode. Requests with no flash mode set are skipped.
            if (num != null && num.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFlashAeMode(ArrayList arrayList, boolean z) {
        if (!this.flag || !z) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            int intValue = ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE).intValue();
            // AE modes 2 and 3 are the auto-flash and always-flash modes; the first request using
            // either one ends the scan with true.
            if (intValue == 2 || intValue == 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Only type 1 gets custom text, in which the flag is reported as the horizontal-reversal
        // value and the other parts are fixed.
        if (this.type != 1) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("Metadata{mIsReversedHorizontal=");
        sb.append(this.flag);
        sb.append(", mIsReversedVertical=false, mLocation=null}");
        return sb.toString();
    }

    /**
     * Copies the snapshot's retry count, targets and options into a new builder. It then applies a
     * second update that sets FLASH_MODE to 0 (off); because this update is applied later, it
     * overrides any flash mode taken from the original options. The config is built from that
     * builder.
     */
    public static RelayStreamSnapshot withFlashModeOff(RelayStreamSnapshot relayStreamSnapshot) {
        ImForwardState imForwardState = new ImForwardState();
        imForwardState.retryCount = relayStreamSnapshot.retryCount;
        Iterator it = Collections.unmodifiableList(relayStreamSnapshot.targets).iterator();
        while (it.hasNext()) {
            ((HashSet) imForwardState.pendingSet).add((ActionTarget) it.next());
        }
        imForwardState.applyOptions(relayStreamSnapshot.options);
        MutableOptions options = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer valueOf = 0;
        options.insertOption(ConfigUpdate.keyOption(key), valueOf);
        imForwardState.applyOptions(new ConfigUpdate(FrozenOptions.from(options), 14));
        return imForwardState.toConfig();
    }
}
