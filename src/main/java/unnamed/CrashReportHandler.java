/*
 * Sits in front of a previous uncaught-exception handler: it saves a crash report when some
 * exception in the cause chain has a frame that StackFrameUtils.isSdkFrame accepts, then passes
 * the exception on.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public static CrashReportHandler mInstance;

    /**
     * May be null, in which case the exception goes no further once the report step is done.
     */
    public final Thread.UncaughtExceptionHandler lastExceptionHandler;

    public static final TaskNavigator logger = new TaskNavigator(0);

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.lastExceptionHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread t2, Throwable e) {
        Throwable previous = null;
        Throwable th = e;
        // Walk the cause chain and report once a frame from the SDK is found
        outer:
        while (th != null && th != previous) {
            for (StackTraceElement element : th.getStackTrace()) {
                if (StackFrameUtils.isSdkFrame(element)) {
                    CrashAnalyzer.analyze(e);
                    CrashReportBuilder.build(e, InstrumentData.Type.CrashReport).save();
                    break outer;
                }
            }
            previous = th;
            th = th.getCause();
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.lastExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t2, e);
        }
    }
}
