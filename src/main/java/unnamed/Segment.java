/*
 * Byte buffer node in a circular doubly linked list, with readable bytes in data between pos and
 * limit. push links another segment right after this one, and pop unlinks this one and returns its
 * successor. share creates a second, non-owning segment over the same array. writeTo moves bytes
 * from this segment into a sink segment and compacts the sink first when its tail lacks room. The
 * default constructor makes an owning, unshared segment with an 8192-byte array.
 */
package unnamed;

public final class Segment {

    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * When a sink is shared, writeTo refuses to compact it.
     */
    public boolean shared;
    /**
     * Only an owner may be written into; segments created by share are never owners.
     */
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final Segment pop() {
        Segment segment = this.next;
        // A segment alone in its ring links to itself, so pop then returns null.
        Segment actual = segment != this ? segment : null;
        Segment segment2 = this.prev;
        segment2.getClass();
        segment2.next = this.next;
        Segment segment3 = this.next;
        segment3.getClass();
        segment3.prev = this.prev;
        this.next = null;
        this.prev = null;
        return actual;
    }

    public final void push(Segment other) {
        other.getClass();
        other.prev = this;
        other.next = this.next;
        Segment segment = this.next;
        segment.getClass();
        segment.prev = other;
        this.next = other;
    }

    public final Segment share() {
        this.shared = true;
        // The new segment starts with the same pos and limit, and both segments now read the same
        // array.
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) {
        sink.getClass();
        byte[] data = sink.data;
        if (!sink.owner) {
            SdkToggleTask.throwIllegalStateMessage("only owner can write");
            return;
        }
        // Example: sink pos 500, limit 8000, byteCount 300 gives 8300, which is over 8192. The
        // used span would be 8300 - 500 = 7800, which fits, so the bytes shift to index 0 and
        // limit becomes 7500 before the write.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                FailureUtils.fail();
                return;
            }
            if ((sink.limit + byteCount) - sink.pos > 8192) {
                FailureUtils.fail();
                return;
            }
            ByteArrays.copyRange(data, 0, data, sink.pos, sink.limit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        ByteArrays.copyRange(this.data, sink.limit, data, this.pos, this.pos + byteCount);
        sink.limit += byteCount;
        // Consumed bytes advance this segment's pos; its limit is unchanged.
        this.pos += byteCount;
    }
}
