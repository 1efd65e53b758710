package unnamed;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * String helpers: emptiness checks, joining, number parsing and keys built from a user id.
 * <p>
 * The two-argument {@code concat(value, prefix)} puts the text argument first: it builds
 * messages such as "duplicate element: " + value. Two strings are joined in the order given.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Logs a failure under the tag: the step's text followed by the error's message. */
    public static void logError(String text, String message, String tag) {
        com.qualerix.library_utils.log.LogUtil.e(tag, text + message);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** A nick as the room's notices show it: at most 6 characters, then "..." (as MessageAdapter cuts it); null reads "". */
    public static String formatNickName(String nick) {
        if (nick == null) {
            return "";
        }
        return nick.length() > 6 ? nick.substring(0, 6) + "..." : nick;
    }

    /** Two strings in the order given: a then b. */
    /** A directory path and a child path joined as they are: "/cache" and "/svga/" give "/cache/svga/". */
    public static String concatPath(String directory, String child) {
        return directory + child;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The prefix, then the value: ("single:", 12) gives "single:12". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Parts in the order given. */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concat(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e, Object f) {
        return String.valueOf(a) + b + c + d + e + f;
    }

    /** The builder's text, then the part appended to it. */
    public static String concat(StringBuilder sb, String part) {
        return sb.append(part).toString();
    }

    public static String concat(StringBuilder sb, Object part) {
        return sb.append(part).toString();
    }

    public static String concat(StringBuilder sb, char part) {
        return sb.append(part).toString();
    }

    public static String concat(StringBuilder sb) {
        return sb.toString();
    }

    public static String concatThree(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String buildString(Object first, Object... rest) {
        StringBuilder sb = first instanceof StringBuilder ? (StringBuilder) first : new StringBuilder(String.valueOf(first));
        for (Object part : rest) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String joinPath(String dir, String name) {
        return dir + name;
    }

    /** The prefix before the value: (7, "0") gives "07". */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** A per-user key: uid 42 and "key" give "42_key". */
    public static String joinKey(long uid, String key) {
        return uid + "_" + key;
    }

    public static String getString(int resId) {
        return BasicConfig.INSTANCE.getAppContext().getString(resId);
    }

    /** The number in the text, or the default when the text is null or not a number. */
    public static long parseLong(String s, long defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String s, long defaultValue) {
        return parseLong(s, defaultValue);
    }
    /**
     * Puts the current login ticket of the auth core into the request params under key and gives
     * the form-request client to send them with: StringUtils.withTicket(auth, params, "ticket")
     * .getRequest(url, params, callback). Without an auth core the ticket is left out.
     */
    public static com.pelridor.xchat_core.rxnet.OkHttpManager withTicket(
            com.pelridor.xchat_core.auth.IAuthCore authCore, java.util.Map<String, String> params, String key) {
        if (authCore != null) {
            params.put(key, authCore.getTicket());
        }
        return com.pelridor.xchat_core.rxnet.OkHttpManager.getInstance();
    }

    /**
     * Puts the current uid of the auth core into the request params under key and gives the core
     * back, so its ticket can follow: StringUtils.putUid(auth, params, "uid", IAuthCore.class)
     * .getTicket(). The class is the callers' reified core type. Without an auth core the uid is
     * left out.
     */
    public static com.pelridor.xchat_core.auth.IAuthCore putUid(
            com.pelridor.xchat_core.auth.IAuthCore authCore, java.util.Map<String, String> params, String key,
            Class<?> coreClass) {
        if (authCore != null) {
            params.put(key, String.valueOf(authCore.getCurrentUid()));
        }
        return authCore;
    }

    /**
     * Puts the signed-in ticket of authCore under key, as putUid does the uid; nothing is put
     * without a core.
     */
    public static void putTicket(
            com.pelridor.xchat_core.auth.IAuthCore authCore, java.util.Map<String, String> params, String key) {
        if (authCore != null) {
            params.put(key, authCore.getTicket());
        }
    }
}
