/*
 * Callback that receives an event item together with its index.
 */
package unnamed;

public interface ItemEventListener {
   void notifyEvent(final EventItem item, final int index);
}
