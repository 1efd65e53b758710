/*
 * Holds one shared DefaultFactory, created when this class is initialized.
 */
package unnamed;

public abstract class DefaultFactoryHolder {
    public static final DefaultFactory defaultInstance = new DefaultFactory();
}
