/*
 * Passes the database, registry and table names to its Room superclass and keeps the given
 * Function1 as mapper.
 */
package unnamed;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

public final class RoomObservableQuery extends androidx.room.g {
    public final Function1 mapper;

    public RoomObservableQuery(RoomDatabase roomDatabase, DownloadRegistry downloadRegistry, String[] strArr, Function1 function1) {
        super(roomDatabase, downloadRegistry, strArr);
        this.mapper = function1;
    }
}
