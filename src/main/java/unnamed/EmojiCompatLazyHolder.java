package unnamed;

/**
 * Holds a registry and two volatile cache slots that stay null until assigned, so a value written
 * on one thread is visible on others.
 */
public final class EmojiCompatLazyHolder {
    public final EmojiCompatRegistry provider;
    public volatile TaskExecutor cachedService;
    public volatile EmojiTypefaceProvider cachedRepository;

    public EmojiCompatLazyHolder(EmojiCompatRegistry registry) {
        this.provider = registry;
    }
}
