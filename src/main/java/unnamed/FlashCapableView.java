/*
 * Interface that combines ViewContract and RequestSource and adds no members of its own.
 */
package unnamed;

public interface FlashCapableView extends ViewContract, RequestSource {
}
