package unnamed;

import android.view.GestureDetector;

/**
 * Gesture listener that keeps all default callbacks of SimpleOnGestureListener.
 */
public final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
}
