package unnamed;

/**
 * Callback reporting a selected position.
 */
public interface PositionListener {
    void onPositionSelected(int position);

}
