/*
 * Exposes one shared EmptyHolder through INSTANCE and adds nothing to EmptyHolderBase.
 */
package unnamed;

public final class EmptyHolder extends EmptyHolderBase {
public static final EmptyHolder INSTANCE = new EmptyHolder();
}
