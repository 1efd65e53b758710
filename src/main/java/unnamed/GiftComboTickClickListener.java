/*
 * Click listener that forwards a tap to the tick view's current callback and does nothing while
 * that callback is null. Reading it into a local first means the null check and the call use the
 * same reference.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.gift.widget.GiftComboTickView;

import kotlin.jvm.functions.Function0;

public final class GiftComboTickClickListener implements View.OnClickListener {
    public final GiftComboTickView tickView;

    public GiftComboTickClickListener(GiftComboTickView gcv) {
        this.tickView = gcv;
    }

    @Override
    public void onClick(View view) {
        Function0 callback = tickView.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
