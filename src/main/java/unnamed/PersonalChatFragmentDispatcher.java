/*
 * One-argument Kotlin callback that sends its argument to one of three static PersonalChatFragment
 * handlers chosen by id, casting it to the type that handler expects.
 */
package unnamed;

import com.netease.nim.uikit.session.fragment.PersonalChatFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.bean.GiftDialogEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PersonalChatFragmentDispatcher implements Function1 {
    public final int id;
    public final PersonalChatFragment fragment;

    public PersonalChatFragmentDispatcher(PersonalChatFragment personalChatFragment, int i) {
        this.id = i;
        this.fragment = personalChatFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return PersonalChatFragment.onMessageEvent(this.fragment, (IMMessage) obj);
            case 1:
                return PersonalChatFragment.onGiftDialogEvent(this.fragment, (GiftDialogEvent) obj);
            // Any id other than 0 or 1 treats the argument as a List of received messages; an
            // argument of the wrong type fails with ClassCastException.
            default:
                return PersonalChatFragment.onMessagesReceived(this.fragment, (List) obj);
        }
    }
}
