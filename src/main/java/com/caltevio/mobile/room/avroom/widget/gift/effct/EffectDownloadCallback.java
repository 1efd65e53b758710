/*
 * Reacts to the end of a gift effect download for one GiftEffectsView. A successful download
 * launches a coroutine in the view's lifecycle scope that calls playGiftEffect with the stored
 * count, key, gift and downloaded task. When no lifecycle scope is found, or the download fails,
 * the view's onFinished is called instead, so each outcome ends in exactly one of these two calls.
 */
package com.caltevio.mobile.room.avroom.widget.gift.effct;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.gift.GiftInfo;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.caltevio.mobile.download.core.DownloadListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ExtensionsKt;
import unnamed.TaskConfig;

public final class EffectDownloadCallback extends DownloadListener {
    public final String effectKey;
    public final GiftEffectsView effectsView;
    public final int count;
    public final GiftInfo giftInfo;

    public EffectDownloadCallback(String effectKey, GiftEffectsView view, int count, GiftInfo giftInfo) {
        this.effectKey = effectKey;
        this.effectsView = view;
        this.count = count;
        this.giftInfo = giftInfo;
    }

    @Override
    public final void onSuccess(TaskConfig task) {
        GiftEffectsView view = effectsView;
        // A null scope means no coroutine can be started for this view, so the effect is skipped
        // and the view is finished instead.
        LifecycleCoroutineScope scope = ExtensionsKt.findLifecycleScope(view);
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> view.playGiftEffect(count, effectKey, giftInfo, task, continuation));
        } else {
            view.onFinished();
        }
    }

    @Override
    public final void onFailure() {
        LogUtil.d("GiftEffectsView", "drawCustomSvgaEffect onFail " + effectKey);
        effectsView.onFinished();
    }

}
