package unnamed;

/**
 * Mutable record of an item's name, path, tag, url, value and update time, with a type fixed at
 * construction.
 */
public final class ItemInfo {
    public String name;
    public long updateTime;
    public String path;
    public String tag;
    public String url;
    public String value;
    public final int type;

    public ItemInfo(int type) {
        this.type = type;
    }
}
