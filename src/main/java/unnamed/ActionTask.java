package unnamed;

/**
 * The action a confirm dialog of {@link DialogManager} runs when its OK button is pressed.
 */
public interface ActionTask {
    void execute();
}
