/*
 * Implements CloseGuardInterface by passing open, warnIfOpen and close straight to an
 * android.util.CloseGuard created with each instance.
 */
package unnamed;

import android.util.CloseGuard;

public final class CloseGuardHelper implements CloseGuardInterface {
  public final CloseGuard guard = new CloseGuard();

  @Override
  public final void open(String closer) {
    guard.open(closer);
  }

  @Override
  public final void warnIfOpen() {
    guard.warnIfOpen();
  }

  @Override
  public final void close() {
    guard.close();
  }
}
