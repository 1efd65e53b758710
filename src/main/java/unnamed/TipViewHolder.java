/*
 * Shows a tip message as a middle item with a title and a description, with no bubble, head image
 * or time. inflateContentView finds the two text views, and bindContentView fills them from a
 * TipAttachment.
 */
package unnamed;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.TipAttachment;

public final class TipViewHolder extends MsgViewHolderBase {
public TextView descView;
public TextView titleView;

public TipViewHolder(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
super(adapter);
}

@Override
public final void bindContentView() {
TipAttachment attachment;
MsgAttachment attachment2 = this.message.getAttachment();
// Any attachment that is not a TipAttachment, including null, is treated as missing, so both views
// end up empty instead of throwing.
if (attachment2 instanceof TipAttachment) {
attachment = (TipAttachment) attachment2;
} else {
attachment = null;
}
TextView textView = this.titleView;
if (textView != null) {
String title = attachment == null ? null : attachment.getTitle();
// setText is called even when there is no title, so a reused row never keeps an earlier message's
// title.
if (title == null) {
title = "";
}
textView.setText(title);
}
TextView textView2 = this.descView;
if (textView2 != null) {
String desc = attachment == null ? null : attachment.getDesc();
if (desc == null) {
desc = "";
}
textView2.setText(desc);
}
}

@Override
public final int getContentResId() {
return R.layout.nim_message_item_tip;
}

@Override
public final void inflateContentView() {
// Both views are looked up on the holder's inherited view; if an id is absent, the field stays
// null and bindContentView skips it.
this.titleView = (TextView) this.view.findViewById(R.id.tvTipTitle);
this.descView = (TextView) this.view.findViewById(R.id.tvTipContent);
}

/**
 * These four overrides together place the row in the middle and hide its bubble, head image and
 * time.
 */
@Override
public final boolean isMiddleItem() {
return true;
}

@Override
public final boolean isShowBubble() {
return false;
}

@Override
public final boolean isShowHeadImage() {
return false;
}

@Override
public final boolean isShowTime() {
return false;
}
}
