/*
 * Test on an int index that answers whether that index is accepted.
 */
package unnamed;

public interface IndexPredicate {

    boolean accept(int index);
}
