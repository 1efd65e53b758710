/*
 * Binds each comment or reply on a voice post, showing the avatar (with its own click listener),
 * nickname, relative time, text and a like toggle. Replies (type 2) get a coloured lead-in naming
 * the replied-to user, with the order flipped for right-to-left layouts. Any exception while
 * building the text is reported to Bugly instead of crashing the bind, and the text view keeps its
 * previous content. The avatar and like listeners receive this adapter and the row's item, and
 * openUserInfo opens a profile by uid with the adapter's context.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

import unnamed.ClickListener;
import unnamed.GlideImageLoader;
import unnamed.PlayerClickListener;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.UserInfoNavigator;
import unnamed.VoiceGroupPlayerClickListener;

public class VoiceGroupDetailAdapter extends BaseQuickAdapter<PlayerInfo, BaseViewHolder> {
    public ClickListener listener;

    public VoiceGroupDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(final BaseViewHolder helper, final PlayerInfo content) {
        final ImageView head = helper.getView(R.id.iv_user_head);
        GlideImageLoader.loadImage(head, content.getAvatar(), R.drawable.nim_avatar_default, 100, Priority.NORMAL);
        head.setOnClickListener(new PlayerClickListener(this, content));
        helper.setText(R.id.nick_name_text_view, content.getNick());
        helper.setText(R.id.tv_time, TimeUtils.formatRelativeTime(this.mContext, content.getCreateDate()));
        TextView tv_content = helper.getView(R.id.tv_content);
        try {
            // Type 2 marks a reply; every other type shows the plain text.
            if (content.getType() == 2) {
                boolean isRtl = ScreenUtils.isRtl(mContext);
                if (isRtl){
                    // In right-to-left layouts the nickname comes first, then the reply title,
                    // then a colon, as in "nick title: ".
                    String reply_prompt = content.getPlayerNick() + " "
                            + this.mContext.getResources().getString(R.string.voice_detail_comment_replay_title) + ": ";
                    SpannableStringBuilder builder = new SpannableStringBuilder(reply_prompt);
                    // Only the prompt is coloured, and EXCLUSIVE_EXCLUSIVE keeps the colour from
                    // spreading to the comment text appended after it.
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fcad22)), 0,
                            Math.min(reply_prompt.length(), builder.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(content.getContext());
                    tv_content.setText(builder);
                }else {
                    // Left-to-right order puts the reply title before the nickname.
                    String reply_prompt = this.mContext.getResources().getString(
                            R.string.voice_detail_comment_replay_title)
                            + content.getPlayerNick() + ": ";
                    SpannableStringBuilder builder = new SpannableStringBuilder(reply_prompt);
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fcad22)), 0, reply_prompt.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(content.getContext());
                    tv_content.setText(builder);
                }

            } else {
                tv_content.setText(content.getContext());
            }
        } catch (Exception e) {
            // Only the message is wrapped, so the report carries a short description, and the row
            // still goes on to bind its like button below.
            CrashReport.postCatchedException(new Throwable("VoiceGroupDetailAdapter convert catch failed: "+e.getLocalizedMessage()));
        }
        RadioButton tv_likeNum = helper.getView(R.id.rb_like);
        tv_likeNum.setOnClickListener(new VoiceGroupPlayerClickListener(this, content));
        tv_likeNum.setChecked(content.isLike());
        // Counts above 999 are capped: 1500 shows "999+", while 999 shows "999".
        if (content.getLikeNum() > 999) {
            tv_likeNum.setText("999+");
        } else {
            tv_likeNum.setText(String.valueOf(content.getLikeNum()));
        }

    }

    public final void openUserInfo(PlayerInfo content) {
        UserInfoNavigator.openUserProfile(this.mContext, content.getUid());
    }
}
