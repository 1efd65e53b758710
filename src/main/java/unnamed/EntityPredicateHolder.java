/*
 * Wraps a Function1 predicate. test ignores the name and unboxes the predicate's result for the
 * entity, so a null result throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EntityPredicateHolder {
    public final Function1 predicate;

    public EntityPredicateHolder(Function1 function1) {
        this.predicate = function1;
    }

    public final boolean test(String name, com.opensource.svgaplayer.e entity) {
        return ((Boolean) this.predicate.invoke(entity)).booleanValue();
    }
}
