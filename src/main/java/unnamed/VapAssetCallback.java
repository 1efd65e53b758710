package unnamed;

import java.io.File;

/**
 * Told where a VAP animation file is on disk once it is ready, or that it could not be had.
 */
public interface VapAssetCallback {
    void onSuccess(File file);

    void onError();
}
