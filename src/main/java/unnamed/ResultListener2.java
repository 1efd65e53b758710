package unnamed;

/**
 * Callback that receives one ImageTransformInfo result.
 */
public interface ResultListener2 {
    void onResult(ImageTransformInfo imageTransformInfo);
}
