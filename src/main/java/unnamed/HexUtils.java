/*
 * Holds a zero constant and a long equality helper; its static initializer builds 256-entry high
 * and low nibble hex digit tables.
 */
package unnamed;

public abstract class HexUtils {
    public static final int ZERO;

    public static boolean longsEqual(long first, long second) {
        return first == second;
    }

    static {
        ZERO = 0;
        byte[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        byte[] highNibbles = new byte[256];
        byte[] lowNibbles = new byte[256];
        for (int i = 0; i < 256; i++) {
            // For i = 0xAB, i >>> 4 is 10, giving 'A', and i & 15 is 11, giving 'B'.
            highNibbles[i] = digits[i >>> 4];
            lowNibbles[i] = digits[i & 15];
        }
    }
}
