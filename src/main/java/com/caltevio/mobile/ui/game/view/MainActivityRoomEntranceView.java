/*
 * A floating, draggable entrance to an activity room. It is visible only while entranceEnabled is
 * true and popInfo is non-null, which the view checks in updateVisibility. Tapping it enters the
 * audio room whose uid is in the current popInfo. Because both fields start unset and the
 * constructor calls updateVisibility, a freshly built view is GONE until a caller sets them and
 * calls updateVisibility again.
 */
package com.caltevio.mobile.ui.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.ActRoomPopInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import unnamed.DraggableViewKt;
import unnamed.RoomNavigator;
import unnamed.ViewActivityRoomEntranceBinding;
import unnamed.ViewUtils;

public final class MainActivityRoomEntranceView extends ConstraintLayout {
    @Nullable
    public ViewActivityRoomEntranceBinding mBind;
    public boolean firstShow;
    public ActRoomPopInfo popInfo;

    public boolean entranceEnabled;

    public MainActivityRoomEntranceView(Context context, @Nullable AttributeSet attributeSet, int i) {
        // bit 2 of the mask drops the given attributes
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        firstShow = true;
        LayoutInflater.from(context).inflate(R.layout.view_activity_room_entrance, this);
        this.mBind = ViewActivityRoomEntranceBinding.bind(this);
        // Makes the view draggable through the shared helper, called with 4 and true.
        DraggableViewKt.makeDraggable(this, 4, true);
        // A tap enters the activity's (audio) room.
        ViewUtils.setOnClick(this, () -> {
            // popInfo is read at tap time, so the click always targets the latest info, and a tap
            // with no info does nothing.
            ActRoomPopInfo info = popInfo;
            if (info != null) {
                RoomNavigator.enterRoomSimple(RoomInfo.TYPE_AUDIO, info.getRoomUid(), context);
            }
            return Unit.INSTANCE;
        });
        updateVisibility();
    }

    public MainActivityRoomEntranceView(Context context, @Nullable AttributeSet attributeSet) {
        // 4 & 2 is 0, so the XML attributes are kept.
        this(context, attributeSet, 4);
    }

    public MainActivityRoomEntranceView(Context context) {
        // 6 has bit 2 set, so the attributes become null, which is the same as what was passed.
        this(context, null, 6);
    }

    public final void updateVisibility() {
        // Either a false flag or missing info hides the view with GONE, so it takes no layout
        // space.
        if (!this.entranceEnabled || popInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ViewActivityRoomEntranceBinding bind = this.mBind;
        if (bind != null) {
            // The title is marked selected on every visible update, not just the first one.
            bind.titleView.setSelected(true);
        }
        // firstShow only flips from true to false on the first visible update. setFirstShow can
        // set it back.
        if (this.firstShow) {
            this.firstShow = false;
        }
    }

    @Nullable
    public final ViewActivityRoomEntranceBinding getMBind() {
        return this.mBind;
    }

    public final void setFirstShow(boolean z) {
        this.firstShow = z;
    }

    public final void setMBind(@Nullable ViewActivityRoomEntranceBinding bind) {
        this.mBind = bind;
    }
}
