/*
 * Cancels one work item by its UUID. The cancel runs inside a single Room transaction on the work
 * database. Only after that transaction ends are the configured schedulers asked to schedule
 * again.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.UUID;

public final class CancelWorkByIdRunnable extends CancelWorkTask {

    @NonNull
    public final UUID workId;

    @NonNull
    public final WorkManagerContext database;

    public CancelWorkByIdRunnable(@NonNull WorkManagerContext systemImpl, @NonNull UUID id) {
        this.database = systemImpl;
        this.workId = id;
    }

    @Override
    public final void deleteWork() {
        final WorkManagerContext workDatabase = database;
        final RoomDatabase roomDatabase = workDatabase.database;

        roomDatabase.beginTransaction();
        try {
            final String id = workId.toString();

            // The UUID's string form is the key that CancelWorkTask.cancel receives.
            CancelWorkTask.cancel(workDatabase, id);

            roomDatabase.setTransactionSuccessful();
        } finally {
            // The finally block always closes the transaction; if cancel threw before
            // setTransactionSuccessful, Room rolls the changes back.
            roomDatabase.endTransaction();
        }

        // Reached only when the transaction finished without an exception.
        WorkSchedulers.schedule(
                workDatabase.configuration,
                workDatabase.database,
                workDatabase.schedulers
        );
    }
}
