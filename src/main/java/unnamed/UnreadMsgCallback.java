package unnamed;

/**
 * Told which row of the search results was tapped (its adapter position, which may be
 * NO_POSITION when the row has just been removed).
 */
public interface UnreadMsgCallback {
    void onItemClick(int position);
}
