package unnamed;

import androidx.camera.core.ImageCaptureException;

/**
 * A function that may fail with an {@link ImageCaptureException}.
 */
public interface ThrowingFunction {
    /**
     * Applies this function to the given argument.
     *
     * @param input the function argument
     * @return the function result
     * @throws ImageCaptureException if an error occurs during the application of the function
     */
    Object apply(Object input) throws ImageCaptureException;
}
