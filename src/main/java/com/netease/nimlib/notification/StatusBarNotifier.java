/*
 * Builds and posts Android status-bar notifications for incoming chat messages, reading its
 * settings from the SDK options in AppContext. The constructor takes the fold style from the
 * status bar config, defaulting it to ALL and writing that back, then creates a NotifyStyle
 * strategy and the notification channels. For each message, showNotification resolves the sender
 * name, title, ticker, icons, channel and alert flags, then posts the built Notification under the
 * MESSAGE tag with an id chosen by the style. The fold style and notifyStyle are shared state:
 * setFoldStyle clears what the old style posted before building a new one, and clearAll and
 * onSessionAcked pass actions to whichever style is current. A 1.5-second window kept in
 * lastNotifyTime stops repeated notifications from ringing or vibrating.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.superteam.SuperTeamMember;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.v2.local.session.MessageBase;

import java.util.List;
import java.util.Map;

import unnamed.NotificationBuilder;

class StatusBarNotifier {
    /**
     * Holds elapsedRealtime milliseconds of the last notification that was allowed to alert. A
     * throttled call does not move it, so with calls at 0, 1000 and 2000 ms, the call at 1000 is
     * throttled and the call at 2000 alerts again, because 2000 - 0 >= 1500.
     */
    private long lastNotifyTime = 0; // 上一次通知的时间

    private NotificationManager notificationManager;

    /**
     * Filled lazily by resolveLargeIcon, and only when the app icon loads as a BitmapDrawable.
     */
    private Bitmap appIcon; // 默认图标

    private Context context;

    private NotificationFoldStyle foldStyle;
    /**
     * Stays null if the config was null at construction, or if createStyle met an unlisted fold
     * style. showNotification then returns early, and clearAll and onSessionAcked do nothing.
     */
    private NotifyStyle notifyStyle;

    public StatusBarNotifier() {
        context = AppContext.getContext();

        StatusBarNotificationConfig config = AppContext.getOptions().statusBarNotificationConfig;
        if (config != null) {
            foldStyle = config.notificationFoldStyle;
            // A missing fold style becomes ALL and is stored back into the shared config, so
            // setFoldStyle and other readers see the same value.
            if (foldStyle == null) {
                foldStyle = NotificationFoldStyle.ALL;
                config.notificationFoldStyle = foldStyle;
            }
            createStyle();
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are registered here, before any showNotification call builds a notification on
        // one of their ids.
        ChannelHelper.createChannels(context);
    }

    /**
     * 根据消息对象获取默认的显示名称
     */
    private String resolveDisplayName(MessageBase message, String nick) {
        // Picks the first non-empty name in this order: the provider's notifier name, the sender's
        // team nickname for Team or SUPER_TEAM sessions, the nick argument, then the sender id.
        // For example, a Team message whose provider returns "" and whose member row has team nick
        // "Ann" gives "Ann"; with no member row and a null nick, the result is the sender id.
        UserInfoProvider userInfoProvider = AppContext.getOptions().userInfoProvider;
        String displayName = null;
        if (userInfoProvider != null) {
            displayName = userInfoProvider.getDisplayNameForMessageNotifier(message.getSenderId(), message.getSessionId(), message.getConversationTypeV1());
            if (!TextUtils.isEmpty(displayName)) {
                return displayName;
            }
        }
        if (message.getConversationTypeV1() == SessionTypeEnum.Team) {
            TeamMember teamMember = TeamDBHelper.queryTeamMember(message.getSessionId(), message.getSenderId());
            if (teamMember != null && !TextUtils.isEmpty(teamMember.getTeamNick())) {
                displayName = teamMember.getTeamNick();
            }
        }
        if (message.getConversationTypeV1() == SessionTypeEnum.SUPER_TEAM) {
            SuperTeamMember teamMember = SuperTeamDBHelper.queryTeamMember(message.getSessionId(), message.getSenderId());
            if (teamMember != null && !TextUtils.isEmpty(teamMember.getTeamNick())) {
                displayName = teamMember.getTeamNick();
            }
        }
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return !TextUtils.isEmpty(nick) ? nick : message.getSenderId();
    }

    private NimStrings getStrings() {
        return AccountManager.getNimStrings();
    }

    // 1.5秒内的重复通知不再响铃震动
    private boolean isThrottled() {
        // This has a side effect, so showNotification calls it once, and only after every early
        // return, so that dropped notifications do not use up the window.
        long now = SystemClock.elapsedRealtime();
        final boolean inThrottle = (now - lastNotifyTime) < 1500L;
        if (!inThrottle) {
            lastNotifyTime = now;
        }
        return inThrottle;
    }

    /**
     * 状态栏显示消息提醒
     *
     * @param message        消息对象
     * @param imMessages     此次状态栏通知所包含的消息列表
     * @param nick           呢称
     * @param unreadMsgCount 产生此次状态栏通知的消息数量
     */
    public void showNotification(final MessageBase message, final Map<String, MessageBase> imMessages, final String nick,
                                 final int unreadMsgCount, boolean mute, boolean refresh) {
        // The mute argument turns off sound and vibration and leads to the silent channel. The
        // refresh argument is passed to the title builder and skips the unread count below.
        StatusBarNotificationConfig config = AppContext.getOptions().statusBarNotificationConfig;

        if (config == null || notifyStyle == null) {
            LogSwitch.info("showStatusBarNotify config is null " + (config == null) + " notificationStyle is null " + (notifyStyle == null));
            return;
        }

        String displayName = resolveDisplayName(message, nick);
        String titleStr = resolveTitle(message, displayName);

        // With hideContent set, the title is a fixed string from the style, while the style still
        // builds the body text knowing content is hidden.
        String contentTitle =
                config.hideContent ?
                        notifyStyle.getStyleStrings().status_bar_hidden_message_title :
                        notifyStyle.buildContentTitle(message, unreadMsgCount, imMessages, titleStr, config.titleOnlyShowAppName, refresh);

        CharSequence contentText =
                notifyStyle.buildContentText(message, displayName, imMessages, config.hideContent);

        // This id is also the notify id below, so a message the style maps to the same id replaces
        // the notification already shown instead of adding a new one.
        int contentIntentRequestCode = notifyStyle.getNotifyId(message);
        CharSequence tickerText = buildTicker(message, displayName, titleStr);
        int iconId = getSmallIconId(config);
        // If the configured small icon id does not resolve to a drawable, getDrawable throws and
        // the application icon is used instead.
        try {
            context.getResources().getDrawable(iconId);
        } catch (Throwable e) {
            iconId = context.getApplicationInfo().icon;
        }
        long when = message.getCreateTime();

        Bitmap largeIcon = resolveLargeIcon(config, message, imMessages);

        // The cast requires the message to be an IMMessage as well as a MessageBase.
        String notifyCategory = notifyStyle.getCategory((IMMessage) message);
        PendingIntent contentIntent = getPendingIntent(imMessages);

        // Nothing is posted without a tap intent. The throttle check comes after this return, so
        // its time is not recorded.
        if (contentIntent == null) {
            LogSwitch.info("showStatusBarNotify pendingIntent null");
            return;
        }

        boolean inThrottle = isThrottled();
        boolean shouldRing = config.ring && !inThrottle;
        boolean shouldVibrate = config.vibrate && !inThrottle;

        // When ChannelHelper gives no channel, one is chosen from the same flags. For example, not
        // muted, ring on, vibrate off and not throttled gives the ring channel. Muted, throttled,
        // or both ring and vibrate off gives the silent channel. Ring and vibrate both on gives
        // the high-importance or default channel, depending on config.highImportance. The default
        // channel is the last fallback.
        String channelId = ChannelHelper.resolveChannelId(context, mute, inThrottle, shouldRing, shouldVibrate);
        boolean isHighImportance = config.highImportance;
        if (TextUtils.isEmpty(channelId)) {
            if (!mute && (config.ring || config.vibrate) && !inThrottle) {
                if (shouldRing && shouldVibrate) {
                    channelId = config.highImportance ? ChannelHelper.getHighImportanceChannelId(context) : ChannelHelper.getDefaultChannelId(context);
                } else if (shouldRing) {
                    channelId = ChannelHelper.getRingChannelId(context);
                } else if (shouldVibrate) {
                    channelId = ChannelHelper.getVibrateChannelId(context);
                }
            } else {
                channelId = ChannelHelper.getSilentChannelId(context);
            }
            if (TextUtils.isEmpty(channelId)) {
                channelId = ChannelHelper.getDefaultChannelId(context);
            }
        }
        LogSwitch.debug("showStatusBarNotify channelId: " + channelId);
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.contentTitle = NotificationBuilder.limitLength(contentTitle);
        builder.contentText = NotificationBuilder.limitLength(contentText);
        // 16 is the value of Notification.FLAG_AUTO_CANCEL, which removes the notification when
        // the user taps it.
        builder.setFlag(16, true);
        builder.contentIntent = contentIntent;
        builder.setTicker(tickerText);
        builder.notification.icon = iconId;
        builder.notification.when = when;
        builder.setLargeIcon(largeIcon);
        builder.color = config.notificationColor;
        builder.category = notifyCategory;
        // 1 and 0 match Notification.PRIORITY_HIGH and PRIORITY_DEFAULT, which only apply where
        // channels do not decide importance.
        builder.priority = isHighImportance ? 1 : 0;
        // Sound and vibration pattern are set only when mute and throttle allow them. applyAlerts
        // sets the matching defaults flags below.
        if (shouldRing && !mute) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (shouldVibrate && !mute) {
            // Android reads the pattern as alternating off and on times: wait 100 ms, vibrate 200
            // ms, then wait 300 ms.
            builder.notification.vibrate = new long[]{100, 200, 300};
        }
        applyAlerts(shouldRing && !mute, shouldVibrate && !mute, config, builder);
        Notification notify = builder.build();
        LogSwitch.info("showStatusBarNotify notification category: " + notify.category);
        // A refresh rebuilds an existing notification, so the unread count is applied only to new
        // ones.
        if (!refresh) {
            notifyStyle.applyUnreadCount(notify, unreadMsgCount);
        }
        notificationManager.notify(NotifyType.MESSAGE.tag(), contentIntentRequestCode, notify);
    }

    private int getSmallIconId(StatusBarNotificationConfig config) {
        int iconId = config.notificationSmallIconId;
        // A small icon id of 0 means none was configured, so the application icon is used.
        iconId = iconId == 0 ? context.getApplicationInfo().icon : iconId;
        return iconId;
    }

    public void clearAll() {
        if (notifyStyle != null) {
            // Hands action code 0 to the current style, which works on the notifications that
            // style posted.
            notifyStyle.handleAction(notificationManager, new NotifyAction(0));
        }
    }

    public void setFoldStyle(NotificationFoldStyle style) {
        // A null style is treated as ALL, and asking for the current non-null style returns at
        // once. The config write below needs a non-null statusBarNotificationConfig.
        if (foldStyle == null && style == null)
            style = NotificationFoldStyle.ALL;
        else if (style == foldStyle)
            return;
        else if (style == null) {
            style = NotificationFoldStyle.ALL;
        }
        AppContext.getOptions().statusBarNotificationConfig.notificationFoldStyle = style;
        // 先移除已经通知栏上的消息，再重建折叠布局对象
        foldStyle = style;
        // The clear must run before createStyle, because clearAll goes through the old
        // notifyStyle, which is the only one that knows what it posted.
        clearAll();
        createStyle();
    }

    public void createStyle() {
        // Reads foldStyle, so it must be set first. An unlisted value leaves notifyStyle as it
        // was.
        switch (foldStyle) {
            case ALL:
                notifyStyle = new FoldAllStyle(context);
                break;
            case EXPAND:
                notifyStyle = new ExpandStyle(context);
                break;
            case CONTACT:
                notifyStyle = new ContactStyle(context);
                break;
            default:
                break;
        }
    }

    public void onSessionAcked(List<SessionAckInfo> infos) {
        // Action code 2 carries the ack list to the style. Without a style the acks are dropped.
        NotifyAction ack = new NotifyAction(2);
        ack.setAckInfos(infos);
        if (notifyStyle != null) {
            notifyStyle.handleAction(notificationManager, ack);
        }
    }

    private PendingIntent getPendingIntent(Map<String, MessageBase> imMessages) {
        // May return null; showNotification then posts nothing.
        return notifyStyle.buildPendingIntent(imMessages);
    }

    /**
     * builds the ticker displays in status bar when come a new message
     */
    private CharSequence buildTicker(MessageBase message, String nick, String title) {
        // Callers pass the resolved display name as nick and the resolved title as title. Only
        // IMMessageImpl messages go to the customization, using the CharSequence method when the
        // Compat interface is present. An empty result falls back to the default format string
        // filled with the title.
        MessageNotifierCustomization notifierCustomization = AppContext.getOptions().messageNotifierCustomization;

        CharSequence tickerText = null;
        // customized
        if (message instanceof IMMessageImpl && notifierCustomization != null) {
            if (notifierCustomization instanceof MessageNotifierCustomizationCompat) {
                tickerText = ((MessageNotifierCustomizationCompat) notifierCustomization).makeTickerChars(nick, (IMMessage) message);
            } else {
                tickerText = notifierCustomization.makeTicker(nick, (IMMessage) message);
            }
            if (!TextUtils.isEmpty(tickerText)) {
                return tickerText;
            }
        }
        // default
        tickerText = String.format(getStrings().status_bar_ticker_text, title);
        return tickerText;
    }

    /**
     * 构建通知栏标题，标题目前只支持应用名和消息来源名(个人或者群名称)
     */
    private String resolveTitle(MessageBase message, String nick) {
        // A non-empty provider title wins. Otherwise P2P uses the display name, Team and
        // SUPER_TEAM use the locally stored team name, and any other session type uses the
        // application label.
        UserInfoProvider userInfoProvider = AppContext.getOptions().userInfoProvider;
        if (message instanceof IMMessageImpl && userInfoProvider != null) {
            String title = userInfoProvider.getDisplayTitleForMessageNotifier((IMMessage) message);
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        SessionTypeEnum sessionType = message.getConversationTypeV1();
        String titleText;
        if (sessionType == SessionTypeEnum.P2P) {
            return nick;
        } else if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
            String sessionId = message.getSessionId();

            if (sessionType == SessionTypeEnum.Team) {
                titleText = TeamDBHelper.queryTeamName(sessionId);
            } else {
                titleText = SuperTeamDBHelper.queryTeamName(sessionId);
            }
            if (TextUtils.isEmpty(titleText)) {
                // An empty team name is replaced by customTitleWhenTeamNameEmpty when that is set,
                // and a null result falls back to the session id.
                titleText = resolveTeamTitle(titleText);
            }
            if (titleText == null) {
                titleText = sessionId;
            }
        } else {
            titleText = context.getString(context.getApplicationInfo().labelRes);
        }
        return titleText;
    }

    private String resolveTeamTitle(String title) {
        StatusBarNotificationConfig config = AppContext.getOptions().statusBarNotificationConfig;
        if (config != null && !TextUtils.isEmpty(config.customTitleWhenTeamNameEmpty)) {
            title = config.customTitleWhenTeamNameEmpty;
        }
        return title;
    }

    /**
     * 构建通知栏头像，聊天消息显示发送者或群的头像
     */
    private Bitmap resolveAvatar(MessageBase message, Map<String, MessageBase> imMessages) {
        // Without a user info provider there is no avatar, and resolveLargeIcon falls back to the
        // app icon.
        UserInfoProvider userInfoProvider = AppContext.getOptions().userInfoProvider;
        if (userInfoProvider == null) {
            return null;
        }

        // 折叠所有消息时，不显示头像
        if (notifyStyle instanceof FoldAllStyle && imMessages.size() > 1) {
            return null;
        }

        // P2P, Ysf and QChat avatars are looked up by sender id, and team avatars by session id.
        // Ysf uses the separate provider from AccountManager.
        if (message.getConversationTypeV1() == SessionTypeEnum.P2P)
            return userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.P2P, message.getSenderId());
        if (message.getConversationTypeV1() == SessionTypeEnum.Team)
            return userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Team, message.getSessionId());
        if (message.getConversationTypeV1() == SessionTypeEnum.SUPER_TEAM)
            return userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.SUPER_TEAM, message.getSessionId());
        if (message.getConversationTypeV1() == SessionTypeEnum.Ysf)
            return AccountManager.getYsfUserInfoProvider().getAvatarForMessageNotifier(SessionTypeEnum.Ysf, message.getSenderId());
        if (message.getConversationTypeV1() == SessionTypeEnum.QChat)
            return userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.QChat, message.getSenderId());
        return null;
    }

    /**
     * 构建通知栏提示方式
     */
    private void applyAlerts(boolean ring, boolean vibrate, StatusBarNotificationConfig config, NotificationBuilder builder) {
        // Builds the defaults bitmask. With no custom LED, ring and vibrate on, and no custom
        // sound, it is DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND, which is 4 | 2 | 1 = 7. A
        // custom sound URI replaces the ringtone set earlier and leaves DEFAULT_SOUND out. A
        // custom LED leaves DEFAULT_LIGHTS out so its own colour and timing apply.
        boolean hasLightCustom = hasLedConfig(config);
        int led = hasLightCustom ? 0 : Notification.DEFAULT_LIGHTS;
        if (vibrate) { // 震动
            led |= Notification.DEFAULT_VIBRATE;
        }
        if (ring) { // 响铃
            String ringUri = config.notificationSound;
            if (ringUri != null) {
                Uri uri = Uri.parse(ringUri);
                builder.setSound(uri);
            } else {
                led |= Notification.DEFAULT_SOUND;
            }
        }

        builder.setDefaults(led);

        if (hasLightCustom) {
            applyLedSettings(builder, config);
        }
    }

    private boolean hasLedConfig(StatusBarNotificationConfig config) {
        // -1 marks an unset colour, and both durations must be positive for the custom LED to be
        // used.
        return config.ledARGB != -1 &&
                config.ledOnMs > 0 &&
                config.ledOffMs > 0;
    }

    private void applyLedSettings(NotificationBuilder builder, StatusBarNotificationConfig config) {
        int ledARGB = config.ledARGB;
        int ledOnMs = config.ledOnMs;
        int ledOffMs = config.ledOffMs;
        Notification ledNf = builder.notification;
        ledNf.ledARGB = ledARGB;
        ledNf.ledOnMS = ledOnMs;
        ledNf.ledOffMS = ledOffMs;
        // FLAG_SHOW_LIGHTS is set only when both on and off times are non-zero, and cleared
        // otherwise, keeping the other flags.
        boolean showLedLight = ledOnMs != 0 && ledOffMs != 0;
        ledNf.flags = showLedLight ? (ledNf.flags | Notification.FLAG_SHOW_LIGHTS) : (ledNf.flags & ~Notification.FLAG_SHOW_LIGHTS);
    }

    private Bitmap resolveLargeIcon(StatusBarNotificationConfig config,
                                    MessageBase message, Map<String, MessageBase> imMessages) {
        // A hidden-content notification skips the sender avatar and shows only the app icon.
        Bitmap icon = config.hideContent ? null : resolveAvatar(message, imMessages);
        if (icon != null) {
            return icon;
        }

        // 默认图标
        if (appIcon != null) {
            return appIcon;
        }
        PackageManager pm = context.getPackageManager();
        Drawable drawable = context.getApplicationInfo().loadIcon(pm);
        if (drawable == null) {
            return null;
        }

        // Only bitmap icons are cached. Other drawable types return null and are loaded again on
        // each call.
        if (drawable instanceof BitmapDrawable) {
            appIcon = ((BitmapDrawable) drawable).getBitmap();
            return appIcon;
        } else {
            return null;
        }
    }
}
