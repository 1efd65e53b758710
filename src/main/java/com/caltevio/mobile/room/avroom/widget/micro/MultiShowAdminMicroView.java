/*
 * An admin seat view for a multi-show room: it labels itself "Admin", hides the guest tab and
 * moves the role label to the start side. It reacts to room RTC events for a single mic position.
 * First-frame and volume events are matched against micPosition, which the constructor fixes at
 * -1, and are forwarded to the RTC item or to the base volume handler. The queue setters only
 * delegate to the base class.
 */
package com.caltevio.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseMultiShowMicroView;
import androidx.constraintlayout.widget.ConstraintLayout;
import unnamed.MultiVideoMicroItem;
import unnamed.RoomEventHandle;

public final class MultiShowAdminMicroView extends BaseMultiShowMicroView implements RoomEventHandle
{
    /**
     * Fixed at -1 by the constructor; only events carrying that position reach this view.
     */
    public final int micPosition;

    public MultiShowAdminMicroView(Context context) {
        this(context, null, 6);
    }

    @Override
    public final void initView() {
        setRenderMode(0);
        getBinding().role.setVisibility(View.VISIBLE);
        getBinding().guestTab.setVisibility(View.GONE);
        getBinding().role.setText("Admin");
        setViewName("Admin");
        // A horizontal bias of 0 places the role label at the start of its constraints; layout
        // params of any other type are left unchanged.
        ViewGroup.LayoutParams layoutParams = getBinding().role.getLayoutParams();
        ConstraintLayout.LayoutParams microLayoutParams = null;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            microLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        }
        if ((microLayoutParams != null)) {
            microLayoutParams.horizontalBias = 0;
        }
    }

    @Override
    public final void onFirstFrameRendered(int i) {
        if (i == micPosition) {
            MultiVideoMicroItem multiVideoMicroItem = getRtcImpl();
            if ((multiVideoMicroItem != null)) {
                multiVideoMicroItem.setFirstFrameRendered(true);
            }
        }
    }

    @Override
    public final void onVolumeChanged(List<RtcVolumeInfo> rtcVolumeInfoList) {
        // Only the first entry for this mic position is used
        RtcVolumeInfo volume = null;
        // If no entry matches, volume stays null and nothing is forwarded.
        Iterator it = rtcVolumeInfoList.iterator();
        while (it.hasNext()) {
            RtcVolumeInfo next = (RtcVolumeInfo) it.next();
            if (next.getRoomMicInfo().getPosition() == micPosition) {
                volume = next;
                break;
            }
        }
        if ((volume != null)) {
            onVolumeChanged(volume);
        }
    }

    public final int getMIC_POSITION() {
        return micPosition;
    }

    @Override
    public void setDefault(int i) {
        super.setDefault(i);
    }

    @Override
    public final void setEmptyMic(int i, RoomQueueInfo roomQueueInfo) {
        super.setEmptyMic(i, roomQueueInfo);
    }

    @Override
    public final void setQueueMemberInfo(int i, RoomQueueInfo roomQueueInfo) {
        super.setQueueMemberInfo(i, roomQueueInfo);
    }

    public MultiShowAdminMicroView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public MultiShowAdminMicroView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of i decides whether the attribute set is dropped. The one-argument constructor
        // passes 6 (bit set), so attributes become null; the two-argument one passes 4 (bit
        // clear), so they are kept.
        super(context, (i & 2) != 0 ? null : attributeSet);
        this.micPosition = -1;
    }
}
