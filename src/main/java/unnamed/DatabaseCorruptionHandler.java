/*
 * SQLite corruption callback whose behaviour is chosen by index. With index 0 it treats lock and
 * info as a DatabaseCallback and an OpenHelperCallback, logs the corrupted path and deletes
 * database files. It deletes the main file when the database is already closed; otherwise it
 * deletes every attached database file, or only the main file when that list could not be read.
 * Any other index passes lock, info and the database to the static e of class c.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {

    public final int index;
    public final Object lock;
    public final Object info;

    public DatabaseCorruptionHandler(int index, Object lock, Object info) {
        this.index = index;
        this.lock = lock;
        this.info = info;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sqLite) {
        switch (this.index) {
            case 0: {
                final DatabaseCallback databaseCallback = (DatabaseCallback) lock;
                final OpenHelperCallback callback = (OpenHelperCallback) info;

                // The wrapper's delegate is the handle that is checked, closed and deleted below.
                WrappedDatabase refHolder = SvgaLoader.wrap(callback, sqLite);
                Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + refHolder.delegate.getPath());
                SQLiteDatabase sqLiteDatabase = refHolder.delegate;
                // A closed database cannot report its attached databases, so only its own path is
                // deleted.
                if (!sqLiteDatabase.isOpen()) {
                    String path = sqLiteDatabase.getPath();
                    if (path != null) {
                        DatabaseCallback.deleteDatabaseFile(path);
                    }
                } else {
                    List attachedDbs = null;

                    try {
                        try {
                            // A SQLiteException here leaves attachedDbs null, which sends the
                            // finally block to the main-path fallback.
                            attachedDbs = sqLiteDatabase.getAttachedDbs();
                        } catch (SQLiteException ignore) {
                        }

                        try {
                            // The database is closed before any file is deleted; an IOException
                            // from close is ignored so deletion still follows.
                            refHolder.close();
                        } catch (IOException ignored) {
                        }

                    } finally {
                        // The finally block also runs if close throws an unchecked exception. Each
                        // pair's second element is a file path, and getAttachedDbs lists the main
                        // database too, so the main file is deleted on this path as well.
                        if (attachedDbs != null) {
                            Iterator iterator = attachedDbs.iterator();

                            while (iterator.hasNext()) {
                                Pair pair = (Pair) iterator.next();
                                Object second = pair.second;
                                DatabaseCallback.deleteDatabaseFile((String) second);
                            }
                        } else {
                            String path2 = sqLiteDatabase.getPath();
                            if (path2 != null) {
                                DatabaseCallback.deleteDatabaseFile(path2);
                            }
                        }

                    }

                }
                break;
            }
            default:
                // lock must be an instance of c and info a String, or the casts throw
                // ClassCastException.
                com.netease.nimlib.database.plain.c.e((com.netease.nimlib.database.plain.c) lock, (String) info, sqLite);
        }

    }



}
