/*
 * A JobState without a list: getList always returns null, and the active flag fixed at
 * construction also picks Active or New in toString.
 */
package unnamed;

public final class EmptyState implements JobState {

  public final boolean isActive;

  public EmptyState(boolean isActive) {
    this.isActive = isActive;
  }

  @Override
  public boolean isActive() {
    return isActive;
  }

  @Override
  public JobList getList() {
    return null;
  }

  @Override
  public String toString() {
    return "Empty{" + (isActive ? "Active" : "New") + "}";
  }
}
