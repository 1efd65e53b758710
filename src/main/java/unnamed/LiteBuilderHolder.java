/*
 * Thin final subclass of ProtoLiteWrapper that passes its argument to the super constructor.
 */
package unnamed;

public final class LiteBuilderHolder extends ProtoLiteWrapper {
    public LiteBuilderHolder(androidx.datastore.preferences.protobuf.l lVar) {
        super(lVar);
    }
}
