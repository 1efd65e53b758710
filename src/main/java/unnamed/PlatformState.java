/*
 * Process-wide static holder for a singleton, a raw set of signature hashes and an initialized
 * flag.
 */
package unnamed;

import java.util.HashSet;

public final class PlatformState {
    public static final PlatformState INSTANCE = new PlatformState();
    public static HashSet signatureHashes = new HashSet<>();
    public static boolean initialized;
}
