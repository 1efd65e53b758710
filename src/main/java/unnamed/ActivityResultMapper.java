/*
 * Function that ignores its Void input and always returns the launcher object given at
 * construction.
 */
package unnamed;

public final class ActivityResultMapper implements Function {
    public final androidx.activity.result.a launcher;

    public ActivityResultMapper(androidx.activity.result.a launcher) {
        this.launcher = launcher;
    }

    @Override // unnamed.Function
    public final Object apply(Object obj) {
        obj = (Void) obj;
        return this.launcher;
    }
}
