/*
 * Declares two methods, each taking a raw ArrayList and a boolean flag.
 */
package unnamed;

import java.util.ArrayList;

public interface OperationsExecutor {
    void commitOperations(ArrayList arrayList, boolean flag);

    void executeOperations(ArrayList arrayList, boolean flag);
}
