/*
 * Shows a fixed lottery message bubble whose text, when tapped, opens the lottery activity page in
 * the in-app web view; no data from the message itself is used.
 */
package com.caltevio.mobile.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.UriProvider;

public class MsgViewHolderLottery extends MsgViewHolderBase implements View.OnClickListener {
    private TextView content;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.content);
        content.setOnClickListener(this);
    }

    /**
     * Left empty on purpose in effect: the bubble's look comes entirely from the layout, so every
     * lottery message renders the same and only the click does anything.
     */
    @Override
    protected void bindContentView() {
    }

    @Override
    public void onClick(View v) {
        // The target address comes from UriProvider on each tap, never from the message, so every
        // bubble leads to the same page.
        CommonWebViewActivity.start(context, UriProvider.getLotteryActivityPage());
    }
}
