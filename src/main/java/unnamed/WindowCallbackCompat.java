/*
 * Static pass-throughs that call the Window.Callback overloads taking a SearchEvent or an
 * action-mode type and return their results unchanged.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackCompat {
   public static boolean onSearchRequested(Window.Callback callback, SearchEvent event) {
      return callback.onSearchRequested(event);
   }

   /**
    * The type is forwarded as is, for example ActionMode.TYPE_FLOATING.
    */
   public static ActionMode onWindowStartingActionMode(Window.Callback callback, ActionMode.Callback modeCallback, int type) {
      return callback.onWindowStartingActionMode(modeCallback, type);
   }
}
