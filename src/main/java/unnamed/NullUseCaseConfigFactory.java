/*
 * Answers every capture type and mode with a null config, so no use-case configuration is
 * supplied.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

public final class NullUseCaseConfigFactory implements UseCaseConfigSource {
    @Override
    public final ConfigReader getConfig(UseCaseConfigFactory$CaptureType captureType, int captureMode) {
        return null;
    }
}
