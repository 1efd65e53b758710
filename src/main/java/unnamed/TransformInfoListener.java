/*
 * A callback that receives one ImageTransformInfo result through onResult.
 */
package unnamed;

public interface TransformInfoListener {
    void onResult(ImageTransformInfo imageTransformInfo);
}
