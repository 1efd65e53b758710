/*
 * Singleton KeyedValues whose get returns null for every key.
 */
package unnamed;

public final class NullResultHandler extends KeyedValues {
    public static final NullResultHandler INSTANCE = new NullResultHandler();

    @Override
    public final Object get(ValueKey key) {
        return null;
    }
}
