/*
 * Immutable holder for a session's encrypted key, random key, session ID and expiry time. Its
 * toString prints every field except the encrypted bytes, along with a fixed symmetricAlgorithm
 * value of 1.
 */
package unnamed;

public final class EncryptionKeyInfo {
    public final byte[] encryptedKey;
    public final int expireTime;
    public final String randomKey;
    public final String sessionId;

    public EncryptionKeyInfo(int expireTime, String randomKey, byte[] encryptedKey, String sessionId) {
        this.encryptedKey = encryptedKey;
        this.randomKey = randomKey;
        this.sessionId = sessionId;
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        return "symmetricAlgorithm : 1 randomKey : " + this.randomKey + " sessionId : " + this.sessionId + " expireTime : " + this.expireTime;
    }
}
