/*
 * Pinch listener that forwards each valid scale step, with its focus point, to the callback held
 * by a DraftHolder target. That callback is a ZoomController for type 0 and a ScaleHandler for any
 * other type. Begin always accepts the gesture, and end does nothing.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final int type;
    /**
     * Must be a DraftHolder whose callback matches type.
     */
    public final Object target;

    public ScaleListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    private void ignoreBegin(ScaleGestureDetector detector) {
    }

    private void ignoreEnd(ScaleGestureDetector detector) {
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                float scaleFactor = detector.getScaleFactor();
                // Returning false leaves the event unhandled, so ScaleGestureDetector keeps
                // accumulating until a finite factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A negative factor is dropped but still reported as handled.
                if (scaleFactor >= 0.0f) {
                    ((ZoomController) ((DraftHolder) obj).callback).applyZoom(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            default:
                float scaleFactor2 = detector.getScaleFactor();
                if (Float.isNaN(scaleFactor2) || Float.isInfinite(scaleFactor2)) {
                    return false;
                }
                if (scaleFactor2 >= 0.0f) {
                    ((ScaleHandler) ((DraftHolder) obj).callback).onScale(scaleFactor2, detector.getFocusX(), detector.getFocusY());
                }
                return true;
        }
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Both branches return true, so the detector goes on to deliver onScale calls.
        switch (this.type) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        switch (this.type) {
        }
    }
}
