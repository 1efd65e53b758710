/*
 * Contract that reports a data class, decodes a File into an object and writes an object out.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileDataLoader {
    Class getDataClass();

    Object decode(File file) throws FileNotFoundException;

    void write(Object data) throws IOException;
}
