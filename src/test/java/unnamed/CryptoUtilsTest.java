/*
 * Round-trips text through CryptoUtils with KEY and checks which inputs pass through decrypt
 * unchanged. The one-argument encrypt is expected to give text that KEY decrypts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DES + Base64 cipher shared with the server, for passwords and headwear urls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {
    private static final String KEY = "MIIBIjANBgkqhkiG9w0B";

    @Test
    public void encryptedTextDecryptsWithTheSameKeyOnly() {
        String sent = CryptoUtils.encrypt("pa55word");
        assertNotEquals("pa55word", sent);
        assertEquals("pa55word", CryptoUtils.decrypt(sent, KEY));
        String url = CryptoUtils.encrypt("res/headwear/42.svga", KEY);
        assertEquals("res/headwear/42.svga", CryptoUtils.decodeUrl(url, KEY));
        // A wrong key makes decrypt throw IllegalArgumentException rather than return altered
        // text.
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.decrypt(url, "otherkey"));
    }

    @Test
    public void plainUrlsAndEmptyValuesPassThrough() {
        // A value that is already a plain url comes back as given, so stored urls can go through
        // decrypt whether or not they were encrypted.
        assertEquals("https://cdn.example/h.svga", CryptoUtils.decrypt("https://cdn.example/h.svga", KEY));
        assertEquals("", CryptoUtils.decrypt("", KEY));
        // Empty and null inputs come back unchanged, and no exception is thrown.
        assertEquals(null, CryptoUtils.decrypt(null, KEY));
    }
}
