/*
 * Callback interface that is handed each MotionEvent as a touch is dispatched.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchDispatchListener {
    void onDispatchTouchEvent(MotionEvent motionEvent);
}
