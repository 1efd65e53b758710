/*
 * Value object that holds a file-size limit, a duration limit in milliseconds and a target File,
 * with equality over all three.
 */
package unnamed;

import java.io.File;

public final class FileOutputOptions {
    public final long fileSizeLimit;
    public final long durationLimitMillis;
    public final File file;

    public FileOutputOptions(long fileSizeLimit, long durationLimitMillis, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(o instanceof FileOutputOptions) {
            FileOutputOptions that = (FileOutputOptions)o;
            // Assumes file is non-null, because both equals and hashCode dereference it without a
            // check.
            if(this.fileSizeLimit == that.fileSizeLimit && this.durationLimitMillis == that.durationLimitMillis && this.file.equals(that.file)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long fileSizeLimit = this.fileSizeLimit;
        long durationLimitMillis = this.durationLimitMillis;
        // Each long is folded to an int by XORing its high and low halves before mixing. For
        // example, a fileSizeLimit of 0 contributes 0 ^ 0xf4243 before the multiply.
        return this.file.hashCode() ^ (((int)(fileSizeLimit ^ fileSizeLimit >>> 32) ^ 0xf4243) * 1000003 ^ (int)(durationLimitMillis >>> 32 ^ durationLimitMillis)) * -721379959;
    }

    @Override
    public final String toString() {
        // The location slot is always printed as null, whatever the fields hold.
        return "FileOutputOptionsInternal{fileSizeLimit=" + this.fileSizeLimit + ", durationLimitMillis=" + this.durationLimitMillis + ", location=" + (((Object)null)) + ", file=" + this.file + "}";
    }
}
