/*
 * Horizontal RecyclerView for picking an ethnic filter. The first setData call builds the layout
 * manager, adapter, spacing and click handling, and every call replaces the adapter's data. A
 * click passes the item to itemClickListener, moves the adapter's selection, redraws the old and
 * new rows, scrolls to the clicked row and logs a Firebase event.
 */
package com.caltevio.mobile.ui.main.video.widget.ethnic;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.HorizontalSpacingDecoration;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager;
import com.caltevio.mobile.ui.main.video.widget.ethnic.adapter.EthnicSelectListAdapter;
import com.pelridor.xchat_core.bean.EthnicSelectInfo;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.DensityUtils;

public final class EthnicSelectionNavigatorView extends RecyclerView {

    public static final int DEFAULT_ORIENTATION = 0;

    public EthnicSelectListAdapter adapter;
    public Function1<? super EthnicSelectInfo, Unit> itemClickListener;

    public EthnicSelectionNavigatorView(Context context) {
        this(context, null);
    }

    public EthnicSelectionNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 自身不拦截触摸事件时，禁止父容器拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result =  super.onInterceptTouchEvent(event);
        if(!result){
            // This is asked on every event the list does not intercept itself, including the first
            // touch of a gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<EthnicSelectInfo> list) {
        // A null list throws NullPointerException here, before any setup.
        Objects.requireNonNull(list);

        // adapter is null only on the first call. Later calls skip this block, so the decoration
        // and click listener are not added twice.
        if (adapter == null) {
            setLayoutManager(new CenterLinearLayoutManager(Objects.requireNonNull(getContext()), LinearLayoutManager.HORIZONTAL, false, 0.5f));
            // With no item animator, the two notifyItemChanged calls redraw rows in place without
            // a change animation.
            setItemAnimator(null);

            adapter = new EthnicSelectListAdapter(list);
            // View type 0 uses the country layout and type 1 the plain layout; each item's type
            // comes from EthnicSelectListAdapter.
            adapter.addItemType(0, R.layout.item_rv_ethnic_select_country);
            adapter.addItemType(1, R.layout.item_rv_ethnic_select);
            // 条目水平间距
            addItemDecoration(new HorizontalSpacingDecoration(DensityUtils.dp2px(10), 0, true));
            setAdapter(adapter);
            if(adapter != null){
                adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    // The item comes from the adapter's current data, which the latest setData
                    // replaced.
                    EthnicSelectInfo info = (EthnicSelectInfo) quickAdapter.getData().get(position);
                    // With no listener set, the click still moves the selection and scrolls.
                    if (itemClickListener != null) {
                        itemClickListener.invoke(info);
                    }
                    // The old position is read before the new one is set, so both rows get
                    // redrawn. For example, going from 2 to 5 refreshes row 2 as deselected and
                    // row 5 as selected, and clicking the selected row refreshes it twice.
                    int selectedPosition = adapter.getSelectedPosition();
                    adapter.setSelectedPosition(position);
                    adapter.notifyItemChanged(selectedPosition);
                    adapter.notifyItemChanged(adapter.getSelectedPosition());
                    smoothScrollToPosition(position);
                    // The event name carries the item type; for example, type 3 gives
                    // "home_race_type_3".
                    FirebaseUtil.INSTANCE.reportMainFunctionClick("home_race_type_" + info.getType());
                });
            }
            setNestedScrollingEnabled(false);
        }

        if (adapter != null) {
            // This also runs on the first call, right after the adapter was built with the same
            // list.
            adapter.setNewData(list);
        }
    }

    public void setOnItemClickListener(Function1<? super EthnicSelectInfo, Unit> listener) {
        // A null listener is rejected, so this method cannot clear the listener.
        Objects.requireNonNull(listener);
        itemClickListener = listener;
    }

}
