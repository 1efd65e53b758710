/*
 * Stateless ResultBase subclass whose shared instance is held in INSTANCE.
 */
package unnamed;

public final class InstanceHolder extends ResultBase
{

    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public InstanceHolder()
    {
    }

}
