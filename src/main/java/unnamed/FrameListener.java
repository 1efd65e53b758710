/*
 * Callbacks for each stage of an input frame's lifecycle (ready, skipped, failed or closed), each
 * receiving that frame.
 */
package unnamed;

/**
 * Listener that receives frames.
 */
public interface FrameListener {

    void onFrameReady(androidx.camera.core.f inputFrame);

    void onFrameSkipped(androidx.camera.core.f inputFrame);

    void onFrameFailed(androidx.camera.core.f inputFrame);

    void onFrameClosed(androidx.camera.core.f inputFrame);

}
