/*
 * Observer that forwards events to SysMsgCoreImpl according to the type given at construction.
 */
package unnamed;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelridor.xchat_core.im.sysmsg.SysMsgCoreImpl;

import java.io.Serializable;

public final class SysMsgObserver implements Observer, Serializable {
    public final int type;
    public final SysMsgCoreImpl core;

    public SysMsgObserver(SysMsgCoreImpl sysMsgCoreImpl, int i) {
        this.type = i;
        this.core = sysMsgCoreImpl;
    }

    @Override
    public final void onEvent(Object obj) {
        int i = this.type;
        // Type 0 treats the event as a SystemMessage; any other type as an Integer unread count.
        if (i == 0) {
            SysMsgCoreImpl.handleSystemMessage(this.core, (SystemMessage) obj);
        } else {
            SysMsgCoreImpl.handleUnreadCount(this.core, (Integer) obj);
        }
    }
}
