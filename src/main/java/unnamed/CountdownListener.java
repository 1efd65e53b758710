package unnamed;

/** What a {@link CountdownTimer} reports on the main thread: each second left, then the end. */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
