/*
 * Receives a Collection and hands it, with the stored database object, to FriendDBHelper when type
 * is 0 and to TeamDBHelper for any other type.
 */
package unnamed;

import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.team.TeamDBHelper;

import java.util.Collection;

public final class DbCallback implements com.netease.nimlib.o.f.a {

    public final int type;
    public final com.netease.nimlib.database.a.a database;

    public DbCallback(com.netease.nimlib.database.a.a database, int type) {
        this.type = type;
        this.database = database;
    }

    @Override
    public final void callback(Object obj) {
        // The incoming object must be a Collection, or this cast throws ClassCastException before
        // the switch.
        Collection col = (Collection) obj;
        int t = this.type;
        com.netease.nimlib.database.a.a db = this.database;
        switch (t) {
            case 0: {
                FriendDBHelper.a(db, col);
            }
            break;
            default: {
                TeamDBHelper.c(db, col);
            }
            break;
        }
    }
}
