/*
 * Callable that takes four untyped arguments and returns an untyped result.
 */
package unnamed;

public interface QuadCallback extends BaseCallable {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
