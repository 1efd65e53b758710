/*
 * Deletes a file or a whole directory tree and reports whether everything was removed.
 */
package unnamed;

import java.io.File;

import kotlin.io.FileWalkDirection;

public class RecursiveFileDeleter extends FileHelperBase {

    public RecursiveFileDeleter() {
        super(0);
    }

    // Deletes children before their parents; returns false if any file is left behind
    public static boolean deleteRecursively(File root) {
        // A bottom-up walk yields a directory's contents before the directory, so each directory
        // is empty when its delete runs.
        FileWalk walk = new FileWalk(root, FileWalkDirection.BOTTOM_UP, null, null, null, 0, 32, null);
        boolean result = true;
        BaseIterator iterator = new FileWalkIterator(walk);

        while(iterator.hasNext()) {
            File file = (File)iterator.next();
            boolean it = file.delete();
            // A failed delete counts only if the file still exists; the walk still goes on to try
            // every remaining file.
            if (!it && file.exists()) {
                result = false;
            }
        }

        return result;
    }
}
