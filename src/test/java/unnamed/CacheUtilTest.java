/*
 * Stores an object, a list, an int and a string through CacheUtil's static methods, then reads
 * each back and checks the missing-key and null cases. init and defaultKey are set first, before
 * any put or get.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The MMKV cache keeps values, objects and lists under their keys and reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilTest {
    static class Account {
        long uid;
        String ticket;

        Account(long uid, String ticket) {
            this.uid = uid;
            this.ticket = ticket;
        }
    }

    @Test
    public void storedValuesReadBackUnderTheirKeys() {
        CacheUtil.init(ApplicationProvider.getApplicationContext());
        // defaultKey is a static field and stays set after the test; it is assigned before the
        // first put so every call below sees the same value.
        CacheUtil.defaultKey = "tl_123456789";
        CacheUtil.putObject(new Account(7, "t-1"), "KEY_ACCOUNT_INFO");
        CacheUtil.putList("ACCOUNT_LIST_HISTORY", Arrays.asList(new Account(1, "a"), new Account(2, "b")));
        CacheUtil.putInt(3, "KEY_PWD_FAULT_TIMES");
        CacheUtil.putString("KEY_PWD_LOGIN_ACCOUNT", "5550100");

        Account account = CacheUtil.getObject(Account.class, "KEY_ACCOUNT_INFO");
        assertEquals(7, account.uid);
        assertEquals("t-1", account.ticket);
        List<Account> history = CacheUtil.getList(Account.class, "ACCOUNT_LIST_HISTORY");
        assertEquals(2, history.size());
        assertEquals("b", history.get(1).ticket);
        // The int is read straight from the store with a default of 0, so getting 3 shows putInt
        // wrote an int under exactly this key name.
        assertEquals(3, CacheUtil.getStore().decodeInt("KEY_PWD_FAULT_TIMES", 0));
        assertEquals("5550100", CacheUtil.getString("KEY_PWD_LOGIN_ACCOUNT", ""));

        // Missing keys: no object, an empty list; null removes a stored object.
        assertNull(CacheUtil.getObject(Account.class, "KEY_LAST_ACCOUNT_INFO"));
        // A key that was never written gives an empty list rather than null, so the result can be
        // iterated without a null check.
        assertTrue(CacheUtil.getList(Account.class, "KEY_GAME_COLLECTION").isEmpty());
        // Putting null under an existing key clears it: the read that follows finds no object, the
        // same as for a key that was never written.
        CacheUtil.putObject(null, "KEY_ACCOUNT_INFO");
        assertNull(CacheUtil.getObject(Account.class, "KEY_ACCOUNT_INFO"));
    }
}
