/*
 * Thin subclass that passes its PropBundleInfo to the superclass constructor unchanged.
 */
package unnamed;

public final class PropItem extends com.faceunity.core.model.prop.a {
    public PropItem(PropBundleInfo propBundleInfo) {
        super(propBundleInfo);
    }
}
