/*
 * Per-key record for DiskLruCache that builds one clean file and one temporary file per value slot
 * in the owner's directory, and keeps a length for each slot.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public DiskCacheEditor currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public final DiskLruCache owner;
    public final File[] cleanFiles;
    public boolean readable;

    public DiskCacheEntry(DiskLruCache owner, String key) {
        this.owner = owner;
        this.key = key;
        int valueCount = owner.valueCount;
        File file = owner.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // The prefix is reset after each slot, so key "abc" with two values gives abc.0,
        // abc.0.tmp, abc.1 and abc.1.tmp.
        for (int i = 0; i < valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(file, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(file, sb.toString());
            sb.setLength(length);
        }
    }

    public final String getLengthsString() {
        // Each length is preceded by a space, so lengths {10, 20} yield " 10 20"; with no slots
        // the result is empty.
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ').append(j);
        }
        return sb.toString();
    }
}
