/*
 * Contract for a loading step: load may fail with an IOException, and cleanup is a separate hook.
 */
package unnamed;

import java.io.IOException;

public interface Loader {
    void cleanup();

    Object load() throws IOException;
}
