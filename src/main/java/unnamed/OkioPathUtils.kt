/*
 * Parses and rewrites file paths held as UTF-8 bytes, accepting both slash and backslash
 * separators. resolve joins a child path onto a parent using a separator taken from whichever path
 * already has one, then passes the joined buffer to normalize. normalize keeps any root at the
 * start, drops empty and "." segments, and optionally folds ".." into the segment before it.
 * rootLength recognises Unix, UNC and drive-letter roots.
 */
package unnamed

import okio.ByteString

object OkioPathUtils {
    @JvmField
    val SLASH: ByteString
    @JvmField
    val BACKSLASH: ByteString
    /**
     * Holds both separators so indexOfElement finds whichever comes first.
     */
    @JvmField
    val ANY_SLASH: ByteString
    @JvmField
    val DOT: ByteString
    @JvmField
    val DOT_DOT: ByteString

    init {
        SLASH = UtilsKt.encodeUtf8("/")
        BACKSLASH = UtilsKt.encodeUtf8("\\")
        ANY_SLASH = UtilsKt.encodeUtf8("/\\")
        DOT = UtilsKt.encodeUtf8(".")
        DOT_DOT = UtilsKt.encodeUtf8("..")
    }

    /**
     * Returns the child unchanged when rootLength finds a root or child.root() is non-null;
     * otherwise joins parent and child, adding a separator only if the parent is non-empty, and
     * normalizes with paramBoolean1 as the fold-".." switch. E.g. parent "a/b", child "../c" and
     * true give "a/b/../c", then "a/c".
     */
    @JvmStatic
    fun resolve(paramPath: Path2, paramPath2: Path2, paramBoolean1: Boolean): Path2 {
        var byteString: ByteString?
        if (OkioPathUtils.rootLength(paramPath2) == -1) {
            if (paramPath2.root() != null) {
                return paramPath2
            }

            // Separator preference is the parent's, then the child's, then
            // Path2.DIRECTORY_SEPARATOR.
            byteString = OkioPathUtils.findDirectorySeparator(paramPath)
            if (byteString == null) {
                byteString = OkioPathUtils.findDirectorySeparator(paramPath2)
                if (byteString == null) {
                    byteString = OkioPathUtils.toDirectorySeparator(Path2.DIRECTORY_SEPARATOR)
                }
            }
            val buffer = Buffer2()

            buffer.write(paramPath.bytes)

            if (buffer.size > 0L) {
                buffer.write(byteString)
            }
            buffer.write(paramPath2.bytes)
            return OkioPathUtils.normalize(buffer, paramBoolean1)
        }

        return paramPath2
    }

    /**
     * Slash wins when a path contains both kinds.
     */
    @JvmStatic
    fun findDirectorySeparator(path: Path2): ByteString? {
        return if (path.bytes.indexOf(SLASH) != -1) {
            SLASH
        } else if (path.bytes.indexOf(BACKSLASH) != -1) {
            BACKSLASH
        } else {
            null
        }
    }

    /**
     * Length of the root prefix ("/", "\", "\\server" or "C:\"), or -1 for a relative path.
     */
    @JvmStatic
    fun rootLength(imoPath: Path2): Int {
        val localByteString: ByteString = imoPath.bytes
        if (localByteString.size == 0) {
            return -1
        }
        if (localByteString[0] == 47.toByte()) {
            return 1
        }
        if (localByteString[0] == 92.toByte()) {
            // A UNC root runs up to the next backslash after the server name: "\\srv\a" gives 5,
            // and "\\srv" with no further backslash gives its whole length.
            if (localByteString.size > 2 && localByteString[1] == 92.toByte()) {
                val index = localByteString.indexOf(BACKSLASH, 2)
                if (index == -1) {
                    return localByteString.size
                }
                return index
            }
            return 1
        }
        // The drive form needs letter, colon and backslash: "C:\x" gives 3, while "C:x" or "C:/x"
        // falls through to -1.
        if (localByteString.size > 2 && localByteString[1] == 58.toByte() && localByteString[2] == 92.toByte()) {
            val drive = localByteString[0].toChar()
            if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
                return 3
            }
        }
        return -1
    }

    /**
     * Reads imoBuffer until exhausted(). With paramBoolean true, ".." folds against earlier
     * segments; with false it is kept, except right after a root, where it is always dropped.
     */
    @JvmStatic
    fun normalize(imoBuffer: Buffer2, paramBoolean: Boolean): Path2 {
        val localBuffer = Buffer2()
        var j = 0
        var byteString: ByteString? = null

        // Consume the leading separators, remembering which kind was used
        while (true) {
            var startsWithSeparator = imoBuffer.rangeEquals(0L, SLASH)
            if (!startsWithSeparator) {
                startsWithSeparator = imoBuffer.rangeEquals(0L, BACKSLASH)
                if (!startsWithSeparator) {
                    break
                }
            }
            val separatorByte = imoBuffer.readByte()
            if (byteString == null) {
                byteString = OkioPathUtils.toDirectorySeparator(separatorByte)
            }
            j++
        }

        // Two or more leading backslashes mark a UNC root, written back as exactly two; any other
        // run of leading separators collapses to one, so "//a" becomes "/a".
        val isUncPath = j >= 2 && byteString == BACKSLASH
        if (isUncPath) {
            localBuffer.write(byteString!!)
            localBuffer.write(byteString)
        } else if (j > 0) {
            localBuffer.write(byteString!!)
        } else {
            // With no leading separator, the output separator is the first one found in the path,
            // or Path2.DIRECTORY_SEPARATOR when there is none.
            val separatorIndex = imoBuffer.indexOfElement(ANY_SLASH)
            if (byteString == null) {
                byteString = if (separatorIndex == -1L) {
                    OkioPathUtils.toDirectorySeparator(Path2.DIRECTORY_SEPARATOR)
                } else {
                    OkioPathUtils.toDirectorySeparator(imoBuffer.getByte(separatorIndex))
                }
            }
            // A backslash path that starts with a drive letter and colon keeps "C:\" (three bytes)
            // or "C:" (two) as its root.
            if (byteString == BACKSLASH && imoBuffer.size >= 2L && imoBuffer.getByte(1L) == 58.toByte()) {
                val drive = imoBuffer.getByte(0L).toChar()
                if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
                    if (separatorIndex == 2L) {
                        localBuffer.write(imoBuffer, 3L)
                    } else {
                        localBuffer.write(imoBuffer, 2L)
                    }
                }
            }
        }

        val hasRoot = localBuffer.size > 0L
        val localList = ArrayList<ByteString>()
        while (!imoBuffer.exhausted()) {
            val segmentEnd = imoBuffer.indexOfElement(ANY_SLASH)
            val segment: ByteString
            if (segmentEnd == -1L) {
                segment = imoBuffer.readByteString(imoBuffer.size)
            } else {
                segment = imoBuffer.readByteString(segmentEnd)
                imoBuffer.readByte()
            }
            if (segment == DOT_DOT) {
                // A ".." right after the root cannot climb higher and is dropped: "/../x" becomes
                // "/x".
                if (hasRoot && localList.isEmpty()) {
                    continue
                }
                // Without a root, ".." is kept when nothing precedes it or the previous segment is
                // also "..", so "../../x" stays as it is; under a UNC root the server name is
                // never popped.
                if (paramBoolean && (hasRoot || localList.isNotEmpty() && localList.last() != DOT_DOT)) {
                    if (isUncPath && localList.size == 1 || localList.isEmpty()) {
                        continue
                    }
                    localList.removeAt(localList.size - 1)
                    continue
                }
                localList.add(segment)
                continue
            }
            // Empty segments from doubled separators and "." vanish, so "a//./b" becomes "a/b".
            if (segment != DOT && segment != ByteString.EMPTY) {
                localList.add(segment)
            }
        }

        val size = localList.size
        for (l1 in 0 until size) {
            if (l1 > 0) {
                localBuffer.write(byteString)
            }
            localBuffer.write(localList[l1])
        }

        // An empty result, such as "a/.." with folding on, is written as ".".
        if (localBuffer.size == 0L) {
            localBuffer.write(DOT)
        }
        return Path2(localBuffer.readByteString(localBuffer.size))
    }

    /**
     * Maps "/" (byte 47) or "\" (byte 92) to its constant; any other byte goes with a message to
     * SdkToggleTask.throwIllegalArgumentMessage, and null follows if that call returns. The String
     * overload does the same for the strings "/" and "\".
     */
    @JvmStatic
    fun toDirectorySeparator(paramChar: Byte): ByteString? {
        if (paramChar == 47.toByte()) {
            return SLASH
        }
        if (paramChar == 92.toByte()) {
            return BACKSLASH
        }
        val localStringBuilder = StringBuilder()
        localStringBuilder.append("not a directory separator: ")
        localStringBuilder.append(paramChar)
        SdkToggleTask.throwIllegalArgumentMessage(localStringBuilder.toString())
        return null
    }

    @JvmStatic
    fun toDirectorySeparator(paramString: String): ByteString? {
        if (paramString == "/") {
            return SLASH
        }
        if (paramString == "\\") {
            return BACKSLASH
        }
        val localStringBuilder = StringBuilder()
        localStringBuilder.append("not a directory separator: ")
        localStringBuilder.append(paramString)
        SdkToggleTask.throwIllegalArgumentMessage(localStringBuilder.toString())
        return null
    }
}
