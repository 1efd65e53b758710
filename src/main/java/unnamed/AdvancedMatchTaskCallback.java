/*
 * Handles one of three kinds of update for an AdvancedMatchTaskProgressView, chosen by the type
 * given at construction. Types 0 and 1 turn a string or a room event into text and post a
 * ProgressUpdateRunnable, tagged with the same type, to the view. Any other type takes a seconds
 * count, writes it into the view's elapsedSeconds and title, and then asks the view to recompute
 * its progress directly.
 */
package unnamed;

import android.widget.TextView;

import com.caltevio.mobile.view.AdvancedMatchTaskProgressView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AdvancedMatchTaskCallback implements Function1 {

    /**
     * Selects the branch in invoke: 0 expects a String, 1 a RoomEvent, and any other value a Long.
     */
    public final int type;
    public final AdvancedMatchTaskProgressView progressView;

    public AdvancedMatchTaskCallback(AdvancedMatchTaskProgressView progressView, int type) {
        super();
        this.type = type;
        this.progressView = progressView;
    }

    @Override
    public Object invoke(Object param1) {
        int kind = this.type;
        int nonNegative = 0;
        AdvancedMatchTaskProgressView advancedMatchTaskProgressView = this.progressView;
        switch (kind)
        {
        case 0: {
            String it = (String) param1;
            int defStyle = AdvancedMatchTaskProgressView.DEFAULT_STYLE_ATTR;
            // Throws a NullPointerException straight away when the string is null.
            it.getClass();
            Unit result;
            if (StringsKt.A(it)) {
                result = Unit.INSTANCE;
            } else {
                // Posting runs the update later on the view's UI thread, whichever thread invokes
                // this callback.
                advancedMatchTaskProgressView.post(new ProgressUpdateRunnable(advancedMatchTaskProgressView, it, 0));
                result = Unit.INSTANCE;
            }
            return result;
        }
        case 1: {
            RoomEvent event = (RoomEvent) param1;
            int defStyle = AdvancedMatchTaskProgressView.DEFAULT_STYLE_ATTR;
            // The room owner of an auto-linked room sees the event's received gold; everyone else
            // sees its received sum.
            String text = (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) ? event.getReceiveGold() : event.getReceiveSum();
            advancedMatchTaskProgressView.post(new ProgressUpdateRunnable(advancedMatchTaskProgressView, text, 1));
            return Unit.INSTANCE;
        }
        default: {
            // Negative counts are shown as 0: for example -3 becomes 0 while 75 stays 75, and the
            // same value feeds both elapsedSeconds and the formatted title.
            long seconds = ((Long) param1).longValue();
            int clamped = (int) seconds;
            if (clamped >= 0) {
                nonNegative = clamped;
            }
            advancedMatchTaskProgressView.elapsedSeconds = nonNegative;
            TextView titleView = advancedMatchTaskProgressView.expandedTitleView;
            if (titleView != null) {
                titleView.setText(AdvancedMatchTaskProgressView.formatSeconds(nonNegative));
            }
            // Called last, once elapsedSeconds and the title already hold the new count.
            advancedMatchTaskProgressView.updateProgress();
            return Unit.INSTANCE;
        }
        }
    }
}
