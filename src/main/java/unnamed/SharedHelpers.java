/*
 * Holds one JsonHelper instance shared through a static field.
 */
package unnamed;

public abstract class SharedHelpers {
    public static final JsonHelper helper = new JsonHelper();
}
