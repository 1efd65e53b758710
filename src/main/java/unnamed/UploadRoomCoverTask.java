/*
 * A deferred action that opens the activity's picture selector when invoked. Index 0 and every
 * other index run the same steps.
 */
package unnamed;

import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadRoomCoverTask implements Function0 {
    public final int index;
    public final UploadRoomCoverActivity activity;

    public UploadRoomCoverTask(final UploadRoomCoverActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both branches read ITEM_FACTORY and then call openPictureSelector, so the result does
        // not depend on index.
        switch (this.index) {
            default: {
                final UploadRoomCoverActivity activity = this.activity;
                final int itemFactory = UploadRoomCoverActivity.ITEM_FACTORY;
                activity.openPictureSelector();
                return Unit.INSTANCE;
            }
            case 0: {
                final UploadRoomCoverActivity activity2 = this.activity;
                final int itemFactory2 = UploadRoomCoverActivity.ITEM_FACTORY;
                activity2.openPictureSelector();
                return Unit.INSTANCE;
            }
        }
    }
}
