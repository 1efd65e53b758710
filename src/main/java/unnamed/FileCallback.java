/*
 * Callback interface that is handed a File once the file is ready.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
