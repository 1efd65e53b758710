/*
 * Abstract Comparable base whose companion is built once with a null argument and exposed as
 * DEFAULT_INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class SharedDefaults implements Comparable {
    @NotNull
    public static final SharedDefaultsCompanion DEFAULT_INSTANCE = new SharedDefaultsCompanion(null);
}
