/*
 * Holder for an int array and two strings in final fields; only the strings have getters, and the
 * array is kept as passed.
 */
package unnamed;

public final class StringPairHolder {
    public final int[] ids;
    public final String first;
    public final String second;

    public StringPairHolder(int[] ids, String first, String second) {
        this.first = first;
        this.second = second;
        this.ids = ids;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
