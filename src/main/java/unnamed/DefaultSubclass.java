/*
 * Final concrete subclass of BaseModel that adds no fields or behaviour.
 */
package unnamed;

public final class DefaultSubclass extends BaseModel {
}
