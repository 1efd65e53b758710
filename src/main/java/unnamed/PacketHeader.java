/*
 * Immutable header whose id, flags, size and data are copied from a builder. The data array is
 * stored by reference, not copied. of builds a header with only the id set and leaves the other
 * fields at the builder's defaults.
 */
package unnamed;

public final class PacketHeader {

  public final byte[] data;
  public final int flags;
  public final int id;
  public final int size;

  public PacketHeader(PacketHeaderBuilder builder) {
    this.id = builder.id;
    this.flags = builder.flags;
    this.size = builder.size;
    this.data = builder.data;
  }

  public static PacketHeader of(int id1) {
    PacketHeaderBuilder builder = new PacketHeaderBuilder();
    builder.id = id1;
    return new PacketHeader(builder);
  }
}
