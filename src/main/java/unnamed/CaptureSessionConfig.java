/*
 * Holds the settings for one camera capture session: an immutable snapshot of output
 * configurations, an executor, a state callback and an optional input configuration that can be
 * set after construction. The getters expose these through the SessionConfiguration interface,
 * while the session type, user tag and per-request hook are fixed or empty. Equality and hashing
 * depend only on the input configuration and the ordered outputs.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class CaptureSessionConfig implements SessionConfiguration {
    public InputConfiguration2 inputConfig = null;
    public final SessionStateCallback stateCallback;
    public final androidx.camera.core.impl.utils.executor.b executor;
    public final List<OutputConfig> outputConfigs;

    public CaptureSessionConfig(ArrayList arrayList, androidx.camera.core.impl.utils.executor.b bVar, SessionStateCallback sessionStateCallback) {
        // Copies the list before wrapping it, so later changes to the caller's list do not reach
        // this config and getOutputConfigs cannot be used to modify it.
        this.outputConfigs = Collections.unmodifiableList(new ArrayList(arrayList));
        this.stateCallback = sessionStateCallback;
        this.executor = bVar;
    }

    @Override
    public final int getSessionType() {
        return 0;
    }

    @Override
    public final void setInputConfig(InputConfiguration2 inputConfig) {
        this.inputConfig = inputConfig;
    }

    @Override
    public final InputConfiguration2 getInputConfig() {
        return inputConfig;
    }

    @Override
    public final List getOutputConfigs() {
        return this.outputConfigs;
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final CameraCaptureSession.StateCallback getStateCallback() {
        return this.stateCallback;
    }

    @Override
    public final void onCaptureRequest(CaptureRequest request) {
    }

    @Override
    public final Object getUserTag() {
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Outputs are compared by position, so the same outputs in another order are unequal; the
        // executor and state callback are not compared.
        if (!(object instanceof CaptureSessionConfig)) return false;
        CaptureSessionConfig captureSessionConfig = (CaptureSessionConfig) object;
        List list = captureSessionConfig.outputConfigs;
        if (!Objects.equals(this.inputConfig, captureSessionConfig.inputConfig)) return false;
        if (this.outputConfigs.size() != list.size()) return false;
        for (int i = 0; i < this.outputConfigs.size(); i++) {
            if (!((OutputConfig) this.outputConfigs.get(i)).equals(list.get(i))) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.outputConfigs.hashCode() ^ 0x1f;
        InputConfiguration2 inputConfiguration2 = this.inputConfig;
        // Both shifts compute x*31; with an empty output list (hash 1) and no input, i is 30, i2
        // is 930 and the result is 28830, and a null input always contributes 0.
        int i2 = (inputConfiguration2 == null ? 0 : inputConfiguration2.impl.configuration.hashCode()) ^ ((i << 5) - i);
        return (i2 << 5) - i2;
    }
}
