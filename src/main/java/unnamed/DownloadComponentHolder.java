package unnamed;

/**
 * Shared holder whose members are created on first use.
 */
public final class DownloadComponentHolder {
    public static final DownloadComponentHolder instance = new DownloadComponentHolder();
    public int size;
    public int count;
    public String tag;
    public ResumableDownloader downloader;
    public Object objectPool;

    /**
     * Double-checked locking on the class builds the progress store once. The download library's
     * default store keeps nothing (the app has no download database), so a plain object stands in.
     */
    public final Object getObjectPool() {
        Object obj = this.objectPool;
        if (obj == null) {
            synchronized (DownloadComponentHolder.class) {
                obj = this.objectPool;
                if (obj == null) {
                    obj = new Object();
                    this.objectPool = obj;
                }
            }
        }

        return obj;
    }

    public final ResumableDownloader getDownloader() {
        ResumableDownloader current = this.downloader;
        if (current == null) {
            synchronized (DownloadComponentHolder.class) {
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
