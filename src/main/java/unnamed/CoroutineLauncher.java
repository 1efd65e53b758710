package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class CoroutineLauncher {
    /**
     * Both strings and the block go to a runnable with fixed kind 29 on the task executor.
     */
    public static void launch(String str, String str2, Function2 function2) {
        TaskExecutors.execute(new DispatchRunnable4(str, 29, function2, str2));
    }
}
