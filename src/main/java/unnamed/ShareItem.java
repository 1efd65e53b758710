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
}
