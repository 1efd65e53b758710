package unnamed;

/**
 * Shared holder whose members are created on first use.
 */
public final class CacheHolder2 {
    public static final CacheHolder2 instance = new CacheHolder2();
    public int size;
    public int count;
    public String tag;
    public ResumableDownloader downloader;

    public final ResumableDownloader getDownloader() {
        ResumableDownloader current = this.downloader;
        if (current == null) {
            synchronized (CacheHolder2.class) {
                current = this.downloader;
                if (current == null) {
                    current = new ResumableDownloader();
                    this.downloader = current;
                }
            }
        }
        return new ResumableDownloader();
    }
}
