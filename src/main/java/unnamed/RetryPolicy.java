/*
 * Holds two constructor values; the spare argument goes to second, not spare.
 */
package unnamed;

public final class RetryPolicy {
    public int spare;
    public int first;
    public final int second;

    public RetryPolicy(int food, int spare) {
        first = food;
        this.second = spare;
    }
}
