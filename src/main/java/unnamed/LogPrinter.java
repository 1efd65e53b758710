package unnamed;

/**
 * Declares a log level getter and a println taking priority, tag, message and throwable.
 */
public interface LogPrinter {
    int getLogLevel();

    void println(int priority, String tag, String msg, Throwable tr);
}
