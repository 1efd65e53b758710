/*
 * Click handler that toggles the translation of one voice-group post. If the post's id is already
 * in the activity's translatedIds set, the click is ignored. Otherwise the handler hides a
 * translation that is shown or reveals a cached one, and in both cases broadcasts
 * KEY_DYNAMIC_TRANSLATE_CHANGE and rebinds the views. Failing both, it starts a new translation
 * request when the content and store conditions allow it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;

import java.util.HashSet;

public final class VoiceGroupTranslateClickListener implements View.OnClickListener {
    public final VoiceGroupDetailActivity activity;
    public final DynamicItemInfo item;
    public final TextView contentView;
    public final View loadingView;
    public final TextView translatedView;

    public VoiceGroupTranslateClickListener(VoiceGroupDetailActivity voiceGroupDetailActivity, DynamicItemInfo dynamicItemInfo, TextView contentView, View loadingView, TextView translatedView) {
        this.activity = voiceGroupDetailActivity;
        this.item = dynamicItemInfo;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.translatedView = translatedView;
    }

    @Override
    public final void onClick(View view) {
        int flag = VoiceGroupDetailActivity.defaultFlag;
        final DynamicItemInfo item = this.item;
        final long id = item.getId();
        final VoiceGroupDetailActivity voiceGroupDetailActivity = this.activity;
        HashSet translatedIds = voiceGroupDetailActivity.translatedIds;
        if (translatedIds.contains(Long.valueOf(id))) {
            return;
        }
        final TextView contentView = this.contentView;
        final View loadingView = this.loadingView;
        final TextView translatedView = this.translatedView;

        // A translation that is shown is hidden first, so clicking again toggles back to the
        // original text.
        if (DynamicTranslateStore.isTranslationShown(id)) {
            DynamicTranslateStore.hideTranslation(id);
            FlowContext.sendAutoCancel("KEY_DYNAMIC_TRANSLATE_CHANGE", Long.valueOf(id));
            voiceGroupDetailActivity.bindTranslate(item, contentView, loadingView, translatedView);
            return;
        }

        // A true result means a stored translation was revealed, so no request is made.
        if (DynamicTranslateStore.showCachedTranslation(id)) {
            FlowContext.sendAutoCancel("KEY_DYNAMIC_TRANSLATE_CHANGE", Long.valueOf(id));
            voiceGroupDetailActivity.bindTranslate(item, contentView, loadingView, translatedView);
            return;
        }

        long itemId = item.getId();
        // Null content is treated as empty. Content that is empty after trimming is never sent,
        // and nothing is sent when a cached translation exists or canTranslate returns false.
        String trim = item.getContext() == null ? "" : item.getContext().trim();
        if (!TextUtils.isEmpty(trim) && !translatedIds.contains(Long.valueOf(itemId))
                && TextUtils.isEmpty(DynamicTranslateStore.getCachedTranslation(itemId)) && DynamicTranslateStore.canTranslate()) {
            // The id is recorded before the request starts, so later clicks return at the top
            // instead of starting a duplicate request.
            translatedIds.add(Long.valueOf(itemId));
            voiceGroupDetailActivity.bindTranslate(item, contentView, loadingView, translatedView);
            // The callback receives the activity, the id, the item and the three views that were
            // bound just before the request.
            TranslateHelper.translate(trim, new DynamicTranslateCallback(voiceGroupDetailActivity, itemId, item, contentView, loadingView, translatedView));
        }
    }
}
