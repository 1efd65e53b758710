/*
 * Contract pairing an active flag with access to a JobList.
 */
package unnamed;

public interface ActiveListSource {
    boolean isActive();

    JobList getList();
}
