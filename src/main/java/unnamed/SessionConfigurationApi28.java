/*
 * Wraps a platform camera2 SessionConfiguration behind the SessionConfigurationImpl interface. The
 * framework object is built once in the constructor, and the session type, executor, callbacks,
 * parameters, input configuration, equals and hashCode all go through to it. Its output
 * configurations are rewrapped once at construction into OutputConfig objects, with the inner
 * implementation picked by the running SDK level. getOutputConfigurations returns that fixed list
 * rather than querying the framework again.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class SessionConfigurationApi28 implements SessionConfigurationImpl {

    public final List outputConfigurations;

    public final android.hardware.camera2.params.SessionConfiguration sessionConfiguration;

    public SessionConfigurationApi28(ArrayList outputs, androidx.camera.core.impl.utils.executor.b executor, SessionStateCallback sessionStateCallback) {

        // Outputs are converted through OutputConfigMapper.map before the framework object is
        // built. The wrapped list below is taken from what that object reports, not from the
        // argument.
        android.hardware.camera2.params.SessionConfiguration sessionConfiguration = new android.hardware.camera2.params.SessionConfiguration(0, OutputConfigMapper.map(outputs), executor, sessionStateCallback);
        this.sessionConfiguration = sessionConfiguration;
        List<OutputConfiguration> outputConfigurations = sessionConfiguration.getOutputConfigurations();
        ArrayList wrapped = new ArrayList(outputConfigurations.size());
        for (OutputConfiguration outputConfiguration : outputConfigurations) {
            OutputConfig outputConfig;
            // A null framework entry stays null, so positions still line up with the framework
            // list.
            if (outputConfiguration == null) {
                outputConfig = null;
            } else {
                int i = Build.VERSION.SDK_INT;
                SurfaceConfigBase surfaceOutputConfiguration;
                // The newest matching level wins: API 33 and up, 28 to 32, 26 to 27, and anything
                // older each get their own wrapper class.
                if (i >= 33) {
                    surfaceOutputConfiguration = new OutputConfigApi33(outputConfiguration);
                } else if (i >= 28) {
                    surfaceOutputConfiguration = new CameraOutputConfig(new OutputConfigurationHolder(outputConfiguration));
                } else if (i >= 26) {
                    surfaceOutputConfiguration = new SurfaceOutputConfiguration(new SurfaceConfigHolder(outputConfiguration));
                } else {
                    surfaceOutputConfiguration = new SurfaceConfigBase(new SurfaceConfigBaseHolder(outputConfiguration));
                }
                outputConfig = new OutputConfig(surfaceOutputConfiguration);
            }

            wrapped.add(outputConfig);
        }

        // The list is an unmodifiable copy built once, so callers cannot add or remove entries,
        // and later membership changes on the framework object do not show up here.
        this.outputConfigurations = Collections.unmodifiableList(wrapped);
    }

    @Override
    public final List getOutputConfigurations() {
        return this.outputConfigurations;
    }

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof SessionConfigurationApi28)) {
            return false;
        }

        // equals and hashCode both come from the framework object, so they stay consistent: two
        // wrappers are equal exactly when their framework configurations are.
        return this.sessionConfiguration.equals(((SessionConfigurationApi28) obj).sessionConfiguration);
    }

    @Override
    public final CameraCaptureSession.StateCallback getStateCallback() {
        return this.sessionConfiguration.getStateCallback();
    }

    @Override
    public final int hashCode() {
        return this.sessionConfiguration.hashCode();
    }

    @Override
    public final void setInputConfiguration(InputConfiguration2 inputConfiguration) {
        // Unwraps two layers of InputConfiguration2 to reach the platform input configuration.
        this.sessionConfiguration.setInputConfiguration(inputConfiguration.inputConfiguration.configuration);
    }

    @Override
    public final Object getFrameworkSession() {
        return this.sessionConfiguration;
    }

    @Override
    public final InputConfiguration2 getInputConfiguration() {
        return InputConfiguration2.wrap(this.sessionConfiguration.getInputConfiguration());
    }

    @Override
    public final Executor getExecutor() {
        return this.sessionConfiguration.getExecutor();
    }

    @Override
    public final void setSessionParameters(CaptureRequest captureRequest) {
        this.sessionConfiguration.setSessionParameters(captureRequest);
    }

    @Override
    public final int getSessionType() {
        return this.sessionConfiguration.getSessionType();
    }
}
