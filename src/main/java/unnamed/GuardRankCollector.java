/*
 * Handles each loaded page of the guard ranking for the weekly fans rank dialog. It stops the
 * pull-to-refresh, tells the adapter whether more pages may follow, and fills the views. The first
 * page (pageIndex 0) replaces everything: the top three entries go to the header, the rest go to
 * the list, and the leading entry is broadcast as TOP_GUARD_RANK_CHANGE. Later pages are appended
 * to the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.avroom.dialog.guard.RoomFansWeekRankDialog;
import com.pelridor.xchat_core.flow.FlowContext;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class GuardRankCollector implements ls1 {
    public final RoomFansWeekRankDialog dialog;

    public GuardRankCollector(RoomFansWeekRankDialog roomFansWeekRankDialog) {
        this.dialog = roomFansWeekRankDialog;
    }

    @Override
    public final Object emit(Object value, pp0 continuation) {
        GuardInfo info = (GuardInfo) value;
        RoomFansWeekRankDialog dialog = this.dialog;
        // Refreshing is stopped for every emission, including one with null info.
        RoomFansWeekRankDialog.peekBinding(dialog).swipeRefresh.setRefreshing(false);
        Collection rankList = info != null ? info.getRankVoList() : null;
        // An empty or missing list marks load-more as ended; a non-empty list completes this load
        // so another one can start.
        if (rankList != null && !rankList.isEmpty()) {
            BaseQuickAdapter adapter = dialog.adapter;
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        } else {
            BaseQuickAdapter adapter = dialog.adapter;
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
        }

        if (info != null) {
            RoomFansWeekRankDialog.applyOtherData(dialog, info);
            List rankVoList = info.getRankVoList();
            if (rankVoList != null) {
                if (dialog.pageIndex == 0) {
                    // A first page shorter than pageSize means no further page exists, so
                    // load-more is turned off.
                    if (rankVoList.size() < dialog.pageSize) {
                        BaseQuickAdapter adapter = dialog.adapter;
                        if (adapter != null) {
                            adapter.disableLoadMoreIfNotFullPage();
                        }
                    }

                    dialog.guardInfo = info;
                    BaseQuickAdapter adapter = dialog.adapter;
                    if (adapter != null) {
                        // Old rows are cleared before the new page is added, so a refresh does not
                        // duplicate entries.
                        List data = adapter.getData();
                        if (data != null) {
                            data.clear();
                        }
                    }

                    RecyclerView.Adapter recyclerAdapter = dialog.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    // Only the first entry is broadcast, and only when the page has at least one
                    // entry.
                    if (rankVoList.size() > 0) {
                        FlowContext.send("TOP_GUARD_RANK_CHANGE", rankVoList.get(0));
                    }

                    // The first three entries go to the top rank header, the rest to the list
                    RoomFansWeekRankDialog.applyTopRank(dialog,
                            rankVoList.size() > 3 ? rankVoList.subList(0, 3) : rankVoList);
                    // Example: with 10 entries, entries 0 to 2 go to the header and the 7 entries
                    // from index 3 go to the adapter; with 3 or fewer, the list stays empty.
                    if (rankVoList.size() > 3) {
                        List rest = rankVoList.subList(3, rankVoList.size());
                        BaseQuickAdapter restAdapter = dialog.adapter;
                        if (restAdapter != null) {
                            restAdapter.addData((Collection) rest);
                        }
                    }
                } else {
                    // Pages after the first skip the header and append every entry.
                    BaseQuickAdapter adapter = dialog.adapter;
                    if (adapter != null) {
                        adapter.addData((Collection) rankVoList);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
