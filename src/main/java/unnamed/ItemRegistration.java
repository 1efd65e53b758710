/*
 * On construction, registers the given listener as a callback on the given download task; the
 * instance keeps no reference to either.
 */
package unnamed;

import com.caltevio.mobile.download.core.DownLoadTask;
import com.caltevio.mobile.download.core.DownloadListener;

import java.util.UUID;

public final class ItemRegistration {
    public ItemRegistration(DownLoadTask downloadTaskRepository, DownloadListener downloadListener) {
        String uuid = UUID.randomUUID().toString();

        downloadTaskRepository.addCallback(downloadListener);
    }
}
