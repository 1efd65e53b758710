/*
 * Keeps the room's pinned hint views in one vertical container, with at most one mapped view per
 * RoomPinnedHintType. addHint places a view at its type's ordinal, clamped to the child count, and
 * removeHint drops both the mapping and the child. The join-room-match hint also has an auto-hide
 * task, kept in autoHideTask and posted on that hint's view, which cancelAutoHide takes off before
 * a new one is posted or the hint is removed.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.LinkedHashMap;

import unnamed.AppLog;
import unnamed.HintDecorator;
import unnamed.SettingClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomPinnedHintController {
    public final LinearLayout container;
    public final LayoutInflater inflater;
    public final LinkedHashMap<RoomPinnedHintType, View> hintViews;
    public PinnedHintAutoHideTask autoHideTask;
    public Function0<Unit> hintAnimator;
    public HintDecorator hintDecorator;

    public RoomPinnedHintController(LinearLayout linearLayout, LayoutInflater layoutInflater) {
        this.container = linearLayout;
        this.inflater = layoutInflater;
        this.hintViews = new LinkedHashMap<>();
    }

    // Hints are kept in the container in the order of their type
    public final void addHint(RoomPinnedHintType roomPinnedHintType, View view) {
        // A view still inside another parent is detached first, since addView throws for a child
        // that already has a parent.
        if (view.getParent() != null && view.getParent() != this.container) {
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        LinearLayout linearLayout = this.container;
        int ordinal = roomPinnedHintType.ordinal();
        // A view already in the container is moved only when it sits at the wrong index, and it
        // keeps its current layout params.
        if (view.getParent() == linearLayout) {
            if (linearLayout.indexOfChild(view) != ordinal) {
                linearLayout.removeView(view);
                int childCount = linearLayout.getChildCount();
                // Clamping keeps the index valid when lower types are absent: ordinal 2 with one
                // child inserts at index 1.
                if (ordinal > childCount) {
                    ordinal = childCount;
                }
                linearLayout.addView(view, ordinal);
                return;
            }
            return;
        }
        // New hints get a fixed width from dp_228 and wrap their content in height (-2).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(linearLayout.getResources().getDimensionPixelSize(R.dimen.dp_228), -2);
        int childCount2 = linearLayout.getChildCount();
        if (ordinal > childCount2) {
            ordinal = childCount2;
        }
        linearLayout.addView(view, ordinal, layoutParams);
    }

    public final void cancelAutoHide() {
        PinnedHintAutoHideTask pinnedHintAutoHideTask = this.autoHideTask;
        if (pinnedHintAutoHideTask != null) {
            View view = this.hintViews.get(RoomPinnedHintType.JOIN_ROOM_MATCH);
            if (view != null) {
                // The task was posted on this view, so it has to be removed from the same view's
                // queue.
                view.removeCallbacks(pinnedHintAutoHideTask);
            }
        }
        // Cleared even when no view was found, so a later cancel does nothing.
        this.autoHideTask = null;
    }

    public final void removeHint(RoomPinnedHintType roomPinnedHintType) {
        if (roomPinnedHintType == RoomPinnedHintType.JOIN_ROOM_MATCH) {
            // The pending auto-hide is cancelled before the mapping goes, since cancelAutoHide
            // needs the mapped view to reach the task.
            cancelAutoHide();
        }
        View remove = this.hintViews.remove(roomPinnedHintType);
        // A type with no mapped view is a no-op.
        if (remove == null) {
            return;
        }
        this.container.removeView(remove);
    }

    public final void setGiftMenuHintVisible(boolean visible) {
        if (!visible) {
            removeHint(RoomPinnedHintType.GIFT_MENU);
            return;
        }
        RoomPinnedHintType roomPinnedHintType = RoomPinnedHintType.GIFT_MENU;
        LinkedHashMap<RoomPinnedHintType, View> linkedHashMap = this.hintViews;
        View view = linkedHashMap.get(roomPinnedHintType);
        // Inflated once and reused from hintViews on later calls until removeHint drops it.
        if (view == null) {
            View inflate = this.inflater.inflate(R.layout.view_gift_menu_hint_message, this.container, false);
            AppLog.register(inflate);
            inflate.setOnClickListener(new SettingClickListener(this));
            linkedHashMap.put(roomPinnedHintType, inflate);
            view = inflate;
        }
        view.setAlpha(1.0f);
        AppLog.updateVisibility(view, View.VISIBLE, AvRoomDataManager.get().isVideoRoomLinkMSMode());
        addHint(roomPinnedHintType, view);
    }
}
