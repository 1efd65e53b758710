/*
 * Helpers over a segmented Buffer2: a lowercase hex digit table, a trie-driven select that matches
 * the buffer's leading bytes against a ByteStringList, and a line reader. The segments form a
 * circular list starting at buffer.head, so a walk is over once the next segment is the head
 * again. select only reads segment data and does not consume bytes. readLine consumes the line and
 * its terminator.
 */
package unnamed;

import java.util.Objects;

import kotlin.text.Charsets;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        HEX_DIGITS = bytes;
    }

    // Walks the trie of byteStringList over the buffer's segments; returns the matched index,
    // the last prefix index on mismatch, or -2 when the buffer ends early and selectTruncated is set.
    public static final int select(Buffer2 buffer, ByteStringList byteStringList, boolean selectTruncated) {
        int result;
        int nextPos;
        Objects.requireNonNull(byteStringList);
        BufferSegment segment = buffer.head;
        // An empty buffer matches nothing; with selectTruncated set it reports -2 instead of -1.
        if (segment == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = segment.data;
        int pos = segment.pos;
        int limit = segment.limit;
        // Flat trie: each node starts with a count and a prefix index (-1 if none). A count of -n
        // is followed by n bytes to scan in order and then one link. A count of n is followed by n
        // candidate bytes and then n links.
        int[] trie = byteStringList.offsets;
        BufferSegment current = segment;
        // Index of the last option passed on the walk whose bytes were all matched; returned
        // whenever a later byte fails to match.
        int prefixIndex = -1;
        int triePos = 0;
        loop0: while (true) {
            int selectPos = triePos + 1;
            int scanOrSelectCount = trie[triePos];
            int nodePos = selectPos + 1;
            int possiblePrefixIndex = trie[selectPos];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // The buffer ended exactly at this node, so the loop exits to the truncation result at
            // the end.
            if (current == null) {
                break;
            }
            if (scanOrSelectCount < 0) {
                // Example: a count of -3 with nodePos 10 gives scanEnd 13, so trie[10..12] must
                // match the next three bytes and trie[13] is the link.
                int scanEnd = (scanOrSelectCount * -1) + nodePos;
                while (true) {
                    nextPos = pos + 1;
                    int nextNodePos = nodePos + 1;
                    // A differing byte ends the walk with the best prefix found so far.
                    if ((data[pos] & 255) != trie[nodePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextNodePos == scanEnd;
                    // Past this segment's last byte the scan moves to the next segment. Wrapping
                    // back to the head means the buffer is used up, which is allowed only when the
                    // scan also just finished.
                    if (nextPos == limit) {
                        BufferSegment next = current.next;
                        nextPos = next.pos;
                        data = next.data;
                        limit = next.limit;
                        if (next != segment) {
                            current = next;
                        } else {
                            if (!scanComplete) {
                                // Input ran out in the middle of a scan.
                                break loop0;
                            }
                            current = null;
                        }
                    }
                    if (scanComplete) {
                        // Link stored right after the scanned bytes.
                        result = trie[nextNodePos];
                        break;
                    }
                    pos = nextPos;
                    nodePos = nextNodePos;
                }
            } else {
                nextPos = pos + 1;
                int value = data[pos] & 255;
                // Candidates sit at nodePos to selectEnd - 1, and the link for each lies
                // scanOrSelectCount slots further on.
                int selectEnd = nodePos + scanOrSelectCount;
                while (true) {
                    if (nodePos == selectEnd) {
                        // No candidate equals the current byte.
                        return prefixIndex;
                    }
                    if (value == trie[nodePos]) {
                        // Example: with 2 candidates at nodePos 8, a match on trie[9] reads its
                        // link from trie[11].
                        result = trie[nodePos + scanOrSelectCount];
                        if (nextPos == limit) {
                            current = current.next;
                            nextPos = current.pos;
                            data = current.data;
                            limit = current.limit;
                            if (current == segment) {
                                current = null;
                            }
                        }
                        break;
                    }
                    nodePos++;
                }
            }
            // A non-negative link is the index of a fully matched option.
            if (result >= 0) {
                return result;
            }
            // A negative link is the negated position of the next node; for example -20 continues
            // at trie[20].
            triePos = -result;
            pos = nextPos;
        }
        // Reached only by running out of bytes.
        return selectTruncated ? -2 : prefixIndex;
    }

    public static final String readLine(Buffer2 buffer, long newline) {
        String line;
        // newline is the offset of the '\n' byte, so at 0 there is no byte before it to check.
        if (newline > 0) {
            long beforeNewline = newline - 1;
            // strip a trailing '\r'
            if (buffer.getByte(beforeNewline) == 13) {
                line = buffer.readString(beforeNewline, Charsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }
        // No '\r' before the '\n': read up to the '\n', then skip that one byte.
        line = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(1L);
        return line;
    }
}
