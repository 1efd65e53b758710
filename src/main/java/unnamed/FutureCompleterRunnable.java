/*
 * Runnable whose action is picked by the mode fixed at construction. Mode 0 calls d on the
 * completer with an exception saying the renderer was not ready to snapshot. Every other mode
 * calls b on it with null.
 */
package unnamed;

public final class FutureCompleterRunnable implements Runnable {
    public final int mode;
    public final androidx.concurrent.futures.b completer;

    public FutureCompleterRunnable(androidx.concurrent.futures.b completer, int i) {
        this.mode = i;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        androidx.concurrent.futures.b completer = this.completer;
        switch (i) {
            case 0:
                completer.d(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            default:
                completer.b(null);
                return;
        }
    }
}
