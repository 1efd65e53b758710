/*
 * Single-method hook that takes an IntentResult and returns an IntentResult.
 */
package unnamed;

public interface ContentReceiver {
    IntentResult onReceiveContent(IntentResult intentResult);
}
