/*
 * Thread factory whose variant, fixed at construction, picks one of three ways to build the thread
 * for each runnable it is given.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CameraThreadFactory implements ThreadFactory {
    public final int variant;

    public CameraThreadFactory(int variant2) {
        variant = variant2;
    }

    public Thread newThread(Runnable runnable) {
        // Variant 0 gives a thread at priority 10 with a fixed CameraX name. Variant 1 wraps the
        // task in WrappedRunnable with this factory. Any other value builds a PriorityThread named
        // fonts-androidx with argument 0.
        switch (variant) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            case 1:
                WrappedRunnable wrapped = new WrappedRunnable(this, runnable);
                return new Thread(wrapped);
            default:
                return new PriorityThread("fonts-androidx", 0, runnable);
        }
    }

}
