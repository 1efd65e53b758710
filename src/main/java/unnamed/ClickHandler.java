package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/** Opens the picture selector for the chat's album action (pictures or one video) and its preview of server pictures and videos. */
public final class ClickHandler {
    private static final int MAX_IMAGES = 9;

    private ClickHandler() {
    }

    /**
     * Pictures: up to 9 less the ones already picked; the layout listener may swap the selector's
     * layouts; pictures over ignoreKb kilobytes are compressed before onResult gets them.
     */
    public static void openImageSelector(Activity activity, int pickedCount, OnInjectLayoutResourceListener layoutListener,
                                         Function1<ArrayList<LocalMedia>, Unit> onResult, Function0<Unit> onCancel,
                                         List<LocalMedia> selected, int ignoreKb) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.instance)
                .setInjectLayoutResourceListener(layoutListener)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(Math.max(1, MAX_IMAGES - pickedCount))
                .isDisplayCamera(false)
                .setSelectedData(selected)
                .setCompressEngine(compressor(ignoreKb))
                .forResult(listener(onResult, onCancel));
    }

    /** One video; onResult gets it. */
    public static void openVideoSelector(Activity activity, OnInjectLayoutResourceListener layoutListener,
                                         Function1<LocalMedia, Unit> onResult, Function0<Unit> onCancel) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.instance)
                .setInjectLayoutResourceListener(layoutListener)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(listener(result -> {
                    if (!result.isEmpty()) onResult.invoke(result.get(0));
                    return Unit.INSTANCE;
                }, onCancel));
    }

    /**
     * The selector's full-screen preview of pictures from the server, opened at index; canDelete
     * shows its delete button; previewListener (may be null) hears the preview's events.
     */
    public static void showImagePreview(Context context, List<?> urls, int index, boolean canDelete,
                                        OnExternalPreviewEventListener previewListener) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (Object url : urls) {
            media.add(LocalMedia.generateHttpAsLocalMedia(String.valueOf(url)));
        }
        PictureSelector.create(context).openPreview()
                .setImageEngine(GlideImageEngine.instance)
                .setExternalPreviewEventListener(previewListener)
                .startActivityPreview(index, canDelete, media);
    }

    /**
     * Plays one video from the server in the selector's preview; hideDownload hides its download
     * button. The last argument is the call's defaults mask; it selects nothing.
     */
    public static void openVideo(Context context, String url, boolean hideDownload, int defaultsMask) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(LocalMedia.generateHttpAsLocalMedia(url));
        PictureSelector.create(context).openPreview()
                .setImageEngine(GlideImageEngine.instance)
                .isHidePreviewDownload(hideDownload)
                .startActivityPreview(0, false, media);
    }

    /**
     * A paid message's picture or video (a local path or a URL) in the selector's preview, the
     * video with its download button shown. The last argument is the call's defaults mask.
     */
    public static void previewMedia(Context context, String path, boolean isVideo, int defaultsMask) {
        if (isVideo) {
            openVideo(context, path, false, defaultsMask);
        } else {
            showImagePreview(context, java.util.Collections.singletonList(path), 0, false, null);
        }
    }

    private static OnResultCallbackListener<LocalMedia> listener(Function1<ArrayList<LocalMedia>, Unit> onResult,
                                                                 Function0<Unit> onCancel) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                onResult.invoke(result);
            }

            @Override
            public void onCancel() {
                onCancel.invoke();
            }
        };
    }

    public static CompressFileEngine compressor(int ignoreKb) {
        return (Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) ->
                Luban.with(context).load(source).ignoreBy(ignoreKb)
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String src, File compressFile) {
                                call.onCallback(src, compressFile.getAbsolutePath());
                            }

                            @Override
                            public void onError(String src, Throwable e) {
                                // The picture goes out as it was.
                                call.onCallback(src, null);
                            }
                        }).launch();
    }
}
