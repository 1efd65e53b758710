/*
 * Flow collector that handles each emitted PrizeInfo for a DaySignManager. Each emission first
 * clears the manager's loaded flag. If there is a cached login user for whom isGril() is false and
 * the prize list is not empty, it processes the list, marks the manager started and queues the
 * lucky dialog for MainActivity with that entry's key and priority. In every case, including the
 * early return and exceptions, the finally block enqueues the LUCKY source through
 * HomeDialogSessionHelper.
 */
package unnamed;

import android.os.Handler;
import android.util.ArrayMap;

import com.caltevio.mobile.lucky.DaySignManager;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.match.info.PrizeInfo;
import com.caltevio.mobile.utils.HomeDialogSession;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.dialogmanager.DialogEntries;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PrizeInfoCollector implements FlowCollector2 {
    public final DaySignManager luckyHost;

    public PrizeInfoCollector(DaySignManager daySignManager) {
        this.luckyHost = daySignManager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PrizeInfo prizeInfo = (PrizeInfo) obj;
        final DaySignManager daySignManager = this.luckyHost;
        // Cleared before the user check, so it stays false when no dialog is queued or when the
        // block throws.
        daySignManager.loaded = false;
        try {
            ArrayMap cores = CoreMapHolder.map;
            UserInfo loginUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
            // A null cached user, or one for whom isGril() is true, skips straight to the finally
            // block and returns Unit.
            if (loginUser != null && !loginUser.isGril()) {
                Collection<PrizeInfo.PrizeDataInfo> prizes;
                // A null info, a null list or an empty list returns Unit early, and the finally
                // block still runs first.
                if (prizeInfo == null || (prizes = prizeInfo.getList()) == null || prizes.isEmpty()) {
                    return Unit.INSTANCE;
                }
                List<PrizeInfo.PrizeDataInfo> list = prizeInfo.getList();
                list.getClass();
                PrizeListProcessor.process(list);
                daySignManager.started = true;
                DialogQueueEntry entry = DialogEntries.lucky;
                LazyValue defaults = DialogEntryDefaults.lazyDefaults;
                // Two actions go with the queued dialog: one shows the prize dialog with this info
                // and manager, and the other acts on the manager.
                DialogShowQueue.get().enqueueShow(entry.getKey(), MainActivity.class, entry.getPriority(),
                        new ShowPrizeDialogAction(2, prizeInfo, daySignManager), new DaySignManagerAction(daySignManager, 1));
            }
        } finally {
            Handler handler = HomeDialogSessionHelper.handler;
            HomeDialogSessionHelper.enqueueSource(HomeDialogSession.Source.LUCKY);
        }
        return Unit.INSTANCE;
    }
}
