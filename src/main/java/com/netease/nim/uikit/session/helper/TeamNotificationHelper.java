package com.netease.nim.uikit.session.helper;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * The text of a team notification in a conversation list. The app has no team chats, so every
 * team notification reads as one.
 */
public class TeamNotificationHelper {

    public static String getTeamNotificationText(String tid, String fromAccount, NotificationAttachment attachment) {
        return NimUIKit.getContext() == null ? "" : NimUIKit.getContext().getString(R.string.team_notification);
    }
}
