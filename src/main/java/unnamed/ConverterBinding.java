/*
 * Holds a key class, a value class and the ResourceTransformer paired with them, fixed at
 * construction.
 */
package unnamed;

public final class ConverterBinding {
    public final Class keyType;
    public final Class valueType;
    public final ResourceTransformer converter;

    public ConverterBinding(Class keyType, Class valueType, ResourceTransformer converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
