/*
 * Callback that receives a single long value each time it changes.
 */
package unnamed;

public interface LongValueListener {
    void onValueChanged(long value);
}
