/*
 * Callback that reports failure or success, each with an int code and a message.
 */
package unnamed;

public interface CodeMessageCallback {
    void onFail(int i, String str);

    void onSuccess(int i, String str);
}
