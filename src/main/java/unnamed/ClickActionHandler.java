/*
 * Runs one of two actions when called, chosen by the mode given at construction, with the target
 * cast to the type that mode expects. Mode 0 takes a DynamicFragment, clears every unread count
 * and the message database through the NIM message service, then sends a clear-all event from the
 * fragment. Any other mode takes a CountrySelectAdapter and confirms the selection on its country
 * activity.
 */
package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicFragment;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.pelridor.xchat_core.flow.FlowExtKt;

public final class ClickActionHandler implements RoomActionTask2 {
    public final int mode;
    public final Object target;

    public ClickActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void cancelPraiseAndDismiss() {
        switch (this.mode) {
            case 0: {
                DynamicFragment fragment = (DynamicFragment) this.target;
                MsgService service = (MsgService) NIMClient.getService(MsgService.class);
                service.clearAllUnreadCount();
                service.clearMsgDatabase(true);
                // The event is sent only after both clear calls have returned, so it follows the
                // local clearing.
                FlowExtKt.send(fragment, "KEY_MSG_CLEAR_ALL", 1);
                break;
            }
            default: {
                CountrySelectAdapter adapter = (CountrySelectAdapter) this.target;
                SelectCountryActivity activity = adapter.activity;
                activity.confirmSelection();
                break;
            }
        }
    }
}
