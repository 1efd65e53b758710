package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A disk cache of one file per key, least recently used entries dropped past 10 MB (the nine-patch
 * loader's cache): the served Glide disk LRU cache under the calls the app makes. An edit writes
 * a new file that replaces the key's entry on {@link Editor#commit()}; {@link Editor#abort()} drops
 * it. Keys are lower-case hex (md5) names.
 */
public final class DiskLruCache {
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskLruCache open(File directory) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 1, MAX_SIZE));
    }

    /** The key's entry, or null when it has none (or it is being written for the first time). */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new Snapshot(value.getFile(0));
    }

    /** An editor of the key's entry, or null while another edit of it is open. */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public static final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream() throws IOException {
            return new FileOutputStream(editor.getFile(0));
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }

    public static final class Snapshot {
        private final File file;

        Snapshot(File file) {
            this.file = file;
        }

        public InputStream getInputStream() throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }
}
