/*
 * Calls the wrapped handler's handleClick on each click, and does nothing when it was built with a
 * null handler.
 */
package unnamed;

import android.view.View;

import com.qualerix.androidx.widget.AppToolBar;

public final class ToolBarClickListener implements View.OnClickListener {
   public final ClickHandler2 listener;

   public ToolBarClickListener(ClickHandler2 listener) {
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      int flag = AppToolBar.stateFlag;
      ClickHandler2 listener = this.listener;
      if (listener != null) {
         listener.handleClick();
      }

   }
}
