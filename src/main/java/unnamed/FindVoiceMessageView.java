package unnamed;

import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean;

import java.util.List;

/** The view of the voice message list (VoiceMessagePresenter). */
public interface FindVoiceMessageView extends MvpView {
    /** A page of the voice messages (null or empty: none). */
    default void onVoiceMessagesLoaded(List<FindVoiceMessageBean> list) {
    }

    /** The server emptied the list. */
    default void onEmptyListSuccess() {
    }
}
