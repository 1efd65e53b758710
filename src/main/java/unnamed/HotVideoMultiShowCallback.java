/*
 * One callback class serving a HotVideoMultiShowMicroView in four roles chosen by mode. Modes 0
 * and 1 ignore their Integer argument beyond requiring it non-null and push the current wallet
 * info from the IPayCore service to the view; mode 2 passes a RoomEvent to the view's static
 * handler and returns its result; any other mode updates the view's mic points for a RecyclerView,
 * waiting for layout when it is not ready.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.pay.IPayCore;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotVideoMultiShowCallback implements Function1 {
    public final int mode;
    public final HotVideoMultiShowMicroView view;

    public HotVideoMultiShowCallback(HotVideoMultiShowMicroView hotVideoMultiShowMicroView, int i) {
        this.mode = i;
        this.view = hotVideoMultiShowMicroView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        final HotVideoMultiShowMicroView view = this.view;
        switch (i) {
            // getClass throws NullPointerException on a null argument; the number itself is not
            // used.
            case 0:
                ((Integer) obj).getClass();
                int i2 = HotVideoMultiShowMicroView.DEFAULT_VALUE;
                ArrayMap cache = CacheHolder.cache;
                view.onGetWalletInfo(((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo());
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj).getClass();
                int i3 = HotVideoMultiShowMicroView.DEFAULT_VALUE;
                ArrayMap cache2 = CacheHolder.cache;
                view.onGetWalletInfo(((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo());
                return Unit.INSTANCE;
            case 2:
                return HotVideoMultiShowMicroView.onRoomEvent(view, (RoomEvent) obj);
            default:
                RecyclerView recyclerView = (RecyclerView) obj;
                int i4 = HotVideoMultiShowMicroView.DEFAULT_VALUE;
                // Without a list the micro view itself is watched for layout
                View target;
                if (recyclerView != null) {
                    target = recyclerView;
                } else {
                    target = view;
                }
                WeakHashMap weakHashMap = ViewTagStore.viewTags;
                // A target never laid out, or with a layout pending, would give stale positions,
                // so the update is deferred to a LayoutReadyListener; otherwise it runs at once.
                if (!target.isLaidOut()) {
                    target.addOnLayoutChangeListener(new LayoutReadyListener(recyclerView, 1, view));
                } else if (target.isLayoutRequested()) {
                    target.addOnLayoutChangeListener(new LayoutReadyListener(recyclerView, 1, view));
                } else {
                    // recyclerView may be null here; it is passed on as received.
                    view.updateMicPoints(recyclerView);
                }
                return Unit.INSTANCE;
        }
    }
}
