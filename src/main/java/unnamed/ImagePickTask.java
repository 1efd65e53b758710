/*
 * Builds and launches a PictureSelector gallery pick for a web page's image chooser when run, then
 * turns its answer into either an empty reply to the page or a file upload. run() chains the
 * picker settings and adds a crop step only for a positive ratio. It then registers one callback
 * pair: onResult uploads the first picked image, while onCancel and an empty result both send an
 * empty string through the activity's jsInterface.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.pelridor.xchat_core.file.IFileCore;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens the image picker from a web view activity (the page's image chooser): up to maxCount
 * images, cropped to widthRatio:heightRatio when both are positive; the picked image is uploaded
 * and the activity's onUpload answers the page with its url.
 */
public final class ImagePickTask implements Runnable {
    public final BaseWebViewActivity activity;
    public final int widthRatio;
    public final int heightRatio;
    public final int maxCount;

    public ImagePickTask(BaseWebViewActivity activity, int widthRatio, int heightRatio, int maxCount) {
        this.activity = activity;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        // Copied into a local so the anonymous callback below reads the same activity the task was
        // built with.
        BaseWebViewActivity activity = this.activity;
        // The cast needs the activity to be a FragmentActivity. The picker shows images only, with
        // no camera tile, and caps the pick at maxCount.
        PictureSelectionModel selector = PictureSelector.create((FragmentActivity) activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(NavigationUtils.INSTANCE.createPictureSelectorStyle())
            .setImageEngine(GlideImageEngine.instance)
            .isDisplayCamera(false)
            .setMaxSelectNum(maxCount);
        // Either ratio at 0 or below skips cropping, e.g. 16 by 0 opens the picker with no crop
        // engine.
        if (widthRatio > 0 && heightRatio > 0) {
            CropConfig crop = new CropConfig();
            crop.setAspectRatioX(widthRatio);
            crop.setAspectRatioY(heightRatio);
            selector = selector.setCropEngine(crop);
        }
        selector.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    activity.jsInterface.sendImageChooserResult("");
                    return;
                }
                // Only the first image is used even when maxCount allows more. A cropped image
                // uploads its crop output, otherwise its real path.
                LocalMedia media = result.get(0);
                String path = media.isCut() ? media.getCutPath() : media.getRealPath();
                ServiceLocator.getCore(IFileCore.class).upload(new File(path));
            }

            // A cancelled pick answers the page with an empty result.
            @Override
            public void onCancel() {
                activity.jsInterface.sendImageChooserResult("");
            }
        });
    }
}
