/*
 * Collects Boolean values and, for each true value that arrives while its scope is still active,
 * shows a new ChatPromptPopup whose action carries the scope and the dismiss callback. False, null
 * and values that arrive after the scope ends are ignored.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatPopupCollector implements ls1 {
    public final CoroutineContextProvider scope;
    public final Context context;
    public final Function0 onDismiss;

    public ChatPopupCollector(CoroutineContextProvider coroutineContextProvider, Context context, Function0 function0) {
        this.scope = coroutineContextProvider;
        this.context = context;
        this.onDismiss = function0;
    }

    @Override
    public final Object emit(Object value, pp0 continuation) {
        Boolean visible = (Boolean) value;
        CoroutineContextProvider scope = this.scope;
        if (!ActivityUtils.isActive(scope)) {
            return Unit.INSTANCE;
        }
        // The ternary turns false into null, so only Boolean.TRUE gets past this check.
        if (visible == null || (!visible.booleanValue() ? (visible = null) : visible) == null) {
            return Unit.INSTANCE;
        }
        Context context = this.context;
        if (context != null) {
            MultiActionFunction2 action = new MultiActionFunction2(15, scope, this.onDismiss);
            ChatPromptPopup popup = new ChatPromptPopup(context, action);
            cb4 popupInfo = new cb4();
            // Masking uiMode with 48 keeps Configuration's night-mode bits, so g is true only when
            // those bits equal 32.
            int i = context.getResources().getConfiguration().uiMode & 48;
            popupInfo.g = i == 32;
            Boolean bool = Boolean.FALSE;
            popupInfo.b = bool;
            popupInfo.a = bool;
            popup.popupInfo = popupInfo;
            popup.show();
        }
        return Unit.INSTANCE;
    }
}
