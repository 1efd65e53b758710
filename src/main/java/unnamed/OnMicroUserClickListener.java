package unnamed;

/**
 * Taps on the room owner's card over the video (MicroUserInfoView): the owner's picture, frame,
 * name or id, and the follow mark.
 */
public interface OnMicroUserClickListener {
    void onUserInfoClick();

    /** attention: whether the user follows the owner before this tap. */
    void onAttentionClick(boolean attention);
}
