/*
 * Callback that receives a long time value when a timeout fires.
 */
package unnamed;

public interface TimeoutListener2 {
    void onTimeout(long time);
}
