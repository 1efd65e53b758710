/*
 * Download listener whose behaviour depends on type. Type 0 wraps an SvgaRequest: it decodes the
 * finished file and forwards progress to the request's callbacks. Any other type wraps a String
 * asset key for VapRemoteAssetLoader: on success it removes the key from the loader's downloading
 * set and then fires the loader's success or failure callbacks. Failure handling exists only for
 * type 1.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.svga.SvgaRequest;
import com.caltevio.mobile.vap.VapRemoteAssetLoader;

import java.io.File;
import java.util.AbstractMap;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class AssetLoadCallback extends DownloadListener2 {
    /**
     * 0 selects the SvgaRequest path; any other value treats self as a String key.
     */
    public final int type;

    /**
     * Either an SvgaRequest or a String asset key, matching type.
     */
    public final Object self;

    public AssetLoadCallback(Object self, int type) {
        this.type = type;
        this.self = self;
    }

    @Override
    public final void onSuccess(TaskConfig taskConfig) {
        switch (this.type) {
            case 0:
                ((SvgaRequest) this.self).decodeFromFile(taskConfig.getFilePath());
                return;
            default:
                String str = (String) this.self;
                // The key leaves the loader's downloading collection before the file is checked,
                // whatever the outcome.
                VapRemoteAssetLoader.downloading.remove(str);
                String path = taskConfig.getFilePath();
                File file = null;
                // An empty path counts as no file, so the key's cache file is tried instead.
                if (path.length() <= 0) {
                    path = null;
                }
                if (path != null) {
                    file = new File(path);
                }
                // Falls back to the loader's cache location for the key when the reported file is
                // absent or fails the check; that location is checked again below.
                if (file == null || !VapRemoteAssetLoader.isCacheValid(file)) {
                    file = VapRemoteAssetLoader.cacheFileFor(str);
                }
                if (VapRemoteAssetLoader.isCacheValid(file)) {
                    VapRemoteAssetLoader.succeedCallbacks(file, str);
                    return;
                }
                LogUtil.d("VapRemoteAssetManager", "download success but invalid: " + str);
                // Neither the reported file nor the cached file is valid, so every waiting
                // callback for the key fails.
                VapRemoteAssetLoader.failCallbacks(str);
                return;
        }
    }

    @Override
    public void onFailure() {
        switch (this.type) {
            case 1:
                String str = (String) this.self;
                LogUtil.d("VapRemoteAssetManager", "download failed: ".concat("https://pic.example/res/video/".concat(StringsKt.N(str))));
                VapRemoteAssetLoader.downloading.remove(str);
                VapRemoteAssetLoader.failCallbacks(str);
                return;
            default:
        }
    }

    @Override
    public void onProgress(float f) {
        switch (this.type) {
            case 0:
                SvgaRequest svgaRequest = (SvgaRequest) this.self;
                // The progress value f is not passed on; each non-null callback registered on the
                // request just gets onProgress().
                Iterator it = ((AbstractMap) svgaRequest.callbacks).keySet().iterator();
                while (it.hasNext()) {
                    SvgaPlayerCallback svgaPlayerCallback = (SvgaPlayerCallback) svgaRequest.callbacks.get((String) it.next());
                    if (svgaPlayerCallback != null) {
                        svgaPlayerCallback.onProgress();
                    }
                }
                return;
            default:
        }
    }
}
