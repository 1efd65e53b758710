/*
 * Holds a lazily built LiveData from the database's invalidation tracker that watches the
 * monitor_httpInformation table and computes its value through an IndexedLambda bound to the dao.
 */
package unnamed;

public final class LazyHolder extends BaseViewModel {
    /**
     * Built on first access, then reused.
     */
    public final LazyValue delegate = kotlin.LazyKt.lazy(() -> {
        var dao = FutureUtils.database().dao();
        return dao.db.getInvalidationTracker().createLiveData(
                new String[]{"monitor_httpInformation"},
                false,
                new IndexedLambda(dao, 21));
    });
}
