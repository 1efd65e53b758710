/*
 * Tags each callback with an id from a static counter shared by all instances, wrapping the
 * counter to 0 when it reaches Integer.MAX_VALUE.
 */
package unnamed;

public abstract class RequestCallback2 {
  private int callbackId;

  public static int callbackIndex;

  public abstract void onSuccess(String data);

  public abstract void onError(final int code, final String errorMsg);

  public RequestCallback2() {
    int id = callbackIndex;
    callbackIndex++;
    callbackId = id;
    if (callbackIndex == Integer.MAX_VALUE) {
      callbackIndex = 0;
    }
  }

  /**
   * Draws a fresh id the same way the constructor does; counter 7 gives id 7 and leaves 8.
   */
  public void incrementCallbackId() {
    int id = callbackIndex;
    callbackIndex++;
    callbackId = id;
    if (callbackIndex == Integer.MAX_VALUE) {
      callbackIndex = 0;
    }
  }

  public int getCallbackId() {
    return callbackId;
  }
}
