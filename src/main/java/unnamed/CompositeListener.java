/*
 * Combines FunctionType and ThreeArgFunction into one interface and adds no members.
 */
package unnamed;

public interface CompositeListener extends FunctionType, ThreeArgFunction {
}
