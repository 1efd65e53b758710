package unnamed;

/**
 * The room sign list's screen (RoomSignUserActivity): its presenter is MainMessagePresenter, which
 * reports the sign records through {@link MainMessageView#showSignUsers}.
 */
public interface SignUserView extends MainMessageView {
}
