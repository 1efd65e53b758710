/*
 * Abstract FileStoreBase subclass that only passes its file to the parent constructor.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedBase extends FileStoreBase {
    public FileBackedBase(File file) {
        super(file);
    }
}
