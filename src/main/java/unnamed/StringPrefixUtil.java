package unnamed;

public class StringPrefixUtil {

    // Returns the first n characters of str, or the whole string if it is shorter.
    public static String take(int n, String str) {
        if (n >= 0) {
            int length = str.length();
            return str.substring(0, n > length ? length : n);
        }
        Requirements.fail(StringConcatUtils.concat("Requested character count ", n, " is less than zero."));
        return null;
    }
}
