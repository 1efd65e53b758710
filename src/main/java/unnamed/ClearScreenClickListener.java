/*
 * Click listener that ignores which view was clicked and tells the held ClearScreenPointView to
 * dismiss and save its state.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;

public final class ClearScreenClickListener implements View.OnClickListener {
    public final ClearScreenPointView pointView;

    public ClearScreenClickListener(ClearScreenPointView view) {
        this.pointView = view;
    }

    @Override
    public final void onClick(View view) {
        pointView.dismissAndSaveState();
    }
}
