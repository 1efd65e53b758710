package unnamed;

public final class LazyComponentHolder2 {
    public final EmojiCompatRegistry provider;
    /**
     * Volatile so a value cached by one thread is visible to the others.
     */
    public volatile TaskExecutor cachedService;
    public volatile EmojiTypefaceProvider cachedRepository;

    public LazyComponentHolder2(EmojiCompatRegistry registry) {
        this.provider = registry;
    }
}
