/*
 * Receives the outcome of translating one chat message shown in a MessageAdapter row. Both
 * outcomes first check that the row's image view is still tagged with this exact message and that
 * its content still equals the text sent for translation, otherwise the result is dropped. A
 * failure rebinds the plain chat text; a success stores the translation and updates the translate
 * views only when it differs from the content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.adapter.message.MessageAdapter;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.pelridor.xchat_core.bean.ChatRoomMessage;

/**
 * 翻译消息体监听
 */
public final class TranslateResultCallback extends RequestResultCallback {

    public final MessageAdapter adapter;
    public final ImageView imageView;
    public final TextView translateView;
    public final ChatRoomMessage message;
    public final View contentView;
    public final HtmlTextView htmlView;
    public final String originalText;

    public TranslateResultCallback(MessageAdapter adapter, ImageView imageView, ChatRoomMessage msg, String oldText,
                                   TextView translateView, View contentView, HtmlTextView htmlText) {
        this.adapter = adapter;
        this.imageView = imageView;
        message = msg;
        originalText = oldText;
        this.translateView = translateView;
        this.contentView = contentView;
        htmlView = htmlText;
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        // The tag is compared by reference, so an equal but different message object also counts
        // as a reused row.
        if (imageView.getTag() != message || !TextUtils.equals(originalText, message.getContent())) {
            return;
        }
        adapter.bindChatText(htmlView, message);
    }

    @Override
    public final void onSuccess(Object result) {
        String translatData = (String) result;
        // 视图已复用或内容已变化时忽略结果
        if (imageView.getTag() != message || !TextUtils.equals(originalText, message.getContent())) {
            return;
        }
        // A result equal to the original means nothing to show, so the views are left as they are.
        boolean userTranslate = !translatData.equals(message.getContent());
        if (userTranslate) {
            LogUtil.d(MessageAdapter.getTag(), "->need translate->" + userTranslate);
            //接受到翻译数据并且和原始数据不一致时,才设置翻译结果
            message.setTranslate(translatData);
            message.setShowOriginText(true);
            MessageAdapter.bindTranslateState(message, imageView, translateView, contentView);
        }

    }
}
