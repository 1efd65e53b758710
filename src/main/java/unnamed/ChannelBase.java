/*
 * Abstract channel base that extends kotlinx.coroutines.channels.a and implements ChannelContract;
 * DEFAULT_VALUE is always 0.
 */
package unnamed;

public abstract class ChannelBase extends kotlinx.coroutines.channels.a implements ChannelContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
