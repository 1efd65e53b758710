package unnamed;

/**
 * An action run by a click of a menu item or dialog button.
 */
public interface ActionListener {
    void onClick();
}
