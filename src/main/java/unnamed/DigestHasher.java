/*
 * Pairs a given MessageDigest with a fresh IoTimeout, and hands that timeout out as its
 * TimeoutProvider answer; each instance has its own timeout.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements TimeoutProvider {

    public final IoTimeout timeout = new IoTimeout();

    public final MessageDigest messageDigest;

    public DigestHasher(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }
}
