/*
 * Abstract TaskBase whose subclasses run a given Function0 through runWith.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class CallbackTask implements TaskBase {
    public abstract void runWith(Function0 block);
}
