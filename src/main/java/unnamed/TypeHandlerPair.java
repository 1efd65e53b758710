/*
 * Immutable pair that binds a Class to a TypeHandler.
 */
package unnamed;

public final class TypeHandlerPair {
    public final Class type;
    public final TypeHandler handler;

    public TypeHandlerPair(Class type, TypeHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
