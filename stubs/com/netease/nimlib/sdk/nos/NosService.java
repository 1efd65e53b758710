// Stand-in for the NetEase IM SDK (not served):  file upload to the IM file store.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import java.io.File;

public interface NosService {
    AbortableFuture<String> upload(File file, String mimeType);
}
