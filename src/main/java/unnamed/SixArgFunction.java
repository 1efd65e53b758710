/*
 * Function type taking six untyped arguments and returning an untyped result.
 */
package unnamed;

public interface SixArgFunction extends BaseFunction {
    public abstract Object invoke(Object param1, Object param2, Object param3, Object param4, Object param5, Object param6);
}
