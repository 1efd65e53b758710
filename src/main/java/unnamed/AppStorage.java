package unnamed;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;

/** Where the app keeps its own files (downloaded animations and the like). */
public final class AppStorage {
    private AppStorage() {
    }

    public static File baseDir() {
        return BasicConfig.INSTANCE.getAppContext().getFilesDir();
    }
}
