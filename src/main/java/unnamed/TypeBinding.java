/*
 * Holds a key class, a value class and the ResourceCodec paired with them, fixed at construction.
 */
package unnamed;

public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final ResourceCodec codec;

    public TypeBinding(Class keyType, Class valueType, ResourceCodec codec) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.codec = codec;
    }
}
