/*
 * Shows a two-column grid of one medal type's medals for a given user, loaded through the
 * presenter with loadMedalList(medalType, uid) on initial load, fetch and refresh, without paging.
 * A tapped item either opens a detail dialog chosen by medalType or, in wear mode, toggles the
 * medal on the hosting activity's wear view. In wear mode it then pushes the resulting worn list
 * into every sibling list fragment so their selection marks redraw. medalActivity and wearMode are
 * public and not set here; the activity reference is dropped when the view is destroyed.
 */
package com.caltevio.mobile.ui.me.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseMvpListFragment;
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager;
import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.me.user.adapter.MedalListAdapter;
import com.caltevio.mobile.ui.me.user.dialog.AchievementMedalDetailDialog;
import com.caltevio.mobile.ui.me.user.dialog.MedalInfoDetailDialog;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.List;
import java.util.Objects;

import unnamed.ScreenMetricsUtil;
import unnamed.ToastUtils;
import unnamed.UserProfileView;

/**
 * 勋章列表
 */
@CreatePresenter(MinePresenter.class)
public class MedalListFragment extends BaseMvpListFragment<MedalListAdapter, UserProfileView, MinePresenter> implements BaseQuickAdapter.OnItemClickListener, UserProfileView {
    //勋章类型
    public int medalType;
    public long uid;
    public MedalListActivity medalActivity;
    //勋章墙模式
    public boolean wearMode;

    @Override
    public final void fetchData() {
        getMvpPresenter().loadMedalList(medalType, uid);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing bundle leaves type and uid at 0; type 0 opens no detail dialog on tap and gets
        // the medal_no_special_data empty text.
        if (bundle == null) {
            return;
        }
        medalType = bundle.getInt("TYPE", 0);
        uid = bundle.getLong("UID", 0L);
    }

    @Override
    public final boolean enableLoadMore() {
        return false;
    }

    @Override
    public final void onGetMedalList(List<MedalInfo> info) {
        // Type 1 shows medal_no_data when the list is empty; every other type shows
        // medal_no_special_data.
        handleLoadResult(getString(medalType == 1 ? R.string.medal_no_data : R.string.medal_no_special_data), 0, info);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new MedalListAdapter(R.layout.fragment_medal_list_item);
    }

    @Override
    public final void bindListeners() {
        ((MedalListAdapter) adapter).setOnItemClickListener(this);
    }

    @Override
    public final void initData() {
        getMvpPresenter().loadMedalList(medalType, uid);
    }

    @Override
    public final void refreshData() {
        getMvpPresenter().loadMedalList(medalType, uid);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugGridLayoutManager(Objects.requireNonNull(mContext), 2, GridLayoutManager.VERTICAL);
    }

    @Override
    public final void onInitViews() {
        // 9dp of horizontal padding on each side, converted to pixels for this screen's density.
        int dp = ScreenMetricsUtil.dp2px(mContext, 9.0f);
        recyclerView.setPadding(dp, 0, dp, 0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        medalActivity = null;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no data loaded a tap does nothing.
        if (isDataEmpty()) {
            return;
        }
        //我的勋章墙佩戴勋章
        MedalInfo medalInfo = (MedalInfo) ((MedalListAdapter) this.adapter).getData().get(position);
        if (wearMode) {
            if (medalActivity != null && medalInfo != null) {
                // Medals the user does not own show a toast and are not toggled.
                if (!medalInfo.isHave()) {
                    ToastUtils.showToast(0, medalActivity.getString(R.string.wear_medal_have_error));
                    return;
                }
                medalActivity.getBinding().medalWearView.toggleWear(medalInfo);
                // Every fragment in the activity's list, this one included, gets the worn list
                // fresh from the wear view after the toggle. Fragments without data are skipped,
                // and the rest rebind all items so check marks and background selection follow the
                // change.
                for (Object object : medalActivity.fragments) {
                    MedalListFragment fragment = (MedalListFragment) object;
                    List<MedalInfo> medalInfoList = medalActivity.getBinding().medalWearView.getWearMedals();
                    if (fragment.isDataEmpty()) {
                        continue;
                    }
                    MedalListAdapter medalListAdapter = (MedalListAdapter) fragment.adapter;
                    medalListAdapter.wearMedals = medalInfoList;
                    medalListAdapter.notifyItemRangeChanged(0, medalListAdapter.getItemCount());
                }
            }
        } else if (medalType == 1) {
            if (medalInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("MEDAL_INFO", medalInfo);
                MedalInfoDetailDialog medalInfoDetailDialog = new MedalInfoDetailDialog();
                medalInfoDetailDialog.setArguments(bundle);
                showDialogFragment(medalInfoDetailDialog);
            }
        } else if (medalType == 2) {
            if (medalInfo != null) {
                int id = medalInfo.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("MEDAL_ID", id);
                AchievementMedalDetailDialog achievementMedalDetailDialog = new AchievementMedalDetailDialog();
                achievementMedalDetailDialog.setArguments(bundle);
                showDialogFragment(achievementMedalDetailDialog);
            }
        }
    }
}
