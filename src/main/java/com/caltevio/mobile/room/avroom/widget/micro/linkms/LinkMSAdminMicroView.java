/*
 * Shows one seat tile in a room as the admin's tile and ties it to room events. The constructor
 * fixes adminPosition at -1, and both event callbacks act only for data whose position equals it.
 * A first rendered frame at that position marks the tile's video helper as rendering, and a volume
 * entry at that position updates the tile's volume. removeInitialDarken relabels the tile as
 * "Admin", while the default, empty and queue setters pass straight to the base item view.
 */
package com.caltevio.mobile.room.avroom.widget.micro.linkms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;

import java.util.Iterator;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;
import unnamed.MultiMicroItemView;
import unnamed.MultiVideoMicroItemHelper;
import unnamed.RoomEventHandle;

public final class LinkMSAdminMicroView extends MultiMicroItemView implements RoomEventHandle {
    public final int adminPosition;

    public LinkMSAdminMicroView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the three-argument constructor passes a null
        // attribute set to the base view.
        this(context, null, 6);
    }

    public LinkMSAdminMicroView(Context context, AttributeSet attributeSet) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the given attribute set reaches the base view.
        this(context, attributeSet, 4);
    }

    // bit 2 of the mask means the attribute set was left at its default
    public LinkMSAdminMicroView(Context context, AttributeSet attributeSet, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet);
        this.adminPosition = -1;
    }

    /**
     * Returns adminPosition, which the constructor always sets to -1.
     */
    public final int getMIC_POSITION() {
        return this.adminPosition;
    }

    @Override // unnamed.RoomEventHandle
    public final void onFirstFrameRendered(int pos) {
        if (pos == this.adminPosition) {
            // getRtcImpl may return null, in which case the frame event is dropped.
            MultiVideoMicroItemHelper rtcImpl = getRtcImpl();
            if (rtcImpl != null) {
                rtcImpl.setRendering(true);
            }
        }
    }

    @Override // unnamed.RoomEventHandle
    public final void onVolumeChanged(List<RtcVolumeInfo> list) {
        Object obj;
        // Linear search for the first entry whose mic position equals adminPosition; if none
        // matches, obj ends as null and no volume update happens, and an empty list takes that
        // null path at once.
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((RtcVolumeInfo) obj).getRoomMicInfo().getPosition() == this.adminPosition) {
                    break;
                }
            }
        }
        RtcVolumeInfo rtcVolumeInfo = (RtcVolumeInfo) obj;
        if (rtcVolumeInfo != null) {
            updateVolume(rtcVolumeInfo);
        }
    }

    @Override // unnamed.MultiMicroItemView
    public final void removeInitialDarken() {
        setRenderMode(0);
        getBinding().role.setVisibility(View.VISIBLE);
        getBinding().guestTab.setVisibility(View.GONE);
        getBinding().role.setText("Admin");
        setViewName("Admin");
        // The label's bias is reset only when its params are ConstraintLayout.LayoutParams; other layout
        // params are left untouched.
        ViewGroup.LayoutParams layoutParams = getBinding().role.getLayoutParams();
        ConstraintLayout.LayoutParams microLayoutParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (microLayoutParams != null) {
            microLayoutParams.horizontalBias = 0;
        }
    }

    @Override // unnamed.MultiMicroItemView
    public void setDefault(int position) {
        super.setDefault(position);
    }

    @Override // unnamed.MultiMicroItemView
    public final void setEmptyMicInfo(int position, RoomQueueInfo roomQueueInfo) {
        super.setEmptyMicInfo(position, roomQueueInfo);
    }

    @Override // unnamed.MultiMicroItemView
    public final void setQueueMemberInfo(int position, RoomQueueInfo roomQueueInfo) {
        super.setQueueMemberInfo(position, roomQueueInfo);
    }
}
