package com.caltevio.mobile.ui.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.helper.TeamNotificationHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.RedPacketAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.SimpleImageAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment;
import com.pelridor.xchat_core.manager.svg.SVGAParserManager;
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper;
import com.pelridor.xchat_core.redpacket.bean.RedPacketInfoV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GlideImageLoader;
import unnamed.SvgaAnimationCallback;
import unnamed.TimeUtils;

public class PrivateChatListAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public PrivateChatListAdapter(ArrayList<RecentContact> list) {
        super(R.layout.item_private_chat, list);
    }

    /**
     * Online status per contact id, read in convert. Writers must refresh the list for changes to
     * show.
     */
    public final HashMap<String, Integer> onlineStates = new HashMap<>();


    /**
     * Builds the one-line preview for a recent contact, mostly as a bracketed localized label such
     * as "[" + audio + "]". Text and tip rows return real message content, and notification rows
     * return the team notification text unbracketed.
     */
    public final String getMessagePreview(RecentContact message, MsgAttachment attachment) {
        String digest = null;
        switch (message.getMsgType()) {
            case audio:
                digest = "[" + mContext.getResources().getString(R.string.msg_type_audio) + "]";
                break;
            case file:
                digest = "[" + mContext.getResources().getString(R.string.file) + "]";
                break;
            case image:
                digest = "[" + mContext.getResources().getString(R.string.msg_type_image) + "]";
                break;
            case notification:
                // This returns directly, so notification text skips the shared return below. The
                // cast assumes the attachment of a notification row is a NotificationAttachment.
                return TeamNotificationHelper.getTeamNotificationText(message.getContactId(), message.getFromAccount(),
                        (NotificationAttachment) message.getAttachment());
            case location:
                digest = "[" + mContext.getResources().getString(R.string.position) + "]";
                break;
            case robot:
                digest = "[" + mContext.getResources().getString(R.string.robot_msg) + "]";
                break;
            case text:
                digest = message.getContent();
                break;
            case video:
                digest = "[" + mContext.getResources().getString(R.string.video) + "]";
                break;
            case tip:
                List<String> ids = new ArrayList<>();
                ids.add(message.getRecentMessageId());
                // This is a blocking query on the caller's thread. An empty or null result falls
                // back to the generic bracketed "inform" label.
                List<IMMessage> messages = NIMClient.getService(MsgService.class)
                        .queryMessageListByUuidBlock(ids);
                if (messages != null && messages.size() > 0) {
                    digest = messages.get(0).getContent();
                } else {
                    digest = "[" + mContext.getResources().getString(R.string.inform) + "]";
                }
                break;
            case custom:
            default:
                // Custom and unknown types are told apart by the attachment class. The image and
                // secret-message classes are checked before the generic CustomAttachment branch.
                if (attachment instanceof SimpleImageAttachment) {
                    digest = "[" + mContext.getResources().getString(R.string.msg_type_image) + "]";
                } else if (attachment instanceof ImageGiftAttachment
                        || attachment instanceof ImageUnlockAttachment
                        || attachment instanceof VideoGiftAttachment
                        || attachment instanceof VideoUnlockAttachment) {
                    digest = "[" + mContext.getResources().getString(R.string.secret_message) + "]";
                } else if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    // Each getFirst value maps to one label, and some labels are shared: 3 and 12
                    // both show the gift label, while 160 to 162 show the video call label. Values
                    // not listed get the generic custom message label.
                    if (customAttachment.getFirst() == 6) {
                        digest = mContext.getString(R.string.ta_online_tip);
                    } else if (customAttachment.getFirst() == 3) {
                        digest = "[" + mContext.getString(R.string.gift) + "]";
                    } else if (customAttachment.getFirst() == 159) {
                        digest = "[" + mContext.getString(R.string.free_card) + "]";
                    } else if (customAttachment.getFirst() == 160
                            || customAttachment.getFirst() == 161
                            || customAttachment.getFirst() == 162) {
                        digest = "[" + mContext.getString(R.string.video_call) + "]";
                    } else if (customAttachment.getFirst() == 10) {
                        // This cast assumes a first value of 10 always comes with a
                        // NoticeAttachment, and the returned title may itself be null.
                        NoticeAttachment noticeAttachment = (NoticeAttachment) attachment;
                        digest = noticeAttachment.getTitle();
                    } else if (customAttachment.getFirst() == 11) {
                        RedPacketAttachment redPacketAttachment = (RedPacketAttachment) attachment;
                        RedPacketInfoV2 msg = redPacketAttachment.getRedPacketInfo();
                        // A red packet without info falls back to the fixed "received red packet"
                        // label. Otherwise the packet name sits between the two resource strings.
                        if (msg == null) {
                            digest = "[" + mContext.getString(R.string.msg_you_receive_red_package) + "]";
                        } else {
                            digest = "[" + mContext.getString(R.string.msg_you_receive) +
                                    msg.getPacketName() + mContext.getString(R.string.msg_red_package) + "]";
                        }
                    } else if (customAttachment.getFirst() == 13) {
                        digest = "[" + mContext.getString(R.string.msg_you_get_lucky) + "]";
                    } else if (customAttachment.getFirst() == 157) {
                        digest = "[" + mContext.getString(R.string.room_invite) + "]";
                    } else if (customAttachment.getFirst() == 168) {
                        digest = "[" + mContext.getString(R.string.share_text) + "]";
                    } else if (customAttachment.getFirst() == 194) {
                        digest = "[" + mContext.getString(R.string.activity_profile) + "]";
                    } else if (customAttachment.getFirst() == 158) {
                        digest = "[" + mContext.getString(R.string.invite_guild_msg) + "]";
                    } else if (customAttachment.getFirst() == 12) {
                        digest = "[" + mContext.getString(R.string.gift) + "]";
                    } else if (customAttachment.getFirst() == 201) {
                        digest = "[" + mContext.getString(R.string.msg_type_image) + "]";
                    } else {
                        // 自定义消息
                        digest = "[" + mContext.getString(R.string.custom_msg) + "]";
                    }
                } else if (attachment instanceof AudioAttachment) {
                    digest = "[" + mContext.getString(R.string.msg_type_audio) + "]";
                } else {
                    // 自定义消息
                    digest = "["+mContext.getString(R.string.custom_msg) + "]";
                }
        }
        return digest;
    }


    @Override
    public final void convert(BaseViewHolder helper, RecentContact item) {
        if (item == null) {
            return;
        }

        // The avatar is loaded only when the provider returns a user with a non-empty avatar.
        // Otherwise the recycled view keeps whatever image it held before.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageView avatarIv =  helper.getView(R.id.iv_avatar);
            GlideImageLoader.loadImageWithFade(avatarIv, userInfo.getAvatar());
        }
        helper.setText(R.id.tv_gift_name,
                UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));

        String content = "";
        // Text rows show the raw content, and tip rows are resolved through getMessagePreview with
        // no attachment. Any other type with a null attachment leaves the preview empty.
        if (item.getMsgType() == MsgTypeEnum.text) {
            content = item.getContent();
        } else if (item.getMsgType() == MsgTypeEnum.tip) {
            content = getMessagePreview(item, null);
        } else if (item.getAttachment() != null) {
            content = getMessagePreview(item, item.getAttachment());
        }
        helper.setText(R.id.tv_content, content);
        long time = item.getTime();
        helper.setText(R.id.tv_time, TimeUtils.formatChatTime(null, time, true));

        int unreadNum = item.getUnreadCount();
        helper.setGone(R.id.dt_unread_count, unreadNum > 0);
        // Counts above 99 collapse to "99+", so 100 shows as "99+" and 42 shows as "42". When the
        // count is 0 the badge is gone, whatever its text.
        helper.setText(R.id.dt_unread_count, unreadNum > 99 ? "99+" :
                unreadNum + "");
        // bit 1 of the tag marks a sticky contact
        if ((item.getTag() & 1L) == 0L) {
            helper.itemView.setBackgroundResource(R.drawable.bg_common_touch_while);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.nim_recent_contact_sticky_selecter);
        }

        // Contacts with no entry in onlineStates, or a null entry, count as status 0. That hides
        // both the wave and the state icon.
        int onlineStatus = onlineStates.containsKey(item.getContactId()) && onlineStates.get(item.getContactId()) != null
                ? onlineStates.get(item.getContactId()) : 0;
        if (onlineStatus == 2) {
            helper.setVisible(R.id.online_state_fl, true);
            helper.setVisible(R.id.iv_state, false);
            SVGAImageView svgaMicrophone = helper.getView(R.id.svga_wave);
            if (svgaMicrophone.getDrawable() == null) {
                // The wave is decoded from assets only while the view has no drawable. On
                // rebinding a recycled holder, the existing drawable is reused rather than decoded
                // again.
                SVGAParserManager.decodeFromAssets("microredwave.svga", new SvgaAnimationCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaMicrophone.setVideoItem(videoItem);
                        svgaMicrophone.startAnimation();
                    }

                    @Override
                    public void onError() {
                        LogUtil.e("PrivateChatListAdapter", "svgaWave onError");
                    }
                });
            } else if (!svgaMicrophone.isAnimating()) {
                svgaMicrophone.i();
            }
        } else {
            helper.setVisible(R.id.online_state_fl, false);
            helper.setVisible(R.id.iv_state, onlineStatus > 0);
        }
    }
}
