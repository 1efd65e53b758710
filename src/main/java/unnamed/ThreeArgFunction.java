/*
 * Declares an untyped three-argument function as a Kotlin Function, so Java code can pass or
 * accept such lambdas.
 */
package unnamed;

public interface ThreeArgFunction extends kotlin.Function<Object> {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
