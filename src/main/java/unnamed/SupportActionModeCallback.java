package unnamed;

/**
 * Declares start and finish notifications for a support action mode, and a hook that returns one
 * for an action mode callback.
 */
public interface SupportActionModeCallback {
    void onSupportActionModeFinished(SupportActionMode supportActionMode);

    void onSupportActionModeStarted(SupportActionMode supportActionMode);

    SupportActionMode onWindowStartingSupportActionMode(ActionModeCallback actionModeCallback);
}
