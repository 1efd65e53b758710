/*
 * A bottom dialog that lists IM messages in a RecyclerView. onCreate fills the list with an empty
 * start, launches a coroutine on the main scope that receives the list and adapter, and keeps its
 * Job; dismiss cancels that Job so the coroutine stops with the dialog.
 */
package com.caltevio.mobile.test;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.caltevio.mobile.R;

import kotlinx.coroutines.j;

import unnamed.ActivityUtils;
import unnamed.BaseBottomDialog;
import unnamed.CloseClickListener;
import kotlinx.coroutines.Job;
import unnamed.DensityUtils;
import unnamed.EmptyData;
import unnamed.ScreenMetricsUtil;
import unnamed.ViewUtils;

public final class IMMessageDialog extends BaseBottomDialog {
    public static final int DEFAULT_STATE;
    public Job imJob;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Read into a local so the null check and the cancel act on the same reference.
        j job = this.imJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cleared so a later dismiss does not cancel the same job again.
        this.imJob = null;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.test_im_message_layout;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 600 dp and width at the full screen width.
        return DensityUtils.dp(600);
    }

    @Override
    public int getMaxWidth() {
        return ScreenMetricsUtil.screenWidth(getContext());
    }

    @Override
    public final void onCreate() {
        IMMessageDialog$IMMessageAdapter adapter = new IMMessageDialog$IMMessageAdapter(R.layout.test_im_message_item);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp(15), false));
        // The list starts empty before the coroutine runs.
        adapter.setNewData(EmptyData.EMPTY_LIST);
        this.imJob = kotlinx.coroutines.b.k(ActivityUtils.getMainScope(), null, null, new IMMessageDialog$onCreate$1$1(recyclerView, adapter, null), 3);
        ViewUtils.bindClick(findViewById(R.id.tv_clear), new CloseClickListener(adapter, 14));
    }

    public IMMessageDialog(Context context) {
        super(context);
    }
}
