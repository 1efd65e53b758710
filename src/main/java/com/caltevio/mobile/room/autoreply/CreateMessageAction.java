/*
 * Checks the auto-reply form in the create fragment and, if it passes, shows a progress dialog and
 * starts the view model's create-message coroutine. The request carries the trimmed text, the
 * remote URLs of the media list, and the optional mediaInfo's remote URL and video metadata.
 * Checks run in a fixed order: empty text first, then no media of either kind, then a mediaInfo
 * without video metadata. Each failed check shows a toast and starts no request. The callback
 * always returns Unit.
 */
package com.caltevio.mobile.room.autoreply;

import android.text.Editable;

import com.caltevio.mobile.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import unnamed.CollectionSizeUtils;
import unnamed.DialogManager;
import unnamed.LocalRemoteMedia;
import unnamed.ToastUtils;
import unnamed.VideoMeta;

public final class CreateMessageAction implements Function0<Object> {
    public final AdvancedMatchAutoReplyCreateFragment fragment;

    public CreateMessageAction(AdvancedMatchAutoReplyCreateFragment advancedMatchAutoReplyCreateFragment) {
        this.fragment = advancedMatchAutoReplyCreateFragment;
    }

    @Override
    public final Object invoke() {
        AdvancedMatchAutoReplyCreateFragment fragment = this.fragment;
        ArrayList<LocalRemoteMedia> mediaItems = fragment.mediaItems;
        Editable text = fragment.getBinding().editText.getText();
        String ext = null;
        // Trimming makes text of only whitespace count as empty, and a null Editable becomes ""
        // below, so both fail the length check.
        String content = text != null ? StringsKt.trim((CharSequence) text.toString()).toString() : null;
        if (content == null) {
            content = "";
        }
        if (content.length() == 0) {
            ToastUtils.showToastRes(R.string.advanced_match_auto_reply_toast_need_text, 1);
        } else {
            boolean noMediaItems = mediaItems.isEmpty();
            LocalRemoteMedia mediaInfo = fragment.mediaInfo;
            boolean hasMediaInfo = mediaInfo != null;
            // Either a non-empty media list or a mediaInfo is enough to pass here; only having
            // neither is rejected.
            if (noMediaItems && !hasMediaInfo) {
                ToastUtils.showToastRes(R.string.advanced_match_auto_reply_toast_need_media, 1);
            } else if (hasMediaInfo && (mediaInfo != null ? mediaInfo.videoMeta : null) == null) {
                ToastUtils.showToast(0, fragment.getString(R.string.upload_failed));
            } else {
                VideoMeta videoMeta = mediaInfo != null ? mediaInfo.videoMeta : null;
                DialogManager dialogManager = fragment.getDialogManager();
                if (dialogManager != null) {
                    dialogManager.showProgressDialog();
                }
                AdvancedMatchAutoReplyViewModel viewModel = (AdvancedMatchAutoReplyViewModel) fragment.viewModel.getValue();
                List mediaUrls;
                if (!noMediaItems) {
                    ArrayList<String> urls = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(mediaItems, 10));
                    mediaUrls = urls;
                    for (LocalRemoteMedia media : mediaItems) {
                        urls.add(media.remoteUrl);
                    }
                } else {
                    mediaUrls = EmptyList.INSTANCE;
                }
                // With no mediaInfo, the URL and every video field stay null rather than zero, so
                // the view model gets nulls for a request without a video.
                String remoteUrl = hasMediaInfo ? mediaInfo != null ? mediaInfo.remoteUrl : null : null;
                String md5 = videoMeta != null ? videoMeta.md5 : null;
                Long size = videoMeta != null ? Long.valueOf(videoMeta.size) : null;
                Integer width = videoMeta != null ? Integer.valueOf(videoMeta.width) : null;
                Integer height = videoMeta != null ? Integer.valueOf(videoMeta.height) : null;
                Long duration = videoMeta != null ? Long.valueOf(videoMeta.duration) : null;
                if (videoMeta != null) {
                    ext = videoMeta.ext;
                }
                // The progress dialog shown above is not dismissed in this method.
                viewModel.launch(new AdvancedMatchAutoReplyViewModel$createMessage$1(viewModel, content, mediaUrls, remoteUrl, md5, size, width, height, duration, ext, null));
            }
        }
        return Unit.INSTANCE;
    }
}
