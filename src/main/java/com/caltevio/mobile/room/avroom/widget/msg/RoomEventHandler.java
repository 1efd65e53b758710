/*
 * Handles room events for one message list fragment, invoked as a Kotlin Function1 with a
 * RoomEvent. Event 3 is handled for any list type: its message replaces the fragment's pending
 * list and is filtered in. The other events act only when getRoomMessageType() is 0: 186 and 187
 * show and hide the game rage hint for the current room, and 189 shows the join-room-match pinned
 * hint and posts its auto-hide task. Every path returns Unit.INSTANCE.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.match.GuildMatchHelper;

import com.ruffian.library.widget.RTextView;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.home.GameRageInfo;
import com.pelridor.xchat_core.home.GameRageRankInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.Util;


public final class RoomEventHandler implements Function1 {
    public final RoomMessageListFragment fragment;

    public RoomEventHandler(RoomMessageListFragment roomMessageListFragment) {
        this.fragment = roomMessageListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RoomMessageListFragment roomMessageListFragment = this.fragment;
        RoomEvent roomEvent = (RoomEvent) obj;
        // Default auto-hide delay in seconds, kept when event 189 has no message, no content, or
        // content that is not a whole number.
        long autoHideSeconds = 10;
        if (roomEvent == null) {
            return Unit.INSTANCE;
        }
        if (roomEvent.getEvent() == 3) {
            ChatRoomMessage chatRoomMessage = roomEvent.getChatRoomMessage();
            // The pending list is cleared and refilled with just this message, so
            // filterAndAddMessages sees one message; a null list is passed on as it is.
            List<ChatRoomMessage> arrayList = roomMessageListFragment.getPendingMessages();
            if (arrayList != null) {
                arrayList.clear();
            }
            List<ChatRoomMessage> arrayList2 = roomMessageListFragment.getPendingMessages();
            if (arrayList2 != null) {
                arrayList2.add(chatRoomMessage);
            }
            roomMessageListFragment.filterAndAddMessages(roomMessageListFragment.getPendingMessages(), false);
            return Unit.INSTANCE;
        }
        // Events other than 3 are ignored for any list type other than 0.
        if (roomMessageListFragment.getRoomMessageType() != 0) {
            return Unit.INSTANCE;
        }
        int event = roomEvent.getEvent();
        if (event != 189) {
            if (event != 187) {
                if (event != 186) {
                    return Unit.INSTANCE;
                }
                GameRageInfo gameRageInfo = roomEvent.getGameRageInfo();
                // Room ids are compared so game rage events for another room leave the hint alone.
                if (gameRageInfo != null && gameRageInfo.getRoomId() == AvRoomDataManager.get().getRoomId()) {
                    roomMessageListFragment.showGameRageHint(true, roomEvent.getGameRageInfo());
                }
                return Unit.INSTANCE;
            }
            GameRageRankInfo gameRageRankInfo = roomEvent.getGameRageRankInfo();
            if (gameRageRankInfo != null && gameRageRankInfo.getRoomId() == AvRoomDataManager.get().getRoomId()) {
                roomMessageListFragment.showGameRageHint(false, null);
            }
            return Unit.INSTANCE;
        }
        ChatRoomMessage chatRoomMessage2 = roomEvent.getChatRoomMessage();
        if (chatRoomMessage2 != null) {
            String content = chatRoomMessage2.getContent();
            if (content != null) {
                byte[] bArr = Util.EMPTY_BYTE_ARRAY;
                try {
                    // Content "5" gives 5 seconds; "abc" throws, the catch ignores it, and the
                    // delay stays 10.
                    autoHideSeconds = Long.parseLong(content);
                } catch (NumberFormatException unused) {
                }
            }
        }
        if (roomMessageListFragment.getRoomMessageType() == 0) {
            RoomPinnedHintController roomPinnedHintController = roomMessageListFragment.getPinnedHintController();
            if (roomPinnedHintController != null) {
                LinkedHashMap linkedHashMap = roomPinnedHintController.hintViews;
                LinkedHashMap linkedHashMap2 = roomPinnedHintController.hintViews;
                RoomPinnedHintType roomPinnedHintType = RoomPinnedHintType.JOIN_ROOM_MATCH;
                View view = (View) linkedHashMap2.get(roomPinnedHintType);
                // The hint view is inflated once and cached in hintViews until removeHint drops
                // it; later events reuse it.
                if (view == null) {
                    view = roomPinnedHintController.inflater.inflate(com.caltevio.mobile.R.layout.view_join_room_match_hint_message, roomPinnedHintController.container, false);
                    RTextView rTextView = (RTextView) view.findViewById(com.caltevio.mobile.R.id.tvJoinMatch);
                    // A tap fades the hint out and removes it, then asks to join a match (the
                    // guild match's own checks and dialog).
                    rTextView.setOnClickListener(v -> {
                        v.animate().alpha(0.0F).setDuration(200L)
                                .withEndAction(new PinnedHintRemoveTask(roomPinnedHintController, 1));
                        Context context = v.getContext();
                        GuildMatchHelper.getInstance().confirmMatch(context instanceof FragmentActivity ? (FragmentActivity) context : null);
                    });
                    linkedHashMap.put(roomPinnedHintType, view);
                }
                // Cancels any earlier auto-hide before posting the new one, so a repeated event
                // restarts the countdown instead of leaving an older task to remove the hint
                // early.
                roomPinnedHintController.cancelAutoHide();
                // A tap fades the view toward alpha 0 before removing it; resetting alpha and
                // visibility shows a cached view fully again.
                view.setAlpha(1.0f);
                view.setVisibility(View.VISIBLE);
                roomPinnedHintController.addHint(roomPinnedHintType, view);
                PinnedHintAutoHideTask pinnedHintAutoHideTask = new PinnedHintAutoHideTask(view, roomPinnedHintController);
                // Stored so cancelAutoHide and removeHint can take this task back off the view's
                // queue.
                roomPinnedHintController.autoHideTask = pinnedHintAutoHideTask;
                // Seconds become milliseconds: 5 gives 5000 ms, and a negative value such as -3
                // gives 0, so the task is posted with no delay.
                view.postDelayed(pinnedHintAutoHideTask, autoHideSeconds >= 0 ? autoHideSeconds * 1000 : 0L);
            }
        }
        return Unit.INSTANCE;
    }
}
