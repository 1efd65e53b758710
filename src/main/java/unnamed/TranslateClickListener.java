/*
 * Handles a debounced tap on a chat message's translate control. It toggles between original and
 * translated text, or requests a translation when none is stored. The message holds the display
 * flag, the stored translation and a cancel counter, and MessageAdapter.bindTranslateState redraws
 * the views from it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevio.mobile.room.avroom.adapter.message.MessageAdapter;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;

public final class TranslateClickListener extends DebouncedClickListener {

    public final MessageAdapter adapter;
    public final ChatRoomMessage message;
    public final HtmlTextView htmlTextView;
    public final ImageView iconView;
    public final TextView textView;
    public final View containerView;

    public TranslateClickListener(MessageAdapter messageAdapter, ChatRoomMessage chatRoomMessage, HtmlTextView htmlTextView, ImageView imageView, TextView textView, View view) {
        this.adapter = messageAdapter;
        this.message = chatRoomMessage;
        this.htmlTextView = htmlTextView;
        this.iconView = imageView;
        this.textView = textView;
        this.containerView = view;
    }

    @Override
    public final void onDebouncedClick(View view) {
        boolean zIsEmpty = TextUtils.isEmpty(this.message.getTranslate());
        ChatRoomMessage chatRoomMessage = this.message;
        // With the flag set and a translation stored, the tap counts as a cancel; once
        // shouldClearTranslateOnCancel accepts the new count, the translation is discarded, so a
        // later tap requests a new one.
        if (chatRoomMessage.isShowOriginText() && !zIsEmpty) {
            chatRoomMessage.setTranslateCancelCount(chatRoomMessage.getTranslateCancelCount() + 1);
            chatRoomMessage.setShowOriginText(false);
            if (TranslateHelper.shouldClearTranslateOnCancel(chatRoomMessage.getTranslateCancelCount())) {
                chatRoomMessage.setTranslate(null);
            }
            MessageAdapter.bindTranslateState(chatRoomMessage, this.iconView, this.textView, this.containerView);
            return;
        }
        if (!zIsEmpty) {
            chatRoomMessage.setShowOriginText(true);
            MessageAdapter.bindTranslateState(chatRoomMessage, this.iconView, this.textView, this.containerView);
            return;
        }
        // When no translation is stored, null content becomes an empty string, and when
        // isAitRoomMsg is true, the getAitNick text is stripped out.
        String content = chatRoomMessage.getContent() != null ? this.message.getContent() : "";
        if (this.message.getContent() != null && this.message.isAitRoomMsg()) {
            // If the replacement throws, for example on a null nick, the stack trace is printed
            // and the untrimmed text is sent.
            try {
                content = content.replace(this.message.getAitNick(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback receives the raw content, which may be null, while only the stripped text
        // is sent for translation.
        String content2 = this.message.getContent();
        TranslateHelper.translate(content, new TranslateResultCallback(this.adapter, this.iconView, this.message, content2, this.textView, this.containerView, this.htmlTextView));
    }
}
