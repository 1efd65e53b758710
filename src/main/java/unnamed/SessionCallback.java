/*
 * Callback that casts its result to a List and hands it to SessionKeyHelper. Type 0 calls
 * processList, and any other type calls processListUpdate.
 */
package unnamed;

import com.netease.nimlib.callback.Callback;
import com.netease.nimlib.session.SessionKeyHelper;

import java.io.Serializable;
import java.util.List;

public final class SessionCallback implements Callback, Serializable {
    public final int type;

    public SessionCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onCallback(Object obj) {
        // A result that is not a List fails here with a ClassCastException.
        List list = (List) obj;
        switch (this.type) {
            case 0:
                SessionKeyHelper.processList(list);
                return;
            default:
                SessionKeyHelper.processListUpdate(list);
                return;
        }
    }
}
