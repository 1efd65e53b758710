/*
 * Single-method callback that hands a LoginResult to its receiver.
 */
package unnamed;

public interface LoginCallback {
    void deliver(LoginResult loginResult);
}
