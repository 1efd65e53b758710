package unnamed;

/**
 * The app-wide managers: the activity stack.
 */
public final class AppManagers {
    private AppManagers() {
    }

    public static ActivityStack getActivityStackManager() {
        return ActivityStack.getInstance();
    }
}
