/*
 * Callback from a web view activity whose behaviour depends on type; every path returns null. Type
 * 0 takes a list of picked media and uploads the first item's available path. Type 1 asks the page
 * bridge to refresh user data. Any other type takes one media item, shows a progress dialog and
 * uploads its real path. When the item or its path is missing, a file-not-found toast is shown and
 * an empty result is reported to the page.
 */
package unnamed;

import android.util.ArrayMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.pelridor.xchat_core.file.IFileCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WebViewMediaCallback implements Function1 {
    public final BaseWebViewActivity activity;
    public final int type;

    public WebViewMediaCallback(BaseWebViewActivity baseWebViewActivity, int type) {
        this.type = type;
        this.activity = baseWebViewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        BaseWebViewActivity baseWebViewActivity = this.activity;
        switch (type) {
            case 0:
                ArrayList<LocalMedia> arrayList = (ArrayList) obj;
                List list = BaseWebViewActivity.HTTP_SCHEMES;
                // A null or empty list does nothing, not even the error report below.
                if (arrayList != null && !arrayList.isEmpty()) {
                    LocalMedia localMedia = arrayList.get(0);
                    if (localMedia == null || !StringFormatUtils.isNotEmpty(localMedia.getAvailablePath())) {
                        ToastUtils.showToastRes(R.string.file_not_found, 0);
                        baseWebViewActivity.jsInterface.onImageUploadResult("");
                    } else {
                        ArrayMap instances = CacheHolder.instances;
                        IFileCore iFileCore = (IFileCore) ServiceLocator.getInstance(IFileCore.class);
                        String availablePath = localMedia.getAvailablePath();
                        iFileCore.upload(new File(availablePath));
                    }
                }
                return null;
            case 1:
                List list2 = BaseWebViewActivity.HTTP_SCHEMES;
                baseWebViewActivity.jsInterface.refreshUserData();
                return null;
            default:
                LocalMedia localMedia2 = (LocalMedia) obj;
                List list3 = BaseWebViewActivity.HTTP_SCHEMES;
                if (localMedia2 == null || !StringFormatUtils.isNotEmpty(localMedia2.getRealPath())) {
                    ToastUtils.showToastRes(R.string.file_not_found, 0);
                    // The failure report carries whatever uploadTag was stored last, because only
                    // the success branch updates it.
                    baseWebViewActivity.jsInterface.onFileUploadResult("", baseWebViewActivity.uploadTag);
                } else {
                    baseWebViewActivity.getDialogManager().showProgressDialog();
                    File file = new File(localMedia2.getRealPath());
                    // The file name becomes the activity's uploadTag before the upload starts, and
                    // it stays until the next successful selection.
                    baseWebViewActivity.uploadTag = file.getName();
                    ArrayMap instances2 = CacheHolder.instances;
                    ((IFileCore) ServiceLocator.getInstance(IFileCore.class)).upload(file);
                }
                return null;
        }
    }
}
