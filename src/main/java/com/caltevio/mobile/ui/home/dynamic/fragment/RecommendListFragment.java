/*
 * Shows recommended users in a three-column grid without paging, loads them through the presenter
 * and receives results through the view callbacks. Tapping a cell opens the user's profile. Child
 * taps enter the user's live room, start a chat, or send a like whose result returns through the
 * presenter. Each time a list arrives, the refresh area stops its image animation and becomes
 * clickable again. Every handler reads the adapter item at the clicked position.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseMvpListFragment;
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicRecommendListAdapter;
import com.caltevio.mobile.ui.home.dynamic.presenter.RecommendUserLikeCallback;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DynamicPresenter;
import unnamed.DynamicMvpView;
import unnamed.MomentCommentModel;
import unnamed.RoomNavigator;
import unnamed.FragmentRefreshClickListener;
import unnamed.UserInfoNavigator;

/**
 * 动态-推荐，基于 DynamicMvpView
 */
@CreatePresenter(DynamicPresenter.class)
public class RecommendListFragment extends BaseMvpListFragment<DynamicRecommendListAdapter, DynamicMvpView, DynamicPresenter>
        implements DynamicMvpView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Refresh area whose clicks go to a listener built on this fragment.
     */
    public View transformLayout;
    public ImageView transformImage;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_dynamic_recommend_list;
    }

    @Override
    public final void onInitViews() {
        loadMoreEnabled = false;
        // Turns off nested scrolling so the grid does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);
        transformLayout = rootView.findViewById(R.id.ll_transform);
        transformImage = rootView.findViewById(R.id.iv_transform);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public final void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        transformLayout.setOnClickListener(new FragmentRefreshClickListener(this));
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new DynamicRecommendListAdapter(R.layout.layout_dynamic_recommend_list_item);
    }

    @Override
    public final void loadData() {
        // loadData and refreshData both fetch the whole recommendation list, since paging is off.
        showLoading();
        getMvpPresenter().requestRecommendList();
    }

    @Override
    public final void refreshData() {
        showLoading();
        getMvpPresenter().requestRecommendList();
    }

    @Override
    public final void onCommentListLoaded(List data) {
        // Stops the refresh image animation and re-enables the area, so another refresh can be
        // tapped after each load.
        transformImage.clearAnimation();
        transformLayout.setClickable(true);
        showData(data);
    }

    @Override
    public final void onShowRecommendSuccess(DynamicRecommendInfo recommendInfo, int position) {
        if (adapter != null && CollectionUtils.isNotEmpty(adapter.getData())) {
            DynamicRecommendInfo item = (DynamicRecommendInfo) adapter.getData().get(position);
            // The uid check skips the update if a different user now sits at that position.
            // Setting the same item again makes the adapter redraw that row.
            if (recommendInfo.getUid() == item.getUid()) {
                adapter.setData(position, item);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears any running animation so it does not outlive the fragment.
        transformImage.clearAnimation();
        super.onDestroy();
    }
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isDataNotEmpty()) {
            DynamicRecommendInfo item = (DynamicRecommendInfo) this.adapter.getData().get(position);
            if (view.getId() == R.id.ll_onlive) {
                long roomUid = item.getRoomUid();
                RoomNavigator.enterRoomSimple(item.getRoomType(), roomUid, context);
            } else if(view.getId() == R.id.dt_send_msg){
                NimUIKit.startP2PSession(context, String.valueOf(item.getUid()));
            } else {
                // like the user; the result comes back through the presenter callback
                DynamicPresenter presenter = getMvpPresenter();
                MomentCommentModel model = presenter.model;
                if (model != null) {
                    // A null model sends nothing. The callback gets the presenter, item and
                    // position, so the result can be tied back to the row.
                    model.thumbsUp(item.getUid(), new RecommendUserLikeCallback(presenter, item, position));
                }
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isDataNotEmpty()) {
            DynamicRecommendInfo item = (DynamicRecommendInfo) this.adapter.getData().get(position);
            UserInfoNavigator.openUserProfile(context, item.getUid());
        }
    }
}
