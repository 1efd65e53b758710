/*
 * A bottom dialog that shows a paged game rank list backed by RoomGameRankViewModel. onCreate
 * connects load-more to loadGameRank(rankPage), connects the back, rule and hint clicks, and
 * starts a coroutine kept in loadJob that feeds the adapter. After 200 ms it asks the view model
 * to select the current rank. dismiss cancels that job before closing, so the collection does not
 * outlive the dialog.
 */
package com.caltevio.mobile.room.avroom.dialog;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.viewmodel.RoomGameRankViewModel;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlinx.coroutines.j;

import kotlin.Lazy;
import kotlinx.coroutines.Job;
import unnamed.ViewUtils;
import unnamed.ScreenMetricsUtil;
import unnamed.BaseBottomDialog;
import unnamed.DialogRoomGameListBinding;
import unnamed.DialogAction2;
import unnamed.ClickListenerWrapper;
import unnamed.ClickHandler3;

public final class GameListDialog extends BaseBottomDialog {

    public static final int DEFAULT_STATE = 0;
    /**
     * The binding is created on first use without synchronization, so it should be read only from
     * the main thread.
     */
    public final Lazy binding;
    public Job loadJob;
    public final RoomGameRankViewModel viewModel;
    public int rankPage;

    public GameListDialog(final Context context) {
        super(context);
        this.viewModel = new RoomGameRankViewModel();
        this.binding = kotlin.a.a(
                LazyThreadSafetyMode.NONE,
                new DialogAction2(this, 0)
        );
    }

    // Shows or hides the hint together with its click area
    public static final Unit toggleHint(GameListDialog dialog) {
        int visibility;
        // This is a flip: when the hint is VISIBLE, both views become GONE, and any other state
        // makes both VISIBLE.
        if (dialog.getBinding().hintContent.getVisibility() == View.VISIBLE) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        dialog.getBinding().hintContent.setVisibility(visibility);
        dialog.getBinding().vHintClick.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    private final DialogRoomGameListBinding getBinding() {
        return (DialogRoomGameListBinding) this.binding.getValue();
    }

    @Override
    public final void dismiss() {
        // The job is cancelled and cleared before the dialog closes, so a later dismiss does not
        // cancel it again.
        final j job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = null;
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_game_list;
    }

    @Override
    public int getMaxHeight() {
        // The division runs first on integers: a 2000 px screen gives 2000 / 3 = 666, then 666 * 2
        // = 1332.
        return ScreenMetricsUtil.getScreenHeight(this.getContext()) / 3 * 2;
    }

    @Override
    public final void onCreate() {
        final RoomGameRankDialog.RoomGameRankAdapter adapter = new RoomGameRankDialog.RoomGameRankAdapter();
        adapter.setEnableLoadMore(true);
        // Each load-more request asks for whatever rankPage holds at that moment.
        adapter.setOnLoadMoreListener(() -> this.viewModel.loadGameRank(this.rankPage), this.getBinding().rvList);
        this.getBinding().rvList.setAdapter(adapter);
        ViewUtils.setOnClick(this.getBinding().ivBack, new DialogAction2(this, 1));
        // The rule icon and the hint click area share this one action.
        final DialogAction2 dialogLambda = new DialogAction2(this, 2);
        this.getBinding().ivRule.setOnClickListener(new ClickListenerWrapper(dialogLambda));
        this.getBinding().vHintClick.setOnClickListener(new ClickHandler3(dialogLambda));
        // The job is kept so that dismiss can cancel it.
        this.loadJob = kotlinx.coroutines.b.k(this.getCoroutineScope(), null, null, new RoomGameRankDialog$onCreate$4(this, adapter, null), 3);
        // The rank selection is posted 200 ms later on the hint view, so it runs after the
        // collecting coroutine has been launched.
        this.getBinding().vHintClick.postDelayed(() -> this.viewModel.selectRank(this.rankPage), 200L);
    }
}
