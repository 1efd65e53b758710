/*
 * Wraps a FileOutputOptionsInternal and delegates equality and hashing to it, so wrappers around
 * equal options are equal and hash alike. Both fields hold the same object.
 */
package unnamed;

public final class FileOutputOptionsWrapper {
    public final FileOutputOptionsInternal options;
    public final FileOutputOptionsInternal wrapped;

    public FileOutputOptionsWrapper(FileOutputOptionsInternal fileOutputOptions) {
        this.options = fileOutputOptions;
        this.wrapped = fileOutputOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileOutputOptionsWrapper)) {
            return false;
        }
        FileOutputOptionsWrapper fileOutputOptionsWrapper = (FileOutputOptionsWrapper) obj;
        return this.wrapped.equals(fileOutputOptionsWrapper.wrapped);
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final String toString() {
        String fileOutputOptions = this.wrapped.toString();
        // Only the first occurrence is renamed. For example, "FileOutputOptionsInternal{x}"
        // becomes "FileOutputOptions{x}".
        return fileOutputOptions.replaceFirst("FileOutputOptionsInternal", "FileOutputOptions");
    }
}
