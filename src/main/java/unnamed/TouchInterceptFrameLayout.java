/*
 * A FrameLayout that hands every touch first to the listener given to setOnTouchListener. If that
 * listener returns true, the children never receive the event. Children added without layout
 * params wrap their content.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class TouchInterceptFrameLayout extends FrameLayout {
   public View.OnTouchListener touchListener;

   public TouchInterceptFrameLayout(Context context) {
      super(context);
   }

   // The listener sees every touch before the children and can consume it
   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      View.OnTouchListener listener = this.touchListener;
      // With no listener, or one that returns false, normal dispatch runs.
      return listener != null && listener.onTouch(this, event) ? true : super.dispatchTouchEvent(event);
   }

   @Override
   public final FrameLayout.LayoutParams generateDefaultLayoutParams() {
      return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

   @Override
   public void setOnTouchListener(View.OnTouchListener listener) {
      // The listener is kept here rather than passed to super, so View's own touch handling never
      // calls it a second time.
      this.touchListener = listener;
   }
}
