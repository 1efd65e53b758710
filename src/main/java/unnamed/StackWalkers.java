package unnamed;

/** One shared StackWalker that keeps class references, for the log's caller lookup. */
public final class StackWalkers {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private StackWalkers() {
    }

    public static StackWalker getWalker() {
        return WALKER;
    }
}
