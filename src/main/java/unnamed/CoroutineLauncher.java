package unnamed;

import com.qualerix.library_utils.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function2;

public abstract class CoroutineLauncher {
    /**
     * Extracts the zip at zipPath into extractPath on the task executor, then reports on the main
     * thread whether it worked and the path of the index.html found (null when none), through
     * callback. The archive is deleted only after a full extraction.
     */
    public static void launch(String zipPath, String extractPath, Function2 callback) {
        TaskExecutors.execute(() -> {
            boolean unzipped = false;
            String indexHtmlPath = null;
            try {
                File zipFile = new File(zipPath);
                if (zipFile.exists()) {
                    String extractRoot = new File(extractPath).getCanonicalPath() + File.separator;
                    byte[] buffer = new byte[8192];
                    try (ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
                        ZipEntry entry;
                        while ((entry = zipIn.getNextEntry()) != null) {
                            File outFile = new File(extractPath, entry.getName());
                            // An entry that would land outside the extract directory ("../x", or a
                            // sibling such as "out2" next to root "out") is skipped.
                            if (!outFile.getCanonicalPath().startsWith(extractRoot)) {
                                zipIn.closeEntry();
                                continue;
                            }
                            File parent = outFile.getParentFile();
                            if (parent != null) {
                                parent.mkdirs();
                            }
                            if (entry.isDirectory()) {
                                outFile.mkdirs();
                            } else {
                                // Only a file named exactly "index.html" is recorded; the last one
                                // extracted wins.
                                if ("index.html".equals(outFile.getName())) {
                                    indexHtmlPath = outFile.getPath();
                                }
                                try (FileOutputStream out = new FileOutputStream(outFile, false)) {
                                    int read;
                                    while ((read = zipIn.read(buffer)) > 0) {
                                        out.write(buffer, 0, read);
                                    }
                                }
                            }
                            zipIn.closeEntry();
                        }
                    }
                    unzipped = true;
                }
                if (unzipped) {
                    zipFile.delete();
                }
            } catch (Exception e) {
                unzipped = false;
                LogUtil.e("BaiShun", "unzipWithOkio -->  isSuc exception " + e.getMessage());
            }
            boolean success = unzipped;
            String indexPath = indexHtmlPath;
            // The callback always runs on the main thread, whether the extraction succeeded,
            // failed or found no file.
            TaskExecutors.postToMain(() -> callback.invoke(success, indexPath));
        });
    }
}
