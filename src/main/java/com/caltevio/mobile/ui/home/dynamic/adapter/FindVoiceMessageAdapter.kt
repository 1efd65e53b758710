/*
 * Binds notification rows about moments. Each item's type picks the title text, whether the
 * content card or the follow button shows, and the title background. After that, every row gets
 * its avatar, content text, relative time, and either a content image or text. Titles for types 1
 * to 5 go through setEmojiText; types 6 and 7 set plain text on the holder instead. Rows are
 * recycled, so each of the seven type branches resets both visibilities and the title background.
 * Taps on the avatar and follow button are routed to the adapter's child-click listener.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.androidx.widget.EmojiTextView
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean
import unnamed.GlideImageLoader
import unnamed.TimeUtils

class FindVoiceMessageAdapter(layoutResId: Int) :
    BaseQuickAdapter<FindVoiceMessageBean, BaseViewHolder>(
        layoutResId
    ) {
    /**
     * The text is parsed as HTML (off the main thread, in the form the tree's HtmlUtils has) and
     * the result is delivered through the callback that targets this view; null shows nothing.
     */
    fun setEmojiText(view: TextView, str: String?) {
        HtmlUtils.fromHtml(str ?: "", null) { text: Spanned -> view.text = text }
    }

    public override fun convert(helper: BaseViewHolder, item: FindVoiceMessageBean?) {
        helper.setText(R.id.nick_name_text_view, item!!.fromNick)
        val titleTextView = helper.getView<TextView>(R.id.title_text_view)
        // A type outside 1 to 7 changes none of these views, so that row keeps the title,
        // visibility and background of whichever item last used the view.
        when (item!!.type) {
            1 -> {
                //评论..
                val str = mContext.getString(R.string.message_review_tips, item!!.context)
                setEmojiText(titleTextView, str)
                helper.setVisible(R.id.cv_content, true)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
            2 -> {
                //回复
                val str = mContext.getString(R.string.message_replied_tips, item!!.context)
                setEmojiText(titleTextView, str)
                helper.setVisible(R.id.cv_content, true)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
            3 -> {
                val str = mContext.getString(R.string.message_moment_tips)
                setEmojiText(titleTextView, str)
                helper.setVisible(R.id.cv_content, true)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
            4 -> {
                val str = mContext.getString(R.string.message_moment_tips1)
                setEmojiText(titleTextView, str)
                helper.setVisible(R.id.cv_content, true)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
            5 -> {
                val str = mContext.getString(R.string.message_followed_tips)
                setEmojiText(titleTextView, str)
                helper.setVisible(R.id.cv_content, false)
                helper.setVisible(R.id.btn_attention, true)
                // isLike picks between the already-followed background and label and the follow
                // background and label, so both states are always written.
                if (item.isLike) {
                    helper.getView<DrawableTextView>(R.id.btn_attention)
                        .setBackgroundResource(R.drawable.shape_re_pay_attention)
                    helper.setText(R.id.btn_attention, R.string.has_attention)
                } else {
                    helper.getView<DrawableTextView>(R.id.btn_attention)
                        .setBackgroundResource(R.drawable.shape_pay_attention)
                    helper.setText(R.id.btn_attention, R.string.main_attention)
                }
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
            6 -> {
                // A deleted moment shows a fixed notice with its own background, while the content
                // card stays visible.
                helper.setText(R.id.title_text_view, mContext.getString(R.string.message_delete_tips))
                helper.setVisible(R.id.cv_content, true)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view)
                    .setBackgroundResource(R.drawable.shape_re_pay_deleted);//样式
            }
            // Type 7 clears any deleted-style background left on a recycled row by type 6.
            7 -> {
                helper.setText(R.id.title_text_view, item!!.momentInfo)
                helper.setVisible(R.id.cv_content, false)
                helper.setVisible(R.id.btn_attention, false)
                helper.getView<EmojiTextView>(R.id.title_text_view).setBackgroundResource(0);
            }
        }
        GlideImageLoader.loadImageWithDefaults(
            helper.getView<ImageView>(R.id.iv_avatar),
            item!!.fromAvatar,
            true,
            0,
            4
        )
        // tv_content is filled with momentInfo for every type, even when the image branch below
        // hides it.
        helper.setText(R.id.tv_content, item!!.momentInfo)
        helper.setText(
            R.id.tv_time,
            TimeUtils.formatRelativeTime(mContext, item!!.createDate)
        )
        // momentType 1 treats momentInfo as an image URL and shows it in place of the text; type 2
        // shows the text; any other value leaves both views as the recycled row had them.
        if (item!!.momentType == 1) {//是图片
            helper.setVisible(R.id.content_image_view, true)
            helper.setVisible(R.id.tv_content, false)
            GlideImageLoader.loadImageWithCurrentDrawable(
                helper.getView<ImageView>(
                    R.id.content_image_view
                ), item!!.momentInfo
            )
        } else if (item!!.momentType == 2) {//文字
            helper.setVisible(R.id.content_image_view, false)
            helper.setVisible(R.id.tv_content, true)

        }
        // Taps on these two views reach the adapter's child-click listener together with this
        // row's position.
        helper.addOnClickListener(R.id.iv_avatar, R.id.btn_attention)
    }


}
