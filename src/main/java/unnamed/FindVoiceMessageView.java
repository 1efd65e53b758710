package unnamed;

/** The view of the voice message list (VoiceMessagePresenter); the list arrives through the screen's own callbacks. */
public interface FindVoiceMessageView extends MvpView {
}
