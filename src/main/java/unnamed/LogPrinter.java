package unnamed;

/**
 * Log sink that reports its minimum level and prints a priority, tag, message and optional
 * throwable.
 */
public interface LogPrinter {
    int getLogLevel();

    void println(int i, String str, String str2, Throwable th);
}
