/*
 * Forwards every click on the view it is set on to target.perform(); which view was clicked is
 * ignored.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ClickAction target;

    public ActionClickListener(ClickAction target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.target.perform();
    }
}
