/*
 * Runnable that lets the user pick one audio file for a BaseWebViewActivity's web page and routes
 * the outcome back to that page. When run, it builds a styled PictureSelector audio gallery, turns
 * LanguageConfig.languageCode into the selector's language number, and applies the optional size
 * and duration limits. It then starts the pick. A picked file goes to the IFileCore upload. An
 * empty result or a cancel sends the page an empty audio result tagged with the activity's
 * uploadTag.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.pelridor.xchat_core.file.IFileCore;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioPickTask implements Runnable {
    public final BaseWebViewActivity activity;
    /**
     * Cap passed to setSelectMaxFileSize; zero or a negative value means the call is skipped and
     * no cap is set here.
     */
    public final long maxFileSize;
    /**
     * Cap passed to setSelectMaxDurationSecond; zero or a negative value skips it the same way.
     */
    public final int maxDurationSeconds;

    public AudioPickTask(BaseWebViewActivity activity, long maxFileSize, int maxDurationSeconds) {
        this.activity = activity;
        this.maxFileSize = maxFileSize;
        this.maxDurationSeconds = maxDurationSeconds;
    }

    @Override
    public final void run() {
        BaseWebViewActivity activity = this.activity;
        int language;

        // A cancelled pick answers the page's upload request with an empty result.
        Function0<Unit> action = () -> {
            activity.jsInterface.sendAudioChooserResult("", activity.uploadTag);
            return Unit.INSTANCE;
        };
        PictureSelectorStyle style = NavigationUtils.INSTANCE.createPictureSelectorStyle();

        PictureSelectionModel selector = PictureSelector.create((FragmentActivity) activity)
            .openGallery(SelectMimeType.ofAudio())
            .setSelectorUIStyle(style);

        // Language mapping
        String languageCode = LanguageConfig.languageCode;
        // Matching ignores case, so "CN" gives 0 just as "cn" does.
        if (languageCode.equalsIgnoreCase("ar")) {
            language = 10;
        } else if (languageCode.equalsIgnoreCase("cn")) {
            language = 0;
        } else if (languageCode.equalsIgnoreCase("hk")) {
            language = 1;
        } else if (languageCode.equalsIgnoreCase("vi")) {
            language = 7;
        } else if (languageCode.equalsIgnoreCase("es")) {
            language = 8;
        } else if (languageCode.equalsIgnoreCase("pt")) {
            language = 9;
        } else if (languageCode.equalsIgnoreCase("ru")) {
            language = 11;
        } else {
            // Any code not listed above, such as "en" or "fr", falls back to 2.
            language = 2;
        }

        // Each setter returns the model that the next call is chained on, so the reassignment
        // keeps the configured selector.
        selector = selector.setLanguage(language)
            .isPageStrategy(true, true)
            .isDisplayCamera(false)
            .setRecyclerAnimationMode(1)
            .isMaxSelectEnabledMask(true)
            .setSelectionMode(1); // single selection

        // Only a positive size sets a cap; for example 0 leaves the chain unchanged.
        if (this.maxFileSize > 0L) {
            selector = selector.setSelectMaxFileSize(this.maxFileSize);
        }

        if (this.maxDurationSeconds > 0) {
            selector = selector.setSelectMaxDurationSecond(this.maxDurationSeconds);
        }

        // The picked audio is uploaded; the activity's onUpload answers the page with its url.
        selector.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // A null or empty list is answered like a cancel, so the page still gets a reply.
                if (result == null || result.isEmpty()) {
                    action.invoke();
                    return;
                }
                // Only the first item is read, which fits the single-selection mode; its real path
                // becomes the File handed to upload.
                ServiceLocator.getCore(IFileCore.class).upload(new File(result.get(0).getRealPath()));
            }

            @Override
            public void onCancel() {
                // Cancelling sends the same empty result as an empty pick.
                action.invoke();
            }
        });
    }
}
