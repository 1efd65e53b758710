package com.netease.nim.uikit.session.module.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's message list. A message whose attachment has a view holder registered with
 * NimUIKit.registerMsgItemViewHolder is shown by that holder; a picture without one shows its picture
 * (its local file, else its address); other messages show their text.
 * Rows are kept apart by holder and by direction, since holders lay out sent and received rows
 * differently.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Row> {
    private final List<Class<?>> holderTypes = new ArrayList<>();
    private final Map<String, Float> progresses = new HashMap<>();

    public MsgAdapter(List<IMMessage> data) {
        super(data);
    }

    /** Upload or download progress of a message's attachment, 0 to 1. */
    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = getItem(position);
        MsgAttachment attachment = message.getAttachment();
        Class<?> holder = attachment == null ? null : NimUIKit.getMsgItemViewHolder(attachment.getClass());
        if (holder == null && attachment instanceof ImageAttachment) {
            holder = ImageView.class;
        }
        int type = 0;
        if (holder != null) {
            int index = holderTypes.indexOf(holder);
            if (index < 0) {
                holderTypes.add(holder);
                index = holderTypes.size() - 1;
            }
            type = index + 1;
        }
        return type * 2 + (message.getDirect() == MsgDirectionEnum.In ? 1 : 0);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        int type = viewType / 2;
        if (type == 0) {
            TextView text = new TextView(parent.getContext());
            return new Row(text, null);
        }
        if (holderTypes.get(type - 1) == ImageView.class) {
            return new Row(new ImageView(parent.getContext()), null);
        }
        MsgViewHolderBase holder = newHolder(holderTypes.get(type - 1));
        IMMessage sample = null;
        for (IMMessage message : data) {
            if (getItemViewType(data.indexOf(message)) == viewType) {
                sample = message;
                break;
            }
        }
        return new Row(holder.createView(parent, sample), holder);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        IMMessage message = getItem(position);
        if (row.holder == null && row.itemView instanceof ImageView) {
            ImageAttachment picture = (ImageAttachment) message.getAttachment();
            Glide.with(row.itemView).load(picture.getPath() != null ? picture.getPath() : picture.getThumbUrl())
                    .into((ImageView) row.itemView);
        } else if (row.holder == null) {
            ((TextView) row.itemView).setText(message.getContent());
        } else {
            row.holder.bind(message, position);
        }
    }

    private MsgViewHolderBase newHolder(Class<?> type) {
        try {
            Constructor<?> constructor = type.getConstructor(BaseMultiItemFetchLoadAdapter.class);
            return (MsgViewHolderBase) constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create view holder " + type.getName(), e);
        }
    }

    public static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
