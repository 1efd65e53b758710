package unnamed;

/**
 * What the application creates at its start under this name; the library internals the
 * decompiled class held (EmojiCompat's loader, Room's database helper, a connectivity provider,
 * Glide's cache directory) are in a file beside this one, out of the build, as nothing calls them.
 */
public final class AppInitializer {
}
