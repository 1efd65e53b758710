package unnamed;

/**
 * immutable value; count and name are stored without checks
 */
public final class ShareItem {
  public final int id;
  public final int count;
  public final String name;

  public ShareItem(int id, String name, int count) {
    this.id = id;
    this.name = name;
    this.count = count;
  }

  /** The ids of the share sheets' entries: the three outside platforms, then the in-app friends. */
  public static int facebookId() {
    return 0;
  }

  public static int lineId() {
    return 1;
  }

  public static int whatsAppId() {
    return 2;
  }

  public static int friendId() {
    return 3;
  }

  /** The entry's name, as PlatformShareDialog shows it. */
  public String getTitle() {
    return name;
  }

  /** The entry's icon (the drawable resource held as count). */
  public int getIcon() {
    return count;
  }
}
