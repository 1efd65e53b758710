/*
 * Builds chat-room messages that carry a PK result attachment with a left and a right room, and
 * decides whether a PK push should be intercepted for the room the user is in. Both public
 * builders fill the attachment through buildAttachment and wrap it through wrapMessage, which
 * stamps the current room id read from AvRoomDataManager. buildParticipantMessage puts the current
 * room's side on the left through AudioPkInfoMapper, while buildPushScoreMessage orders the two
 * push rooms by score. A missing side becomes null avatar and nick, zero uid and score, and room
 * type 3.
 */
package com.pelridor.xchat_core.room.bean.pk;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.AudioPkResultMsgAttachment;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

import unnamed.CollectionUtils;

public final class AudioPkMsgUtil {
    private AudioPkMsgUtil() {
    }

    /**
     * Fills every left field from mine and every right field from opponent. Either side may be
     * null: that side then gets a null avatar and nick, uid 0, score 0, room type 3 and no top-1
     * fields.
     */
    @NonNull
    private static AudioPkResultMsgAttachment buildAttachment(AudioPkRoomInfo mine, AudioPkRoomInfo opponent) {
        AudioPkResultMsgAttachment attachment = new AudioPkResultMsgAttachment();
        attachment.setLeftAvatar(mine != null ? mine.getAvatar() : null);
        attachment.setRightAvatar(opponent != null ? opponent.getAvatar() : null);
        attachment.setLeftNick(mine != null ? mine.getNick() : null);
        attachment.setRightNick(opponent != null ? opponent.getNick() : null);
        attachment.setLeftRoomUid(safeUid(mine));
        attachment.setRightRoomUid(safeUid(opponent));
        attachment.setLeftRoomType(safeRoomType(mine));
        attachment.setRightRoomType(safeRoomType(opponent));
        // Scores are doubles in the room info, but the attachment takes floats, so they are
        // narrowed here.
        attachment.setLeftScore((float) safeScore(mine));
        attachment.setRightScore((float) safeScore(opponent));
        fillTop1(attachment, true, mine != null ? mine.getTopSenderList() : null);
        fillTop1(attachment, false, opponent != null ? opponent.getTopSenderList() : null);
        return attachment;
    }

    /**
     * 组装 PK 参战消息，我方在左、对手在右。
     *
     * @param itemType 消息类型
     * @param info     双方数据
     * @return ChatRoomMessage，附件为 AudioPkResultMsgAttachment；info 为空时返回 null
     */
    public static ChatRoomMessage buildParticipantMessage(String route, int itemType, AudioPkInfo info) {
        if (info == null) {
            return null;
        }
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room, 0 is handed to the mapper as the room id used to pick mine and
        // opponent.
        long currentRoomId = current != null ? current.getRoomId() : 0L;
        AudioPkRoomInfo mine = AudioPkInfoMapper.mineRoom(info, currentRoomId);
        AudioPkRoomInfo opponent = AudioPkInfoMapper.opponentRoom(info, currentRoomId);

        AudioPkResultMsgAttachment attachment = buildAttachment(mine, opponent);
        // 双方房间类型统一取当前房间类型，当前房间为空时用 3 兜底
        int fallbackRoomType = current != null ? current.getType() : 3;
        // These calls replace the per-room types that buildAttachment set, so both sides here
        // carry the current room's type, or 3 when there is no current room.
        attachment.setLeftRoomType(fallbackRoomType);
        attachment.setRightRoomType(fallbackRoomType);
        return wrapMessage(route, itemType, attachment);
    }

    /**
     * 构建 PK 消息（itemType=2，route=roomMatchPkPush）
     *
     * @param push PK 推送数据（含左右双方信息）
     * @return ChatRoomMessage，附件为 AudioPkResultMsgAttachment（左右已按分数排序，分低在左）
     */
    public static ChatRoomMessage buildPushScoreMessage(RoomPkPush push) {
        AudioPkRoomInfo pkRoomInfo = push.getPkRoomInfo();
        AudioPkRoomInfo otherPkRoomInfo = push.getOtherPkRoomInfo();
        if (pkRoomInfo == null || otherPkRoomInfo == null) {
            return null;
        }
        double pkScore = safeScore(pkRoomInfo);
        double otherScore = safeScore(otherPkRoomInfo);
        // A tie keeps pkRoomInfo on the left. For example, scores 120 vs 80 put the other room
        // (80) left and pkRoomInfo right, and 50 vs 50 leaves pkRoomInfo left.
        boolean pkLeft = pkScore > otherScore;
        AudioPkRoomInfo left = pkLeft ? otherPkRoomInfo : pkRoomInfo;
        AudioPkRoomInfo right = pkLeft ? pkRoomInfo : otherPkRoomInfo;
        // Route and item type are fixed here, whereas buildParticipantMessage takes both from its
        // caller.
        return wrapMessage("roomMatchPkPush", 2, buildAttachment(left, right));
    }

    /**
     * 判断推送是否需要被当前房间拦截。
     * 推送或当前房间为空、PK 状态为 STARTING、或任一方为当前房间时返回 true。
     *
     * @param push RoomPkPush
     * @return true=拦截，false=不拦截
     */
    public static boolean shouldInterceptPushForCurrentRoom(RoomPkPush push) {
        if (push == null) {
            return true;
        }
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        if (current == null) {
            return true;
        }
        // The checks return true in order. The result is false only when the push and current room
        // exist, the status is not STARTING, and neither side matches the current room id.
        if (AvRoomDataManager.get().getAudioPkStatus() == AudioPKStatus.STARTING) {
            return true;
        }
        long currentRoomId = current.getRoomId();
        if (isSameRoom(push.getPkRoomInfo(), currentRoomId)) {
            return true;
        }
        return isSameRoom(push.getOtherPkRoomInfo(), currentRoomId);
    }

    private static ChatRoomMessage wrapMessage(String route, int itemType,
                                               AudioPkResultMsgAttachment attachment) {
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoute(route);
        message.setItemType(itemType);
        message.setAttachment(attachment);
        // The room id is set only when a current room exists; otherwise this method leaves it
        // unset.
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        if (current != null) {
            message.setRoomId(String.valueOf(current.getRoomId()));
        }
        return message;
    }

    private static void fillTop1(AudioPkResultMsgAttachment attachment, boolean left,
                                 List<ContributeInfo> topSenders) {
        if (CollectionUtils.isEmpty(topSenders)) {
            return;
        }
        // Whatever sits at index 0 is treated as top 1. A null first entry leaves that side's
        // top-1 avatar and nick unset.
        ContributeInfo top1 = topSenders.get(0);
        if (top1 == null) {
            return;
        }
        if (left) {
            attachment.setLeftTop1Avatar(top1.getAvatar());
            attachment.setLeftTop1Nick(top1.getNick());
        } else {
            attachment.setRightTop1Avatar(top1.getAvatar());
            attachment.setRightTop1Nick(top1.getNick());
        }
    }

    private static boolean isSameRoom(AudioPkRoomInfo info, long currentRoomId) {
        // The > 0 test means a side with room id 0 never matches, even when the current room id is
        // also 0.
        return info != null && info.getRoomId() > 0 && info.getRoomId() == currentRoomId;
    }

    private static long safeUid(AudioPkRoomInfo info) {
        return info == null ? 0L : info.getRoomUid();
    }

    private static double safeScore(AudioPkRoomInfo info) {
        return info == null ? 0D : info.getPkScore();
    }

    private static int safeRoomType(AudioPkRoomInfo info) {
        // A missing room and a non-positive type both map to 3. For example, type 0 or -1 gives 3,
        // and type 5 stays 5.
        int roomType = info == null ? 3 : info.getRoomType();
        if (roomType <= 0) {
            roomType = 3;
        }
        return roomType;
    }
}
