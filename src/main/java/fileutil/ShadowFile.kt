package fileutil

import java.io.File
import java.io.RandomAccessFile

/** Where the bytes of [file] gather while it downloads: "<name>.tmp" beside it, renamed to [file] when complete. */
fun getShadowFile(file: File): File = File(file.parentFile, file.name + ".tmp")

/** Empties the file (creating it, and its folder, if missing). */
fun File.truncate() {
    parentFile?.mkdirs()
    RandomAccessFile(this, "rw").use { it.setLength(0) }
}
