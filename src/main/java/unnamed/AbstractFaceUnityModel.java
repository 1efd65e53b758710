/*
 * Abstract base whose only constructor passes null to its superclass constructor.
 */
package unnamed;

public abstract class AbstractFaceUnityModel extends com.faceunity.core.model.a {
    protected AbstractFaceUnityModel() {
        super(null);
    }
}
