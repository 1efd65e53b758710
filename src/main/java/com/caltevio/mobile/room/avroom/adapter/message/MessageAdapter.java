/*
 * Turns chat-room messages into rows of a RecyclerView: a generic text row plus two audio PK card
 * layouts, chosen by the message's item type 0, 1 or 2. For the text row, convert resets the
 * recycled views. It then picks a builder by the message route and, for server reports, by the
 * attachment's first and second codes. Each builder assembles a SpannableStringBuilder in which
 * placeholder words are covered by image spans (badges, medals, avatars, gift icons) and colour
 * spans. convert stores the message in each clickable view's tag, and onClick and onLongClick read
 * it back to open a profile, send a knock gift, start a match, enter another room or open a web
 * page through roomCallback. Once the list grows past 800 messages, appending or replacing data
 * drops the oldest 266, and attachCount makes sure the language listener is registered on the
 * first attach and removed on the last detach or in releaseResources.
 */
package com.caltevio.mobile.room.avroom.adapter.message;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.qualerix.androidx.international.utils.LocaleUtils;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.audiopk.PKView;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.gift.ComboGiftVoInfo;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.manager.config.AudienceConfigManager;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_core.pay.IPayCore;
import unnamed.ServiceLocator;
import com.pelridor.xchat_core.im.custom.bean.AudioPkResultMsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomFullServiceAttachment;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.GameRageFrenzyAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.InteractionGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.MicroPhoneStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomHtmlTextAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.translate.LanguageResourceManager;
import com.pelridor.xchat_core.translate.LanguageTextResolver;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import unnamed.AppLog;
import unnamed.CacheHolder;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import unnamed.ActionTask;
import unnamed.DiamondImageSpan;
import unnamed.GlideImageLoader;
import unnamed.LanguageConfig;
import unnamed.LevelBadgeSpan;
import unnamed.RoomApiClient;
import unnamed.RoomDetailFragmentRef;
import unnamed.RoomNavigator;
import unnamed.SafeJsonObject;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.StringFormatUtils;
import unnamed.ToastUtils;
import unnamed.TranslateClickListener;

/**
 * Extends the multi-item quick adapter, so the item type of each ChatRoomMessage selects one of
 * the layouts registered in the constructor. The adapter itself is the click and long-click
 * listener for every text row it binds, and the handlers tell rows apart by the message stored in
 * the view tag.
 */
public class MessageAdapter
        extends BaseMultiItemQuickAdapter<ChatRoomMessage, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    // A change of the translation language redraws the messages in the new language.
    public final LanguageResourceManager.Listener languageListener = language -> notifyDataSetChanged();
    /**
     * Gives click handlers and navigation access to the hosting room fragment through its fragment
     * field. Most click paths return early when this is null, but the call-guide path and the
     * knock path after the account check read it without their own null test, so it should be set
     * before the list can be clicked.
     */
    public RoomDetailFragmentRef roomCallback;

    /**
     * Number of RecyclerViews this adapter is currently attached to. onAttachedToRecyclerView
     * increments it, and onDetachedFromRecyclerView decrements it but never below zero.
     * releaseResources resets it to zero, so the language listener is tied to the first attach and
     * the last detach rather than to every attach.
     */
    public int attachCount;

    public MessageAdapter() {
        // Passing null starts the adapter with no list; addData creates the ArrayList on first
        // use, so mData may be null until then.
        super(null);
        // Type 0 is the generic text row that every route and attachment code in convert draws
        // into; types 1 and 2 are the PK result and PK score cards, which onCreateDefViewHolder
        // builds as AudioPkMsgViewHolder.
        this.addItemType(0, R.layout.list_item_chatrrom_msg);
        this.addItemType(1, R.layout.list_item_audio_pk_result_msg);
        this.addItemType(2, R.layout.list_item_audio_pk_score_msg);
    }

    public static String getTag() {
        // Exposes the library adapter's TAG constant so callers can log under the same tag this
        // adapter uses.
        return BaseQuickAdapter.TAG;
    }

    /**
     * Shows the translate icon for a row and switches between the translated and untranslated
     * look. When the message is marked to show its origin text and already carries a translation,
     * the translation line and divider appear, the icon turns into the undo icon, and the list is
     * scrolled so the now taller row is fully on screen. Otherwise the translation views are
     * hidden and emptied and the icon returns to the translate icon. Both the translate click
     * listener and convert call it.
     */
    public static void bindTranslateState(final ChatRoomMessage item, final ImageView ivTranslate,
                                          TextView tvTranslate, View line) {
        ivTranslate.setVisibility(View.VISIBLE);
        // Both conditions are needed: a message flagged to show its origin text but with an empty
        // translation is drawn as untranslated, so the row never shows an empty translation line.
        if (item.isShowOriginText() && !TextUtils.isEmpty(item.getTranslate())) {
            line.setVisibility(View.VISIBLE);
            tvTranslate.setVisibility(View.VISIBLE);
            tvTranslate.setText(item.getTranslate());
            ivTranslate.setImageResource(R.drawable.ic_un_translate);

            // find the item view that is a direct child of the RecyclerView
            View child = tvTranslate;
            // Walks up the view tree from the translation text; when the loop ends, child is the
            // view directly inside the RecyclerView, which is the row whose bounds are checked
            // below.
            ViewParent parent = tvTranslate.getParent();
            while (parent instanceof View) {
                if (parent instanceof RecyclerView) {
                    break;
                } else {
                    child = (View) parent;
                    parent = child.getParent();
                }
            }
            RecyclerView rv = null;
            if (parent instanceof RecyclerView) {
                rv = (RecyclerView) parent;
            }
            // When the text view is not inside a RecyclerView (for example while detached), the
            // translation is still shown but no scroll is tried.
            if (null == rv) return;

            final View itemView = child;
            final RecyclerView list = rv;
            // Posting to the list runs the check after the pending layout pass, so the row's
            // height and screen position already include the translation that was just made
            // visible.
            list.post(() -> {
                // Only scrolls a view that is attached and has been laid out, since a zero height
                // would give meaningless bounds.
                if (itemView.isAttachedToWindow() && itemView.getHeight() > 0) {
                    int[] listLocation = new int[2];
                    int[] itemLocation = new int[2];
                    list.getLocationOnScreen(listLocation);
                    itemView.getLocationOnScreen(itemLocation);
                    // Top and bottom of the visible list area in screen coordinates, with padding
                    // excluded.
                    int listTop = listLocation[1] + list.getPaddingTop();
                    int listBottom = (list.getHeight() + listLocation[1]) - list.getPaddingBottom();
                    int itemTop = itemLocation[1];
                    int itemBottom = itemView.getHeight() + itemLocation[1];
                    // Scrolls down by the bottom overflow first, otherwise up by the top overflow.
                    // Example: list bottom 1000 and view bottom 1100 give a scroll of 100; a view
                    // top 40 against a list top 100 gives minus 60.
                    int dy = itemBottom > listBottom ? itemBottom - listBottom : itemTop < listTop ? itemTop - listTop : 0;
                    if (dy != 0) {
                        list.scrollBy(0, dy);
                    }
                }
            });
        } else {
            line.setVisibility(View.GONE);
            tvTranslate.setVisibility(View.GONE);
            tvTranslate.setText("");
            ivTranslate.setImageResource(R.drawable.ic_g_translate);
        }
    }

    /**
     * Adds a 16 dp room-manager icon in front of a name, but only while the current room is an
     * audio room; in other rooms nothing is appended. The 17-character word "level_placeholder" is
     * appended and then exactly those 17 characters are covered by an image span, so the word is
     * never seen, only the icon. The method is static and takes its Context from the text view, so
     * it does not depend on the adapter's context.
     */
    public static void appendAdminBadge(SpannableStringBuilder spannableStringBuilder,
                                        HtmlTextView tvContent) {
        if (AvRoomDataManager.get().isAudioRoom()) {
            spannableStringBuilder.append("level_placeholder");
            Drawable levelDrawable = ColorUtils.getDrawable(tvContent.getContext(), R.drawable.ic_room_manager);
            levelDrawable.setBounds(0, 0,
                    ScreenMetricsUtil.dp2px(tvContent.getContext(), 16),
                    ScreenMetricsUtil.dp2px(tvContent.getContext(), 16));
            DiamondImageSpan span = new DiamondImageSpan(levelDrawable, 2);
            // The range is the last 17 characters, which is the length of the word just appended;
            // appending text of a different length here would leave part of it visible or cover
            // earlier text.
            spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 17, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends an avatar image of size dp square in front of a guide message. The 18-character word
     * "avatar_placeholder" reserves the span's range (length minus 18 to length) and a
     * LevelBadgeSpan loads avatarUrl into tvContent, showing the placeholder mipmap until then. A
     * trailing space keeps the following text off the image.
     */
    public final void appendAvatar(int size, SpannableStringBuilder ssb, HtmlTextView tvContent, String avatarUrl, String anim) {
        int avatarId = R.mipmap.ic_message_placeholder;
        ssb.append("avatar_placeholder");
        int start = ssb.length() - 18;
        int end = ssb.length();
        LevelBadgeSpan span = new LevelBadgeSpan(mContext, avatarId);
        span.fixedWidth = -1;
        span.fixedHeight = -1;
        span.textColor = "#FFFFFF";
        span.imageUrl = avatarUrl;
        span.context = mContext;
        span.textView = tvContent;
        // The span the tree has draws the avatar alone (80 px, as a small image); the headwear is not layered on it.
        span.smallImage = true;
        // The final size is the size argument converted from dp; callers pass 30 for the single
        // call guide and 21 for the multi-person call guide.
        span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, size);
        span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, size);
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
    }

    /**
     * Builds the text of a multi-part service message from the attachment's list of JSON parts,
     * each part carrying text per language and an optional colour. Nothing is written when the
     * attachment is missing or its part list is empty, so the row keeps the blank text set in
     * convert. First code 39 marks a guard message, which begins with a medal taken from the first
     * label URL. Any exception while building, such as a colour string parseColor rejects, is
     * printed and the text view is left unchanged.
     */
    public final void appendFullService(final HtmlTextView htmlTextView, ChatRoomMessage chatRoomMessage) {
        IMCustomAttachment attachment = chatRoomMessage.getAttachment();
        if (attachment == null) {
            return;
        }
        final CustomFullServiceAttachment fullServiceAttachment = (CustomFullServiceAttachment) attachment;
        final List<SafeJsonObject> dataValues = fullServiceAttachment.getFullService();
        boolean guardType = false;
        if (attachment.getFirst() == 39) {
            guardType = true;
        }
        List<String> labelUrls = fullServiceAttachment.getLabelUrls();
        // The guard flag and label list are read before this check, but nothing is appended until
        // it passes, so an empty part list leaves the row blank even for a guard message.
        if (CollectionUtils.isEmpty(dataValues)) {
            return;
        }
        try {

            // The app's Arabic locale is checked first and wins over LanguageConfig.language, so
            // Arabic users always read the "string_ar" field.
            boolean isArabic = "ar".equals(LocaleUtils.getLocale(BasicConfig.INSTANCE.getAppContext()).getLanguage());
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            if (guardType) {
                String labelUrl = "";
                // An empty or null label list passes an empty URL to appendMedal, so a guard
                // message still reserves the medal slot.
                if (labelUrls != null && labelUrls.size() > 0) {
                    labelUrl = labelUrls.get(0);
                }
                appendMedal(ssb, labelUrl, htmlTextView);
            }

            for (int i = 0; i < dataValues.size(); i++) {
                SafeJsonObject safeDataValue = dataValues.get(i);
                String lang;
                // Chooses the JSON key per part. For example an Arabic locale gives "string_ar",
                // language "en" or "zh" gives the plain "string" field, and language "fr" gives
                // "string_fr".
                if (isArabic) {
                    lang = "string_ar";
                } else if ("en".equals(LanguageConfig.language) || "zh".equals(LanguageConfig.language)) {
                    lang = "string";
                } else {
                    lang = "string_" + LanguageConfig.language;
                }
                String str = safeDataValue.getStringOr(lang, "");
                // The resolver receives the part's code, the localized text and the plain "string"
                // text as a fallback, so a part with no text in the user's language can still
                // display.
                String resolved = LanguageTextResolver.resolve(mContext,
                        safeDataValue.getStringOr("code", ""), str,
                        safeDataValue.getStringOr("string", ""));
                // Parts that resolve to empty text are skipped so they add neither characters nor
                // an empty colour span.
                if (StringFormatUtils.isEmpty(resolved)) continue;
                ssb.append(resolved);
                // The span covers only the text just appended: a builder of 5 characters plus a
                // resolved "Hello" gives start 5 and end 10.
                int start = ssb.length() - resolved.length();
                int end = ssb.length();
                // A part without a "color" field is drawn white; an unparsable colour throws and
                // drops the whole message through the catch below.
                int color = Color.parseColor(safeDataValue.getStringOr("color", "#FFFFFF"));
                ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            htmlTextView.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a 50 by 18 dp medal image whose URL is given in anim, followed by a space. The
     * 17-character "medal_placeholder" word is covered exactly by the span, as in
     * appendAdminBadge. It serves both guard medals in chat and entry rows and the guard medal of
     * service messages.
     */
    public final void appendMedal(SpannableStringBuilder ssb, String anim, HtmlTextView tvContent) {
        ssb.append("medal_placeholder");
        int start = ssb.length() - 17;
        int end = ssb.length();
        LevelBadgeSpan span = new LevelBadgeSpan(mContext, anim, tvContent);
        span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 50);
        span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 18);
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
    }

    /**
     * Appends a badge for a special user number: the span is given the number as text and the
     * level, and draws them over the placeholder mipmap. The 18-character "avatar_placeholder"
     * word is reused as the reserved range, so start is length minus 18. Callers only call it when
     * the member has such a number and a level above zero.
     */
    public final void appendPrettyErbanNo(SpannableStringBuilder ssb, String erban, int prettyLevel, HtmlTextView tvContent) {
        int erbanBgResId = R.mipmap.ic_message_placeholder;
        ssb.append("avatar_placeholder"); // 设置ErbanNo的占位背景
        int start = ssb.length() - 18;
        int end = ssb.length();
        LevelBadgeSpan span = new LevelBadgeSpan(mContext, erbanBgResId);
        span.fixedWidth = -1;
        span.fixedHeight = -1;
        // The badge bitmap sets its own bounds.
        span.textColor = "#FFFFFF";
        span.level = prettyLevel;
        span.context = mContext;
        span.textView = tvContent;
        span.nickName = erban;
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
    }

    /**
     * Appends a 20 by 20 dp image, used for gift icons and face results, over the 17-character
     * "label_placeholder" word. Unlike the other append methods it adds no trailing space, so
     * whatever follows, such as " X 3" or the next face image, sits right after the icon.
     */
    public final void appendLabel(SpannableStringBuilder spannableStringBuilder, String giftLabelUrl,
                                  HtmlTextView tvContent) {
        spannableStringBuilder.append("label_placeholder");
        int start = spannableStringBuilder.length() - 17;
        int end = spannableStringBuilder.length();
        LevelBadgeSpan span = new LevelBadgeSpan(this.mContext, giftLabelUrl, tvContent);
        span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 20);
        span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 20);
        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends the level badge matching the member's gender, followed by a space. Gender 2 shows
     * the female badge URL; every other value, including 0 or unknown ones, shows the male badge
     * with a leading space. Callers pass charm_level_pic as the female URL and
     * video_room_exper_level_pic as the male URL. A null URL adds no image but the trailing space
     * is still appended.
     */
    public final void appendGenderLevel(int gender, SpannableStringBuilder ssb,
                                        HtmlTextView tvContent, String femaleLeveUrl,
                                        String maleLeveUrl) {
        if (gender == 2) {
            if (femaleLeveUrl != null) {
                ssb.append("level_placeholder");
                LevelBadgeSpan span = new LevelBadgeSpan(mContext, femaleLeveUrl, tvContent);
                span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 42);
                span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 18);
                // The span covers only the 17-character placeholder, not the leading space
                // appended before it in the other branch.
                ssb.setSpan(span, ssb.length() - 17, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (maleLeveUrl != null) {
                ssb.append(" ");
                ssb.append("level_placeholder");
                LevelBadgeSpan span = new LevelBadgeSpan(mContext, maleLeveUrl, tvContent);
                span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 42);
                span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 18);
                ssb.setSpan(span, ssb.length() - 17, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Runs for every gender and URL, so this method always grows the builder by at least one
        // character.
        ssb.append(" ");
    }

    /**
     * Builds the congratulation line for a lucky-gift return and gives the row the purple lucky
     * background. The multiplier is the proportion truncated to an int, so 5.7 shows as 5 followed
     * by the times string. Each piece gets its own colour: white for fixed text, yellow for the
     * nick and the multiplier.
     */
    public final void appendLuckyGift(IMCustomAttachment customMsg, HtmlTextView tvContent) {
        LuckyGiftAttachment luckyGiftAttachment = (LuckyGiftAttachment) customMsg;
        String userNick = luckyGiftAttachment.getNick();
        String multiple = ((int) luckyGiftAttachment.getProportion()) + " " + mContext.getResources().getString(R.string.times);
        String wow = mContext.getResources().getString(R.string.wow_congratulations_to);
        SpannableStringBuilder spSB = new SpannableStringBuilder(wow);
        setColorSpan(spSB, 0, wow.length(), R.color.white);
        spSB.append(" ").append(userNick).append(" ");
        // Appending " nick " and spanning from length minus nick length minus 2 colours the nick
        // together with both spaces: a 10-character prefix plus " Ana " ends at 15, so the span
        // runs from 15-3-2 = 10 to 15.
        setColorSpan(spSB, spSB.length() - userNick.length() - 2, spSB.length(), R.color.color_FFFFF600);
        String for_getting = mContext.getResources().getString(R.string.for_getting);
        spSB.append(" ").append(for_getting).append(" ");
        setColorSpan(spSB, spSB.length() - for_getting.length() - 2, spSB.length(), R.color.white);
        spSB.append(" ").append(multiple).append(" ");
        setColorSpan(spSB, spSB.length() - multiple.length() - 2, spSB.length(), R.color.color_FFFFF600);
        String coinsBackInLuck = mContext.getResources().getString(R.string.coins_back_in_lucky_gift_event);
        spSB.append(coinsBackInLuck);
        setColorSpan(spSB, spSB.length() - coinsBackInLuck.length(), spSB.length(), R.color.white);
        tvContent.setBackgroundResource(R.mipmap.ic_msg_bg_full_lucky_purple);
        tvContent.setText(spSB);
    }

    /**
     * Builds a normal chat line: badges, the sender's name with ": " in yellow, then the message
     * text. A message without member info, or one whose member is the room owner by isOwner, shows
     * the room_me string instead of a nick. Badges come in a fixed order: admin icon, new-user
     * badge, gender level, worn medals, special number, guard medal. The row background is a
     * nine-patch loaded from the member's chat background URL.
     */
    public final void bindChatText(HtmlTextView tvContent, ChatRoomMessage item) {
        String nickUser;
        IMChatRoomMember member = item.getImChatRoomMember();
        if (member == null) {
            nickUser = mContext.getResources().getString(R.string.room_me);
        } else if (AvRoomDataManager.get().isOwner(member.getAccount())) {
            nickUser = mContext.getResources().getString(R.string.room_me);
        } else {
            nickUser = member.getNick();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (member != null) {
            // append the is room admin
            if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                appendAdminBadge(spannableStringBuilder, tvContent);
            }
            // append new user
            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                appendNewUserBadge(spannableStringBuilder, member.getIs_new_user_pic(), tvContent);
            }
            // append sex and level
            appendGenderLevel(member.getGender(), spannableStringBuilder, tvContent,
                    member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
            // append wear medals
            appendWearMedals(spannableStringBuilder, member.getWear(), tvContent);

            // append PrettyErbanNoLevel
            if (member.isHasPrettyErbanNo() && member.getPrettyLv() > 0) {
                appendPrettyErbanNo(spannableStringBuilder, String.valueOf(member.getErbanNo()), member.getPrettyLv(), tvContent);
            }
        }
        // isGuard returns a String, the guard medal URL, so a non-empty value is what adds the
        // medal.
        if (member != null && !TextUtils.isEmpty(member.isGuard())) {
            appendMedal(spannableStringBuilder, member.isGuard(), tvContent);
        }
        spannableStringBuilder.append(nickUser).append(": ");
        // The name span covers the nick and the following ": " (two characters), so the colon
        // appears in the same yellow.
        setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                nickUser.length() - 2, spannableStringBuilder.length(), R.color.color_FFFFF600);
        // For a mention message, the mentioned nick is coloured inside the content. When the
        // mention targets the logged-in user, that nick is first replaced by "@" plus the ait_me
        // string.
        if (item.isAitRoomMsg()) {
            String chatContent = item.getContent();
            boolean isMySelf = CacheHolder.getCore(IAuthCore.class).isMySelf(AppLog.toLong(item.getAitAccount()));
            if (isMySelf) {
                chatContent = chatContent.replace(item.getAitNick(), "@" + mContext.getResources().getString(R.string.ait_me));
            }

            spannableStringBuilder.append(chatContent);
            // The highlight starts where the content begins plus the mention index. For example,
            // with 20 characters before the content, index 2 and a 6-character nick, the span runs
            // from 22 to 22+5 = 27. When the mention is of the user the length is fixed at 3.
            int startIndex = spannableStringBuilder.length() - chatContent.length() + item.getAitIndex();
            int lastIndex = startIndex + (isMySelf ? 3 : item.getAitNick().length() - 1);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(mContext, R.color.color_ffffc824)), startIndex
                    , lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String contentStr = item.getContent();
            spannableStringBuilder.append(contentStr);
            setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - contentStr.length(), spannableStringBuilder.length(), R.color.white);
        }
        // A null URL is passed when there is no member, so the loader decides what background such
        // rows get.
        NinePatchBitmapLoader.doLoadNinePatch(tvContent, member == null ? null : member.getChatBgUrl());
        tvContent.setText(spannableStringBuilder);
    }

    /**
     * Appends a 42 by 18 dp new-user badge when the URL is not null; with a null URL nothing is
     * added. No space follows, so the gender level that callers append next supplies the
     * separation.
     */
    public final void appendNewUserBadge(SpannableStringBuilder ssb, String newUserBadgeUrl,
                                         HtmlTextView tvContent) {
        if (newUserBadgeUrl != null) {
            ssb.append("level_placeholder");
            LevelBadgeSpan span = new LevelBadgeSpan(mContext, newUserBadgeUrl, tvContent);
            span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 42);
            span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 18);
            ssb.setSpan(span, ssb.length() - 17, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public final void addData(Collection<? extends ChatRoomMessage> newData) {
        // An empty collection returns before any notify, so adding nothing never triggers a
        // redraw.
        if (newData.isEmpty()) {
            return;
        }
        // Measured before the list grows: appending to an empty or missing list uses a full
        // refresh instead of a range insert.
        boolean empty = mData == null || mData.isEmpty();
        List<ChatRoomMessage> messages = this.mData;
        if (messages == null) {
            messages = new ArrayList<>();
            mData = messages;
        }
        // Taken before addAll and shifted by the header count, so it is the adapter position of
        // the first new row. For example 10 messages, 1 header and 3 new messages give
        // notifyItemRangeInserted(11, 3).
        int startPosition = messages.size() + this.getHeaderLayoutCount();
        this.mData.addAll(newData);
        // Trimming removes rows from the top, which invalidates startPosition, so a trim forces
        // the full refresh.
        if (trimExcessMessages()) empty = true;

        if (empty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, newData.size());
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, ChatRoomMessage item) {
        if (item != null) {
            if (helper instanceof AudioPkMsgViewHolder) {
                AudioPkMsgViewHolder audioPkMsgViewHolder = (AudioPkMsgViewHolder) helper;
                PKView pkView = audioPkMsgViewHolder.pkProgressView;
                RoomDetailFragmentRef roomFragmentRef = this.roomCallback;

                AudioPkResultMsgAttachment pkResultMsgAttachment = null;
                // Any other attachment type is treated like a missing one, so the card shows empty
                // players, no avatars and two zero scores.
                if (item.getAttachment() instanceof AudioPkResultMsgAttachment) {
                    pkResultMsgAttachment = (AudioPkResultMsgAttachment) item.getAttachment();
                }
                AudioPkMsgViewHolder.bindPlayer(audioPkMsgViewHolder.topLeftImage, audioPkMsgViewHolder.topLeftText, pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftTop1Avatar() : null, pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftTop1Nick() : null);
                AudioPkMsgViewHolder.bindPlayer(audioPkMsgViewHolder.topRightImage, audioPkMsgViewHolder.topRightText, pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightTop1Avatar() : null, pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightTop1Nick() : null);

                GlideImageLoader.loadImage(audioPkMsgViewHolder.avatarLeftImage, pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftAvatar() : null, true, 0, 4);
                GlideImageLoader.loadImage(audioPkMsgViewHolder.avatarRightImage, pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightAvatar() : null, true, 0, 4);

                float leftScore = pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftScore() : 0;
                float rightScore = pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightScore() : 0;

                pkView.progressBar.setPlayAnimation(false);
                pkView.setScores(leftScore, rightScore);

                // Item type 2 is the score card, which also asks for support for one side and
                // offers a button to enter that side's room.
                if (item.getItemType() == 2) {
                    //助力pk
                    TextView tvSupport = helper.getView(R.id.tv_support);
                    View btnGo = helper.getView(R.id.tv_go);
                    // Picks the left side when its score is not higher: left 30 and right 50, or a
                    // 40 to 40 tie, both take the left nick, room uid and room type; left 50 and
                    // right 30 takes the right side.
                    boolean isLeftWin = leftScore <= rightScore;
                    String nick;
                    if (isLeftWin) {
                        nick = pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftNick() : null;
                        if (nick == null) {
                            nick = "";
                        }
                    } else {
                        nick = pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightNick() : null;
                        if (nick == null) {
                            nick = "";
                        }
                    }
                    String fmt = helper.itemView.getContext().getString(R.string.audio_pk_need_support, nick);
                    tvSupport.setText(fmt);
                    long uid = 0L;
                    if (isLeftWin) {
                        uid = pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftRoomUid() : 0L;
                    } else {
                        uid = pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightRoomUid() : 0L;
                    }
                    // Room type 3 is the default when there is no attachment; the uid then stays
                    // 0.
                    int roomType = 3;
                    if (isLeftWin) {
                        roomType = pkResultMsgAttachment != null ? pkResultMsgAttachment.getLeftRoomType() : 3;
                    } else {
                        roomType = pkResultMsgAttachment != null ? pkResultMsgAttachment.getRightRoomType() : 3;
                    }
                    final long winnerUid = uid;
                    final int winnerRoomType = roomType;
                    // "Go" opens the winning room.
                    btnGo.setOnClickListener(v -> RoomNavigator.enterRoomSimple(winnerRoomType, winnerUid, v.getContext()));
                    return;
                }
                return;
            }

            HtmlTextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTranslate = helper.getView(R.id.tv_translate);
            View vLine = helper.getView(R.id.line);
            LinearLayout llContent = helper.getView(R.id.line_content);
            ImageView ivTranslate = helper.getView(R.id.iv_translate);
            ImageView ivKnock = helper.getView(R.id.iv_knock);

            // Hides the optional views and clears listeners on every bind, so a recycled row never
            // keeps the translate, knock or divider state of the message it showed before.
            ivTranslate.setVisibility(View.GONE);
            tvTranslate.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            ivKnock.setVisibility(View.GONE);

            // All routes share the adapter's own handlers; onClick and onLongClick tell messages
            // apart through the tags set below.
            tvContent.setOnClickListener(this);
            tvContent.setOnLongClickListener(this);
            ivKnock.setOnClickListener(this);
            helper.itemView.setOnClickListener(null);
            ivTranslate.setOnClickListener(null);

            // Each clickable view carries the message itself, which is what onClick, onLongClick
            // and the translate listener read back.
            tvContent.setTag(item);
            ivKnock.setTag(item);
            ivTranslate.setTag(item);
            tvTranslate.setTag(item);

            // Clears text, background and compound drawables and restores the default rounded
            // background and padding (5, 2, 8, 2 dp), since several routes below change them.
            tvContent.setText("");
            tvContent.setBackgroundResource(0);
            tvContent.setCompoundDrawables(null, null, null, null);
            llContent.setBackgroundResource(R.drawable.shape_conner_20black_10dp);
            llContent.setPaddingRelative(
                    ScreenMetricsUtil.dp2px(mContext, 5),
                    ScreenMetricsUtil.dp2px(mContext, 2),
                    ScreenMetricsUtil.dp2px(mContext, 8),
                    ScreenMetricsUtil.dp2px(mContext, 2));

            // Routes are compared ignoring case. Call notices and room tips show their content as
            // plain text in purple with wider padding.
            if ("call".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 5),
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 5));
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_de58ff));
                //通话的提示信息
                tvContent.setText(item.getContent());
            } else if ("ChatRoomTip".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 5),
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 5));
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_de58ff));
                //房间的提示信息
                tvContent.setText(item.getContent());
            } else if ("sendTextReport".equalsIgnoreCase(item.getRoute())) {
                //聊天信息
                try {
                    IMChatRoomMember member = item.getImChatRoomMember();
                    UserInfo userInfo = CacheHolder.getCore(IUserCore.class).getCacheLoginUserInfo();

                    // The member account is compared with the logged-in uid turned into a string.
                    // The user's own messages get no translate button; other users' messages get
                    // the listener and their current translation state before the text is built.
                    if (member != null && userInfo != null
                            && member.getAccount().equals(userInfo.getUid() + "")) {
                        bindChatText(tvContent, item);
                    } else {
                        ivTranslate.setOnClickListener(new TranslateClickListener(this, item, tvContent, ivTranslate, tvTranslate, vLine));
                        bindTranslateState(item, ivTranslate, tvTranslate, vLine);
                        bindChatText(tvContent, item);
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, e.getMessage());
                    e.printStackTrace();
                }
            } else if ("chatRoomMemberIn".equalsIgnoreCase(item.getRoute())) {
                //进入房间提示
                IMChatRoomMember member = item.getImChatRoomMember();
                if (member != null) {
                    String carName = member.getCar_name();

                    String nickUser = member.getNick() + "";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // append the is room admin
                    if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                        appendAdminBadge(spannableStringBuilder, tvContent);
                    }

                    //新人和普通用户
                    if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                        appendNewUserBadge(spannableStringBuilder, member.getIs_new_user_pic(), tvContent);
                    }
                    //性别和财富等级
                    int startIndex = spannableStringBuilder.length();
                    appendGenderLevel(member.getGender(), spannableStringBuilder, tvContent,
                            member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
                    // Measures how much appendGenderLevel grew the builder; this flag and
                    // isHasMedals below decide whether the guard medal and name start on a new
                    // line.
                    boolean isHasWealthLevel = Math.abs(startIndex - spannableStringBuilder.length()) > 0;
                    //勋章
                    int medalStartIndex = spannableStringBuilder.length();
                    appendWearMedals(spannableStringBuilder, member.getWear(), tvContent);
                    boolean isHasMedals = Math.abs(spannableStringBuilder.length() - medalStartIndex) > 0;

                    // append PrettyErbanNoLevel
                    if (member.isHasPrettyErbanNo() && member.getPrettyLv() > 0) {
                        appendPrettyErbanNo(spannableStringBuilder, String.valueOf(member.getErbanNo()), member.getPrettyLv(), tvContent);
                    }

                    //守護
                    boolean isMedal = TextUtils.isEmpty(member.isGuard());
                    // A line break is inserted when worn medals were added, or when no gender
                    // level was added but a guard medal follows; otherwise the name continues on
                    // the badge line.
                    if (isHasMedals || (!isHasWealthLevel && !isMedal)) {
                        spannableStringBuilder.append("\n ");
                    }
                    if (!isMedal) {
                        appendMedal(spannableStringBuilder, member.isGuard(), tvContent);
                    }

                    // With a car, the line reads nick, the room_driving string, the car name in
                    // curly quotes and the come_msg_tip_not_car string, with nick and car name in
                    // yellow.
                    if (!TextUtils.isEmpty(carName)) {
                        String text = "“" + carName + "”";
                        spannableStringBuilder.append(" ").append(nickUser);
                        setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - nickUser.length(), spannableStringBuilder.length(), R.color.color_FFFFF600);
                        spannableStringBuilder.append(" ").append(mContext.getResources().getString(R.string.room_driving)).append(" ");
                        spannableStringBuilder.append(text);
                        setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), R.color.color_FFFFF600);
                        spannableStringBuilder.append(" ").append(mContext.getResources().getString(R.string.come_msg_tip_not_car));
                    } else {
                        //进入房间的提示
                        spannableStringBuilder.append(nickUser);
                        // The span starts at 0, so it also covers the badge placeholders; the
                        // image spans still draw over them.
                        setColorSpan(spannableStringBuilder, 0, spannableStringBuilder.length(), R.color.white);
                        spannableStringBuilder.append(" ").append(mContext.getResources().getString(R.string.enter_room));
                        setColorSpan(spannableStringBuilder, 0, spannableStringBuilder.length(), R.color.white);
                    }

                    tvContent.setText(spannableStringBuilder);
                }
                //敲门按钮显示
                if (item.getShowAnchorGift() != null && item.getShowAnchorGift().equals("true")) {
                    ivKnock.setVisibility(View.VISIBLE);
                } else {
                    ivKnock.setVisibility(View.GONE);
                }
            } else if ("callRoomCallGuide".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 3),
                        ScreenMetricsUtil.dp2px(mContext, 3),
                        ScreenMetricsUtil.dp2px(mContext, 8),
                        ScreenMetricsUtil.dp2px(mContext, 3));
                llContent.setBackgroundResource(R.drawable.bg_guide_call_radius);
                RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
                // Nothing is drawn when there is no current room info or its avatar is empty,
                // leaving the guide background with blank text.
                if (info != null && !info.getAvatar().isEmpty()) {
                    String anchorImage = info.getAvatar();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    RoomQueueInfo anchorQueueInfo = AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByAccount(String.valueOf(info.getUid()));
                    IMChatRoomMember anchorMember;
                    String headWearUrl;
                    if (anchorQueueInfo != null && (anchorMember = anchorQueueInfo.getChatRoomMember()) != null) {
                        headWearUrl = anchorMember.getHeadwear_url();
                    } else {
                        headWearUrl = null;
                    }
                    appendAvatar(30, spannableStringBuilder, tvContent, anchorImage, headWearUrl);

                    String text = mContext.getString(R.string.room_call_me_if_you_like);
                    spannableStringBuilder.append(" ").append(text);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), R.color.white);
                    //电话图标
                    spannableStringBuilder.append(" ");
                    Drawable imgCall = ColorUtils.getDrawable(mContext, R.mipmap.icon_phone_call_white);
                    // One plain space was just appended; a second is appended here and only that
                    // last character is replaced by the 32 by 20 dp icon.
                    if (imgCall != null) {
                        spannableStringBuilder.append(" ");
                        int start2 = spannableStringBuilder.length() - 1;
                        int end2 = spannableStringBuilder.length();
                        imgCall.setBounds(0, 0, ScreenMetricsUtil.dp2px(mContext, 32), ScreenMetricsUtil.dp2px(mContext, 20));
                        DiamondImageSpan imageSpan2 = new DiamondImageSpan(imgCall, 2);
                        if (start2 >= 0) {
                            spannableStringBuilder.setSpan(imageSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvContent.setText(spannableStringBuilder);
                }
            } else if ("chatRoomCallMultiGuide".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 3),
                        ScreenMetricsUtil.dp2px(mContext, 3),
                        ScreenMetricsUtil.dp2px(mContext, 8),
                        ScreenMetricsUtil.dp2px(mContext, 3));
                llContent.setBackgroundResource(R.drawable.bg_guide_call_multi_radius);
                String price = item.getPrice();
                RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
                if (info != null && !info.getAvatar().isEmpty()) {
                    String anchorImage = info.getAvatar();

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    RoomQueueInfo anchorQueueInfo = AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByAccount(String.valueOf(info.getUid()));
                    IMChatRoomMember anchorMember;
                    String headWearUrl;
                    if (anchorQueueInfo != null && (anchorMember = anchorQueueInfo.getChatRoomMember()) != null) {
                        headWearUrl = anchorMember.getHeadwear_url();
                    } else {
                        headWearUrl = null;
                    }
                    appendAvatar(21, spannableStringBuilder, tvContent, anchorImage, headWearUrl);

                    String text = mContext.getString(R.string.multi_person_paid_call);
                    spannableStringBuilder.append(text);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), R.color.color_FF683100);
                    text = " " + price;
                    spannableStringBuilder.append(text);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), R.color.color_white);
                    //钻石图标
                    Drawable imgCall = ColorUtils.getDrawable(mContext, R.mipmap.ic_video_room_diamond);
                    if (imgCall != null) {
                        spannableStringBuilder.append(" ");
                        int start2 = spannableStringBuilder.length() - 1;
                        int end2 = spannableStringBuilder.length();
                        imgCall.setBounds(0, 0, ScreenMetricsUtil.dp2px(mContext, 16), ScreenMetricsUtil.dp2px(mContext, 16));
                        //noinspection ConstantConditions
                        DiamondImageSpan imageSpan2 = new DiamondImageSpan(imgCall, 2);
                        if (start2 >= 0) {
                            spannableStringBuilder.setSpan(imageSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    text = "/min ";
                    spannableStringBuilder.append(text);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), R.color.color_FF683100);

                    //电话图标
                    Drawable imgCall2 = ColorUtils.getDrawable(mContext, R.mipmap.ic_call_multe_phone);
                    if (imgCall2 != null) {
                        spannableStringBuilder.append(" ");
                        int start2 = spannableStringBuilder.length() - 1;
                        int end2 = spannableStringBuilder.length();
                        imgCall2.setBounds(0, 0, ScreenMetricsUtil.dp2px(mContext, 20), ScreenMetricsUtil.dp2px(mContext, 21));
                        //noinspection ConstantConditions
                        DiamondImageSpan imageSpan2 = new DiamondImageSpan(imgCall2, 2);
                        if (start2 >= 0) {
                            spannableStringBuilder.setSpan(imageSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvContent.setText(spannableStringBuilder);
                }
            } else if ("sendPkMsg".equalsIgnoreCase(item.getRoute())) {
                String content = item.getContent();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                setColorSpan(spannableStringBuilder, 0, spannableStringBuilder.length(), R.color.color_FFA8A8);
                tvContent.setText(spannableStringBuilder);
            } else if ("roomLuckyBagCreate".equalsIgnoreCase(item.getRoute())) {
                LuckyBagInfo luckyBagInfo = item.getLuckyBagInfo();
                String nick = null;
                if (luckyBagInfo != null) {
                    if (!AvRoomDataManager.get().isOwner(luckyBagInfo.getUid())) {
                        nick = luckyBagInfo.getNick();
                    } else {
                        nick = mContext.getResources().getString(R.string.room_me);
                    }
                } else {
                    nick = mContext.getResources().getString(R.string.room_me);
                }

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
                spannableStringBuilder.append(nick).append(": ");
                setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                        nick.length() - 2, spannableStringBuilder.length(), R.color.color_FFFFF600);
                String createLuckyBagStr = mContext.getString(R.string.create_lucky_bag_tips);
                spannableStringBuilder.append(createLuckyBagStr);
                setColorSpan(spannableStringBuilder, spannableStringBuilder.length() - createLuckyBagStr.length(), spannableStringBuilder.length(), R.color.white);
                tvContent.setText(spannableStringBuilder);
            } else if ("localCustomInteractionGiftMsg".equalsIgnoreCase(item.getRoute())) {
                llContent.setBackgroundResource(R.drawable.bg_msg_interaction_gift);
                InteractionGiftAttachment attachment = (InteractionGiftAttachment) item.getAttachment();
                if (attachment != null) {
                    ComboGiftVoInfo giftInfo = attachment.getVoInfo();
                    if (giftInfo == null) return;
                    tvContent.setTextColor(ColorUtils.getColor(this.mContext, R.color.white));
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String from = giftInfo.getNick();
                    builder.append(from);
                    setColorSpan(builder, builder.length() - from.length(), builder.length(), R.color.color_FFFFF600);
                    String sendStr = " " + mContext.getResources().getString(R.string.sent) + " ";
                    builder.append(sendStr);
                    appendLabel(builder, giftInfo.getGiftUrl(), tvContent);
                    //发送的多个礼物拼接算法
                    builder.append("*");
                    String giftNum = "" + (giftInfo.getComboCount() * giftInfo.getCurrentNum());
                    builder.append(giftNum);
                    setColorSpan(builder, builder.length() - giftNum.length(), builder.length(), R.color.color_FFFFF600);
                    String triggerStr = ", " + mContext.getResources().getString(R.string.may_trigger);
                    builder.append(triggerStr);
                    String name = giftInfo.getInteractionName();
                    builder.append(name);
                    setColorSpan(builder, builder.length() - name.length(), builder.length(), R.color.color_FFFFF600);
                    tvContent.setText(builder);
                }
            } else if ("localCustomMicroPhoneState".equalsIgnoreCase(item.getRoute())) {
                MicroPhoneStateAttachment attachment = (MicroPhoneStateAttachment) item.getAttachment();
                if (attachment != null && attachment.getContent() != null) {
                    tvContent.setTextColor(ColorUtils.getColor(this.mContext, R.color.white));
                    tvContent.setText(attachment.getContent());
                }
            } else if ("roomMatchTip".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(ScreenMetricsUtil.dp2px(mContext, 11),
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 12),
                        ScreenMetricsUtil.dp2px(mContext, 11));
                llContent.setBackgroundResource(R.drawable.bg_match_remind_msg);

                tvContent.setTextColor(ColorUtils.getColor(mContext, R.color.color_f7cbff));

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String content = (item.isAdvMatch() ? mContext.getString(R.string.advanced_match) : mContext.getString(R.string.random_match)) + "：";
                spannableStringBuilder.append(content);
                String matchContent = mContext.getString(R.string.chat_channel_match_remind, item.getContent());
                spannableStringBuilder.append(matchContent);

                setColorSpan(spannableStringBuilder, 0, content.length(), R.color.color_FFFFF600);
                tvContent.setText(spannableStringBuilder);

                tvContent.setCompoundDrawablePadding(ScreenMetricsUtil.dp2px(tvContent.getContext(), 11));
                Drawable matchRemindDrawable = ColorUtils.getDrawable(tvContent.getContext(), R.drawable.ic_match_remind_call);
                if (matchRemindDrawable != null) {
                    int size = ScreenMetricsUtil.dp2px(tvContent.getContext(), 30);
                    matchRemindDrawable.setBounds(0, 0, size, size);
                    tvContent.setCompoundDrawablesRelative(null, null, matchRemindDrawable, null);
                } else {
                    tvContent.setCompoundDrawables(null, null, null, null);
                }
            } else if ("localGameRageFrenzyStartMsg".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5),
                        ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5));
                llContent.setBackgroundResource(R.drawable.bg_msg_game_rage);
                tvContent.setTextColor(ColorUtils.getColor(this.mContext, R.color.white));
                String content = item.getContent();
                if (TextUtils.isEmpty(content) && item.getAttachment() instanceof GameRageFrenzyAttachment) {
                    final GameRageFrenzyAttachment attachment = (GameRageFrenzyAttachment) item.getAttachment();
                    final String display = attachment.getRoomOwnerNick() != null ? attachment.getRoomOwnerNick() : "";
                    int maxBonusPercent = (int) Math.round(attachment.getMaxBonusPercent() * 100.0);
                    content = mContext.getString(R.string.game_rage_hint_content, display, String.valueOf(maxBonusPercent));
                }
                if (!TextUtils.isEmpty(content)) {
                    tvContent.setText(content);
                }
            } else if ("localGameRageFrenzyEndMsg".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5),
                        ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5)
                );
                llContent.setBackgroundResource(R.drawable.bg_msg_game_rage);
                tvContent.setTextColor(ColorUtils.getColor(this.mContext, R.color.white));
                String content = item.getContent();
                if (TextUtils.isEmpty(content) && item.getAttachment() instanceof GameRageFrenzyAttachment) {
                    final GameRageFrenzyAttachment attachment = (GameRageFrenzyAttachment) item.getAttachment();
                    final String display = attachment.getNick() != null ? attachment.getNick() : "";
                    content = mContext.getString(R.string.game_rage_end_reward_content, display, String.valueOf(attachment.getReward()));
                }
                if (!TextUtils.isEmpty(content)) {
                    tvContent.setText(content);
                }
            } else if ("localGameRageFrenzyWinMsg".equalsIgnoreCase(item.getRoute())) {
                llContent.setPaddingRelative(
                        ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5),
                        ScreenMetricsUtil.dp2px(mContext, 13), ScreenMetricsUtil.dp2px(mContext, 5));

                llContent.setBackgroundResource(R.drawable.bg_msg_game_rage);
                tvContent.setTextColor(ColorUtils.getColor(this.mContext, R.color.white));
                String content = item.getContent();
                if (TextUtils.isEmpty(content) && item.getAttachment() instanceof GameRageFrenzyAttachment) {
                    GameRageFrenzyAttachment attachment = (GameRageFrenzyAttachment) item.getAttachment();
                    String gameName = "";
                    if (attachment.getGameName() != null) {
                        gameName = attachment.getGameName();
                    }
                    String userName = "";
                    if (attachment.getNick() != null) {
                        userName = attachment.getNick();
                    }
                    content = mContext.getString(R.string.game_rage_game_win_content, gameName, userName, String.valueOf(attachment.getReward()));
                }
                if (!TextUtils.isEmpty(content)) {
                    tvContent.setText(content);
                }
            } else if ("sendMessageReport".equalsIgnoreCase(item.getRoute())) {
                IMCustomAttachment attachment = item.getAttachment();
                if (attachment.getFirst() == 2) {
                    // Second code 21 is a share notice and 22 a follow notice. A member without a
                    // nick returns before any text is set, so the badges built so far are dropped.
                    if (attachment.getSecond() == 21 || attachment.getSecond() == 22) {
                        //分享或者关注主播的提示
                        RoomTipAttachment msgAttachment = (RoomTipAttachment) attachment;
                        IMChatRoomMember member = item.getImChatRoomMember();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                        if (member != null) {
                            // append the is room admin
                            if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                                appendAdminBadge(spannableStringBuilder, tvContent);
                            }
                            //新人和普通用户
                            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                                appendNewUserBadge(spannableStringBuilder, member.getIs_new_user_pic(), tvContent);
                            }
                            appendGenderLevel(member.getGender(), spannableStringBuilder, tvContent,
                                    member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
                            if (StringFormatUtils.isEmpty(member.getNick())) {
                                return;
                            }
                            //昵称
                            String memberNick = member.getNick();
                            spannableStringBuilder.append(memberNick);
                            setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                                    memberNick.length(), spannableStringBuilder.length(), R.color.color_FFFFF600);
                            String content = "";
                            if (msgAttachment.getSecond() == 21) {
                                content = " " + mContext.getResources().getString(R.string.room_shared);
                            } else if (msgAttachment.getSecond() == 22) {
                                content = " " + mContext.getResources().getString(R.string.room_attention_owner);
                            }
                            spannableStringBuilder.append(content);
                            setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                                    content.length(), spannableStringBuilder.length(), R.color.white);
                            tvContent.setText(spannableStringBuilder);
                            return;
                        }
                    }
                } else if (attachment.getFirst() == 3) {
                    //礼物消息
                    GiftAttachment msgAttachment = (GiftAttachment) attachment;
                    GiftReceiveInfo giftReceiveInfo = msgAttachment.getGiftReceiveInfo();
                    IMChatRoomMember member = item.getImChatRoomMember();

                    if (giftReceiveInfo == null) {
                        return;
                    }
                    GiftInfo giftInfo = giftReceiveInfo.getGiftInfo();
                    if (giftInfo == null) {
                        return;
                    }
                    String from = msgAttachment.getGiftReceiveInfo().getNick();
                    String to = msgAttachment.getGiftReceiveInfo().getTargetNick();

                    // Nicks longer than 6 characters are cut to 6 plus "... ": "Alexander" becomes
                    // "Alexan... ".
                    if (!TextUtils.isEmpty(from) && from.length() > 6) {
                        from = from.substring(0, 6) + "... ";
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    if (member != null) {
                        if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                            appendAdminBadge(spannableString, tvContent);
                        }
                        //新人和普通用户
                        if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                            appendNewUserBadge(spannableString, member.getIs_new_user_pic(), tvContent);
                        }
                        appendGenderLevel(member.getGender(), spannableString, tvContent,
                                member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
                    }
                    //人
                    spannableString.append(from);
                    setColorSpan(spannableString, spannableString.length() -
                            from.length(), spannableString.length(), R.color.color_FFFFF600);
                    from = " " + mContext.getResources().getString(R.string.room_send_to) + " ";
                    spannableString.append(from);
                    setColorSpan(spannableString, spannableString.length() -
                            from.length(), spannableString.length(), R.color.white);

                    //to
                    if (!TextUtils.isEmpty(to) && to.length() > 6) {
                        to = to.substring(0, 6) + "... ";
                    } else {
                        // Short receiver nicks get a trailing space so they are separated from the
                        // gift name in the same way as cut ones.
                        to = to + " ";
                    }

                    spannableString.append(to);
                    setColorSpan(spannableString, spannableString.length() -
                            to.length(), spannableString.length(), R.color.color_FFFFF600);
                    //gift name
                    String giftName = giftInfo.getGiftName();
                    spannableString.append(giftName);
                    setColorSpan(spannableString, spannableString.length() -
                            giftName.length(), spannableString.length(), R.color.color_FFFFF600);
                    appendLabel(spannableString, giftInfo.getGiftUrl(), tvContent);
                    String giftNum = " X " + msgAttachment.getGiftReceiveInfo().getGiftNum();
                    spannableString.append(giftNum);
                    setColorSpan(spannableString, spannableString.length() -
                            giftNum.length(), spannableString.length(), R.color.white);
                    tvContent.setText(spannableString);
                    return;
                } else if (attachment.getFirst() == 12) {
                    //全麦礼物
                    GiftAttachment msgAttachment = (GiftAttachment) attachment;
                    GiftReceiveInfo giftReceiveInfo = msgAttachment.getGiftReceiveInfo();
                    IMChatRoomMember member = item.getImChatRoomMember();

                    if (giftReceiveInfo == null) {
                        return;
                    }
                    GiftInfo giftInfo = giftReceiveInfo.getGiftInfo();
                    if (giftInfo == null) {
                        return;
                    }
                    String nick = msgAttachment.getGiftReceiveInfo().getNick();
                    if (!TextUtils.isEmpty(nick) && nick.length() > 6) {
                        nick = nick.substring(0, 6) + "... ";
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("");
                    if (member != null) {
                        if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                            appendAdminBadge(spannableString, tvContent);
                        }
                        //新人和普通用户
                        if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                            appendNewUserBadge(spannableString, member.getIs_new_user_pic(), tvContent);
                        }
                        appendGenderLevel(member.getGender(), spannableString, tvContent,
                                member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
                    }
                    spannableString.append(nick);
                    setColorSpan(spannableString, spannableString.length() -
                            nick.length(), spannableString.length(), R.color.color_FFFFF600);
                    //对象
                    String objStr = " " + mContext.getResources().getString(R.string.room_send_to) + " " + mContext.getResources().getString(R.string.multi_user) + " ";
                    spannableString.append(objStr);
                    setColorSpan(spannableString, spannableString.length() -
                            objStr.length(), spannableString.length(), R.color.white);
                    //礼物名
                    objStr = giftInfo.getGiftName() + " ";
                    spannableString.append(objStr);

                    setColorSpan(spannableString, spannableString.length() -
                            objStr.length(), spannableString.length(), R.color.color_FFFFF600);
                    appendLabel(spannableString, giftInfo.getGiftUrl(), tvContent);
                    String giftNum = " X " + msgAttachment.getGiftReceiveInfo().getGiftNum();
                    spannableString.append(giftNum);
                    setColorSpan(spannableString, spannableString.length() -
                            giftNum.length(), spannableString.length(), R.color.white);
                    tvContent.setText(spannableString);
                    return;
                } else if (attachment.getFirst() == 9) {
                    // Dice-like face results: for each receiver with results and a known face, the
                    // nick (room_me for the room owner, otherwise nick plus a full-width colon) is
                    // followed by one 20 dp image per result index.
                    FaceAttachment msgAttachment = (FaceAttachment) attachment;
                    IMChatRoomMember member = item.getImChatRoomMember();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    if (member != null) {
                        if (AvRoomDataManager.get().isRoomAdmin(member.getAccount())) {
                            appendAdminBadge(spannableString, tvContent);
                        }
                        if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                            appendNewUserBadge(spannableString, member.getIs_new_user_pic(), tvContent);
                        }

                        appendGenderLevel(member.getGender(), spannableString, tvContent,
                                member.getCharm_level_pic(), member.getVideo_room_exper_level_pic());
                    }
                    List<FaceReceiveInfo> faceReceiveInfos = msgAttachment.getFaceReceiveInfos();
                    for (int i = 0; i < faceReceiveInfos.size(); i++) {
                        FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(i);
                        FaceInfo faceInfo = CacheHolder.getCore(IFaceCore.class).findFaceInfoById(faceReceiveInfo.getFaceId());
                        if (faceReceiveInfo.getResultIndexes().size() > 0 && faceInfo != null) {
                            String nick;
                            if (AvRoomDataManager.get().isOwner(faceReceiveInfo.getUid())) {
                                nick = mContext.getResources().getString(R.string.room_me);
                            } else {
                                nick = faceReceiveInfo.getNick() + "：";
                            }
                            spannableString.append(nick);
                            for (Integer index : faceReceiveInfo.getResultIndexes()) {
                                setColorSpan(spannableString, spannableString.length() -
                                        nick.length(), spannableString.length(), R.color.color_FFFFF600);

                                appendLabel(spannableString, faceInfo.getFacePath(index), tvContent);
                            }
                        }
                    }
                    tvContent.setText(spannableString);
                    return;
                } else if (attachment.getFirst() == 16) {
                    // Lottery box prize line: the congratulation prefix, winner nick,
                    // play_bean_got string, gift name with its gold price in brackets, and " X
                    // count".
                    LotteryBoxAttachment msgAttachment = (LotteryBoxAttachment) attachment;
                    String userNick = msgAttachment.getNick();
                    String wow = mContext.getResources().getString(R.string.wow_congratulations_to);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wow);
                    setColorSpan(spannableStringBuilder, 0, wow.length(), R.color.white);
                    spannableStringBuilder.append(" ").append(userNick);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                            userNick.length(), spannableStringBuilder.length(), R.color.color_FFFFF600);
                    String got = mContext.getResources().getString(R.string.play_bean_got);
                    spannableStringBuilder.append(got);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                            got.length(), spannableStringBuilder.length(), R.color.white);
                    String giftName = msgAttachment.getGiftName() + " (" + msgAttachment.getGoldPrice() + ")";
                    spannableStringBuilder.append(giftName);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                            giftName.length(), spannableStringBuilder.length(), R.color.color_FFFFF600);

                    String content = " X " + msgAttachment.getCount();
                    spannableStringBuilder.append(content);
                    setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                            content.length(), spannableStringBuilder.length(), R.color.white);
                    tvContent.setText(spannableStringBuilder);

                    // Background by prize: full boxes are red; otherwise a gold price of 1000 or
                    // more is green, so 999 still gets the default background.
                    if (msgAttachment.isFull()) {
                        tvContent.setBackgroundResource(R.drawable.ic_msg_bg_full_red);
                    } else if (msgAttachment.getGoldPrice() >= 1000) {
                        tvContent.setBackgroundResource(R.drawable.ic_msg_bg_full_green);
                    } else {
                        tvContent.setBackgroundResource(R.mipmap.ic_msg_bg_default);
                    }
                    return;
                } else if (attachment.getFirst() == 4) {
                    //房间规则
                    llContent.setPaddingRelative(ScreenMetricsUtil.dp2px(mContext, 12),
                            ScreenMetricsUtil.dp2px(mContext, 5),
                            ScreenMetricsUtil.dp2px(mContext, 12),
                            ScreenMetricsUtil.dp2px(mContext, 5));
                    if (attachment instanceof RoomRuleAttachment) {
                        tvContent.setTextColor(mContext.getResources().getColor(R.color.color_FFFFF600));
                        RoomRuleAttachment customMsg = (RoomRuleAttachment) attachment;
                        tvContent.setText(customMsg.getRule());
                    }
                } else if (attachment.getFirst() == 8) {
                    //系统消息
                    bindSystemMessage(attachment.getSecond(), (RoomQueueMsgAttachment) attachment, tvContent);
                } else if (attachment.getFirst() == 34
                        && attachment.getSecond() == 1) {
                    //幸运礼物消息
                    appendLuckyGift(attachment, tvContent);
                } else if (attachment.getFirst() == 35) {
                    // Code 35 shows HTML only for second code 1; other second codes leave the row
                    // blank.
                    if (attachment.getSecond() == 1) {
                        tvContent.setHtmlText(((RoomHtmlTextAttachment) attachment).getHtml());
                        return;
                    }
                } else if (attachment.getFirst() == 10000) {
                    tvContent.setHtmlText(((RoomHtmlTextAttachment) attachment).getHtml());
                    return;
                } else if (attachment.getFirst() == 36 || attachment.getFirst() == 39) {
                    // Codes 36 and 39 share the service builder; 39 also gets the fan background.
                    appendFullService(tvContent, item);
                    if (attachment.getFirst() == 39) {
                        llContent.setBackgroundResource(R.drawable.shape_conner_join_fan_10dp);
                    }
                } else if (attachment.getFirst() == 37) {
                    RoomCoupleUpMicroAttachment roomCoupleUpMicroAttachment =
                            (RoomCoupleUpMicroAttachment) item.getAttachment();
                    // Nicks are HTML-escaped before being placed in the HTML string resource, so
                    // characters such as < in a nick show as text instead of markup.
                    // String.valueOf turns a null nick into "null".
                    tvContent.setText(Html.fromHtml(mContext.getString(R.string.room_message_cp_up_mic,
                            TextUtils.htmlEncode(String.valueOf(roomCoupleUpMicroAttachment.getOwnerNick())),
                            TextUtils.htmlEncode(String.valueOf(roomCoupleUpMicroAttachment.getTargetNick())))));
                }
            }
        }
    }

    /**
     * Removes the language listener, resets the attach count and clears the messages. The list is
     * cleared without a notify, so it fits tearing down the screen rather than emptying a visible
     * list.
     */
    public final void releaseResources() {
        LanguageResourceManager.removeListener(this.languageListener);
        this.attachCount = 0;

        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The value before incrementing is compared, so only the first attach registers the
        // listener: from 0 the listener is added and the count becomes 1; a second RecyclerView
        // only raises it to 2.
        int attachCount = this.attachCount++;
        if (attachCount == 0) {
            LanguageResourceManager.addListener(this.languageListener);
        }
    }

    @Override
    public void onClick(View view) {
        // Rows are only handled when their tag holds a message; a row bound to nothing has no tag
        // and is logged and ignored.
        if (!(view.getTag() instanceof ChatRoomMessage)) {
            LogUtil.i(TAG, "MessageAdapter onClick getTag is null or empty, please check it.");
            return;
        }
        ChatRoomMessage item = (ChatRoomMessage) view.getTag();
        String route = item.getRoute();
        // Room tips are not clickable; returning here stops them reaching the profile lookup
        // below.
        if ("ChatRoomTip".equalsIgnoreCase(route)) {
            return;
        }

        // Starting a match from the tip needs an attached fragment and is refused with a toast
        // while a video call is being placed or running, or while a match is already in progress.
        if ("roomMatchTip".equalsIgnoreCase(route)) {
            RoomDetailFragmentRef roomFragmentRef = this.roomCallback;
            if (roomFragmentRef == null) {
                return;
            }
            boolean advMatch = item.isAdvMatch();
            BaseRoomDetailFragment fragment = roomFragmentRef.fragment;
            if (fragment.isNotAttached()) {
                return;
            }
            GuildMatchHelper matchHelper = GuildMatchHelper.getInstance();
            FragmentActivity activity = fragment.getActivity();
            if (VideoCallBusinessHandler.getInstance().isCalling() || VideoCallBusinessHandler.getInstance().isInCall()) {
                ToastUtils.show(0, StringUtils.getString(R.string.you_had_in_calling));
                return;
            }
            if (matchHelper.isMatching()) {
                ToastUtils.show(0, StringUtils.getString(R.string.you_already_matching));
                return;
            }
            // Once the match is allowed (and the activity is still there) the match time is kept,
            // the state turns to matching and the matching dialog shows.
            matchHelper.confirmMatch(activity);
            return;
        } else if ("localGameRageFrenzyStartMsg".equalsIgnoreCase(route)) {
            if (this.roomCallback == null || !(item.getAttachment() instanceof GameRageFrenzyAttachment)) {
                return;
            }
            GameRageFrenzyAttachment attachment = (GameRageFrenzyAttachment) item.getAttachment();
            RoomDetailFragmentRef roomFragmentRef = this.roomCallback;
            long roomUid = attachment.getRoomUid();
            int roomType = attachment.getRoomType();
            String roomOwnerNick = attachment.getRoomOwnerNick();
            BaseRoomDetailFragment fragment = roomFragmentRef.fragment;
            if (roomUid > 0L) {
                String display = !TextUtils.isEmpty(roomOwnerNick) ? roomOwnerNick : "";
                fragment.getDialogManager().showOkCancelDialog(
                        fragment.getString(R.string.game_rage_enter_room_confirm, display), true,
                        (ActionTask) () -> RoomNavigator.enterRoomSimple(roomType, roomUid, fragment.getContext()));
            }
            return;
        } else if ("callRoomCallGuide".equalsIgnoreCase(route)
                || "chatRoomCallMultiGuide".equalsIgnoreCase(route)) {
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo != null) {
                UserInfo userInfo = new UserInfo();
                userInfo.setNick(roomInfo.getNick());
                userInfo.setUid(roomInfo.getUid());
                userInfo.setAvatar(roomInfo.getAvatar());
                userInfo.setVideoCallSource(4);
                this.roomCallback.fragment.onVideoCallGuideClick(userInfo);
            }
            return;
        }

        // The rest of onClick finds the account of the user to act on. An empty account, or "0",
        // ends the click; the service branch sets an empty account on purpose after it has opened
        // a page.
        String account = null;
        if ("sendMessageReport".equalsIgnoreCase(route)) {
            IMCustomAttachment attachment = item.getAttachment();
            if (attachment.getFirst() == 2) {
                RoomTipAttachment msgAttachment = (RoomTipAttachment) attachment;
                account = msgAttachment.getUid() + "";
            } else if (attachment.getFirst() == 3 || attachment.getFirst() == 12) {
                GiftAttachment msgAttachment = (GiftAttachment) attachment;
                account = msgAttachment.getGiftReceiveInfo().getUid() + "";
            } else if (attachment.getFirst() == 36) {
                // A service message with a URL opens it in the web activity, otherwise its uid is
                // used. A jump URL is handled by the fragment and also clears the account, so a
                // service click either opens a page or a profile, not both.
                CustomFullServiceAttachment fullServiceAttachment = (CustomFullServiceAttachment) attachment;
                if (StringFormatUtils.isNotEmpty(fullServiceAttachment.getUrl())) {
                    //打开url
                    account = "";
                    if (this.roomCallback != null) {
                        String url = fullServiceAttachment.getUrl();
                        CommonWebViewActivity.start(this.roomCallback.fragment.getActivity(), url);
                    }
                } else {
                    account = fullServiceAttachment.getUid();
                }

                if (fullServiceAttachment.getJumpUrl() != null
                        && StringFormatUtils.isNotEmpty(fullServiceAttachment.getJumpUrl())) {
                    if (this.roomCallback != null) {
                        String url = fullServiceAttachment.getJumpUrl();
                        this.roomCallback.fragment.jumpToTarget(null, url);
                    }
                    account = "";
                }
            } else if (attachment.getFirst() == 16) {
                LotteryBoxAttachment msgAttachment = (LotteryBoxAttachment) attachment;
                account = msgAttachment.getUid() + "";
            } else if (attachment.getFirst() == 34
                    && attachment.getSecond() == 1) {
                //幸运礼物
                LuckyGiftAttachment luckyGiftAttachment = (LuckyGiftAttachment) attachment;
                account = luckyGiftAttachment.getUid() + "";
            }
        } else {
            // Every route not handled above uses the account of the message's member.
            IMChatRoomMember imChatRoomMember = item.getImChatRoomMember();
            if (imChatRoomMember != null) {
                account = imChatRoomMember.getAccount();
            }
        }
        if (StringFormatUtils.isEmpty(account) || account.equals("0")) {
            return;
        }

        if (this.roomCallback != null) {
            int i = view.getId();
            // The knock button sends a free gift (gift id 0, amount 1, type "7") to the account;
            // any other view opens that user's profile.
            if (i == R.id.iv_knock) {
                long uid = Long.parseLong(account);
                RoomDetailFragmentRef roomFragmentRef = this.roomCallback;
                RoomPresenter presenter = (RoomPresenter) roomFragmentRef.fragment.getMvpPresenter();

                // The knock is a free gift to the sender of the message: a failure is told to the user, a
                // success shows as the gift itself.
                ResultCallback<GiftReceiveInfo> callback = new ResultCallback<GiftReceiveInfo>() {
                    @Override
                    public void onSuccess(GiftReceiveInfo result) {
                        LogUtil.d("MessageAdapter", "knock sent to " + uid);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.showToast(0, msg);
                    }
                };
                BaseMvpModel model = presenter.model;
                // The current time in milliseconds is the combo id, so every knock starts its own
                // one-gift combo.
                long comboId = System.currentTimeMillis();
                RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
                // Without room info, or for uid 0 or lower, no request is sent and the failure
                // toast shows the send_gift_error string.
                if (roomInfo != null && uid > 0L) {
                    int giftId = 0;
                    int giftAmount = 1;
                    Map<String, String> defaultParams = model.getDefaultParams();
                    // Adds the linked room's id to the parameters when the video room is in link
                    // mode, before the gift fields are filled in.
                    AvRoomDataManager.get().putMsRoomIdForLinkMode(defaultParams);
                    defaultParams.put("giftId", String.valueOf(giftId));
                    defaultParams.put("roomUid", String.valueOf(roomInfo.getUid()));
                    defaultParams.put("roomId", String.valueOf(roomInfo.getRoomId()));
                    defaultParams.put("giftNum", String.valueOf(giftAmount));
                    defaultParams.put("roomType", String.valueOf(roomInfo.getType()));
                    defaultParams.put("targetUid", String.valueOf(uid));
                    defaultParams.put("type", "7");
                    defaultParams.put("comboId", String.valueOf(comboId));
                    defaultParams.put("comboCount", String.valueOf(1L));
                    defaultParams.put("comboFrequencyCount", String.valueOf(1L));
                    RoomApiClient.getInstance().sendGift(defaultParams).enqueue(new OnRetrofitCallback<GiftReceiveInfo>() {
                        @Override
                        public void onSuccess(GiftReceiveInfo response, String message) {
                            // Marks the reply as the result of this request with a combo of one,
                            // matching the single gift that was sent.
                            if (response != null) {
                                response.setApiRequest(true);
                                response.setComboFrequencyCount(1L);
                                response.setComboCount(1L);
                            }
                            // In a linked multi-room a gift with no room of its own takes the linked room's id.
                            if (response != null && response.getMsRoomId() <= 0L && AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                                response.setMsRoomId(AvRoomDataManager.get().getLinkMSRoomInfo().getMsRoomId());
                            }
                            // The gift is passed on for display only while the screen is not
                            // cleared and the audience config accepts it. Big gifts go to the
                            // super-gift handler, gifts with two or more targets to the multi
                            // handler, and all others to the single handler.
                            if (AvRoomDataManager.get().isNotClearScreen() && AudienceConfigManager.interceptGiftAnnouncementBySuperGift(response)) {
                                if (response != null && response.isBigGift()) {
                                    ServiceLocator.notifyClients(IGiftCoreClient.class, "onSuperGiftMsg", response);
                                } else if (response != null && response.getTargetUids() != null && response.getTargetUids().size() >= 2) {
                                    ServiceLocator.notifyClients(IGiftCoreClient.class, "onReceiveMultiGiftMsg", response);
                                } else {
                                    ServiceLocator.notifyClients(IGiftCoreClient.class, "onReceiveGiftMsg", response);
                                }
                            }
                            FirebaseStatisticManager.onFirebaseEvent("room_send_gift");
                            // Deducts the gold the gift used from the local balance; a null reply
                            // deducts 0.
                            CacheHolder.get(IPayCore.class).minusGold(response == null ? 0.0 : response.getUseGiftPurseGold());
                            callback.onSuccess(response);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            callback.onFail(code, message);
                        }
                    });
                    return;
                }
                callback.onFail(-1, BasicConfig.INSTANCE.getAppContext().getResources()
                        .getString(R.string.send_gift_error));
            } else {
                long uid = Long.parseLong(account);
                roomCallback.fragment.showUserInfo(uid);
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;

        // Types 1 and 2 become AudioPkMsgViewHolder, which is how convert recognises PK cards;
        // type 0 uses the library's default holder.
        if (viewType == 1) {
            baseViewHolder = new AudioPkMsgViewHolder(this.getItemView(R.layout.list_item_audio_pk_result_msg, parent));
        } else if (viewType == 2) {
            baseViewHolder = new AudioPkMsgViewHolder(this.getItemView(R.layout.list_item_audio_pk_score_msg, parent));
        } else {
            baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        }
        return baseViewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // The count is only decremented while above zero, so detaching after releaseResources
        // reset it, or detaching more often than attaching, cannot make it negative; the listener
        // goes when the count reaches 0.
        int attachCount = this.attachCount;
        if (attachCount > 0) {
            attachCount--;
            this.attachCount = attachCount;
            if (attachCount == 0) {
                LanguageResourceManager.removeListener(this.languageListener);
            }
        }
    }

    /**
     * Long-pressing a normal chat line passes the sender's account and nick to the room fragment,
     * but only when both are non-empty. Any long press on the content view is consumed by
     * returning true, whatever the route, so no click follows it; long presses on other views are
     * not consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_content) {
            Object tag = view.getTag();
            if (tag instanceof ChatRoomMessage) {
                ChatRoomMessage chatRoomMessage = (ChatRoomMessage) tag;
                String route = chatRoomMessage.getRoute();
                if ("sendTextReport".equalsIgnoreCase(route)) {
                    String account = chatRoomMessage.getImChatRoomMember() == null
                            ? null : chatRoomMessage.getImChatRoomMember().getAccount();
                    String nick = chatRoomMessage.getImChatRoomMember() == null ? null :
                            chatRoomMessage.getImChatRoomMember().getNick();
                    if (this.roomCallback != null) {
                        if (StringFormatUtils.isNotEmpty(account) && StringFormatUtils.isNotEmpty(nick)) {
                            this.roomCallback.fragment.onBackPressedOverride(account, nick);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Resolves the colour resource on each call. The span is exclusive on both ends, so text
     * appended later does not take on the colour.
     */
    public final void setColorSpan(SpannableStringBuilder spannableStringBuilder, int start, int end, int colorRes) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(this.mContext, colorRes));
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 绑定系统消息,绑定系统消息是不显示财富等级的
     */
    public final void bindSystemMessage(int second, RoomQueueMsgAttachment roomQueueMsgAttachment, HtmlTextView tvContent) {
        // The role prefix is the room owner text, the manager text or nothing, judged by the uid
        // in the attachment.
        String account = roomQueueMsgAttachment.getUid();
        String role;
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            role = mContext.getResources().getString(R.string.room_owner_text);
        } else if (AvRoomDataManager.get().isRoomAdmin(account)) {
            role = mContext.getResources().getString(R.string.room_manager);
        } else {
            role = "";
        }
        String prefix = mContext.getString(R.string.room_sys_message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix);
        // The system prefix and the action text use the dimmed colour; only the role is full
        // white.
        setColorSpan(spannableStringBuilder, 0, prefix.length(), R.color.white_alpha_54);

        String openOrClose = role;
        spannableStringBuilder.append(openOrClose);
        setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                openOrClose.length(), spannableStringBuilder.length(), R.color.white);
        String content = "";
        // Second codes: 153 opens the chat room, 154 closes it, 156 turns small gift effects on
        // and 155 blocks them. Any other code adds empty text, so only the prefix and role show.
        if (second == 153) {
            content = mContext.getString(R.string.open_the_chat_room);
        } else if (second == 154) {
            content = mContext.getString(R.string.closed_the_chat_room);
        } else if (second == 156) {
            content = mContext.getString(R.string.turn_on_small_gifts_effects);
        } else if (second == 155) {
            content = mContext.getString(R.string.blocked_small_gifts_effects);
        }

        spannableStringBuilder.append(content);
        setColorSpan(spannableStringBuilder, spannableStringBuilder.length() -
                content.length(), spannableStringBuilder.length(), R.color.white_alpha_54);
        tvContent.setText(spannableStringBuilder);
    }

    /**
     * Appends one 18 by 18 dp medal image and a space for each URL in wears; a null or empty list
     * adds nothing.
     */
    public final void appendWearMedals(SpannableStringBuilder builder, List<String> wears,
                                       HtmlTextView tvContent) {
        if (!CollectionUtils.isEmpty(wears)) {
            for (String url : wears) {
                builder.append("medal_placeholder");
                int start = builder.length() - 17;
                int end = builder.length();
                LevelBadgeSpan span = new LevelBadgeSpan(mContext, url, tvContent);
                span.fixedWidth = ScreenMetricsUtil.dp2px(mContext, 18);
                span.fixedHeight = ScreenMetricsUtil.dp2px(mContext, 18);
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
    }

    public final boolean trimExcessMessages() {
        // Trimming starts only above 800 messages and removes the oldest 266: 801 messages become
        // 535. A batch large enough to stay above 800 after one trim is trimmed again on the next
        // add.
        if (this.mData != null && this.mData.size() > 800) {
            try {
                int needToTrimSize = 266;
                if (needToTrimSize > this.mData.size()) return false;

                // The first 266 items are copied into their own list before removal, so the
                // removal does not work on a view of the list it changes.
                List<ChatRoomMessage> messagesNeedToTrim = new ArrayList<>(
                        this.mData.subList(0, needToTrimSize)
                );
                this.mData.removeAll(messagesNeedToTrim);
                // True tells callers that positions shifted, so they must refresh the whole list.
                return true;
            } catch (Exception e) {
                // A failure is logged and reported as no trim, so callers fall back to their
                // normal notify.
                LogUtil.w("messageView", "trimExcessMessages fail = " + e.getMessage());
            }
        }

        return false;
    }

    @Override
    public final void setNewData(@Nullable List<ChatRoomMessage> data) {
        // The base class refreshes the new list; a second full refresh is only needed when the new
        // list was too long and got trimmed.
        super.setNewData(data);
        if (trimExcessMessages()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final void addData(@NonNull ChatRoomMessage newData) {
        // A single message goes through the collection overload, so it gets the same lazy list
        // creation, trimming and notify choice.
        this.addData(Collections.singletonList(newData));
    }
}
