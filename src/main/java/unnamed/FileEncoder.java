/*
 * Contract for writing a data object to a target file under given options.
 */
package unnamed;

import java.io.File;

public interface FileEncoder {
  boolean encode(Object data, File target, Options options);
}
