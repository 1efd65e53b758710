/*
 * Completes a translation request for one dynamic post shown in VoiceGroupDetailActivity. Both
 * outcomes first remove the post id from the activity's translatedIds and then call bindTranslate
 * with the same item and views, so the row is redrawn. Only a success with non-blank text also
 * saves the translation and broadcasts a change event keyed by the id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.flow.FlowContext;

/**
 * 翻译请求回调。
 */
public final class DynamicTranslateCallback extends RequestResultCallback {

    public final VoiceGroupDetailActivity activity;
    public final long dynamicId;
    public final DynamicItemInfo item;
    public final TextView textView;
    public final View view;
    public final TextView translatedView;

    public DynamicTranslateCallback(
            VoiceGroupDetailActivity activity,
            long dynamicId,
            DynamicItemInfo item,
            TextView textView,
            View view,
            TextView translatedView) {
        this.activity = activity;
        this.dynamicId = dynamicId;
        this.item = item;
        this.textView = textView;
        this.view = view;
        this.translatedView = translatedView;
    }

    @Override
    public final void onSuccess(Object result) {
        String translated = (String) result;
        // Removed before bindTranslate runs, on success and on failure alike.
        activity.translatedIds.remove(dynamicId);
        // Null becomes empty and other text is trimmed. A reply of only whitespace, e.g. "   ",
        // therefore ends up empty and is neither saved nor broadcast.
        if (translated == null) {
            translated = "";
        } else {
            translated = translated.trim();
        }
        if (!TextUtils.isEmpty(translated)) {
            TranslationStore.save(dynamicId, translated);
            FlowContext.sendAutoCancel("KEY_DYNAMIC_TRANSLATE_CHANGE", dynamicId);
        }
        // Runs whether or not anything was saved.
        activity.bindTranslate(item, textView, view, translatedView);
    }

    @Override
    public final void onFail(int code, String message) {
        // The failure's code and message are not used; the row is simply rebound.
        activity.translatedIds.remove(dynamicId);
        activity.bindTranslate(item, textView, view, translatedView);
    }
}
