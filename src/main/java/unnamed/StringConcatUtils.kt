/*
 * Helpers that join strings, numbers and objects in a fixed order with StringBuilder. There are
 * also small helpers for logging, file checks, arithmetic, lists and property references, plus
 * closeQuietly, which releases a resource according to its runtime type. Builder helpers either
 * start a new builder from their first text or append to one passed in. Several of them take their
 * arguments in a different order from the output they produce.
 */
package unnamed

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.qualerix.library_utils.log.LogUtil
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object StringConcatUtils {

    /** A builder holding the parts joined in order (null parts as "null"). */
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb
    }

    /** The parts joined in order (null parts as "null"). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = builderOf(*parts).toString()

    fun logError(message: String, detail: String, tag: String) {
        LogUtil.e(tag, message + detail)
    }

    /** Same as [logError]. */
    @JvmStatic
    fun logConcat(message: String?, detail: String?, tag: String) {
        // Kotlin string concatenation turns a null message or detail into the text "null".
        LogUtil.e(tag, message + detail)
    }

    /** Same as [fileExists]. */
    @JvmStatic
    fun isFileExists(path: String): Boolean = File(path).exists()

    inline fun appendThree(sb: StringBuilder, a: String, b: String, c: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
    }

    /**
     * The four items are appended to the end of the list in argument order.
     */
    inline fun addFour(list: ArrayList<String>, a: String, b: String, c: String, d: String) {
        list.add(a)
        list.add(b)
        list.add(c)
        list.add(d)
    }

    inline fun fileExists(path: String): Boolean = File(path).exists()

    /**
     * For example, headerH 100, ratio 0.5, paddingTop 80 and maxTitleScroll 60 give (80 - 50) / 60
     * = 0.5. A maxTitleScroll of 0 gives Infinity or NaN, not an exception.
     */
    inline fun solveLinearFactor(headerH: Float, ratio: Float, paddingTop: Float, maxTitleScroll: Float): Float = (paddingTop - headerH * ratio) / maxTitleScroll

    /**
     * Integer arithmetic with the multiplication done first, then truncation. For example, offset
     * 10, imageW 300, imageH 200 and baseW 5 give 3000 / 200 + 5 = 20. An imageH of 0 throws
     * ArithmeticException.
     */
    inline fun scaledOffset(offset: Int, imageW: Int, imageH: Int, baseW: Int): Int = offset * imageW / imageH + baseW

    /**
     * Builds a mutable property reference from the class, name, JVM signature and flags through
     * the Kotlin reflection factory.
     */
    fun mutableProperty(clazz: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(clazz, name, signature, flags))
    }

    /**
     * index counts from the end, so 1 gives the last element. An index of 0, or one larger than
     * the size, throws IndexOutOfBoundsException.
     */
    inline fun getFromEnd(index: Int, list: ArrayList<*>): Any? = list[list.size - index]

    /**
     * Same rule for any List.
     */
    inline fun getFromEnd(index: Int, list: List<*>): Any? = list[list.size - index]

    /**
     * The output order differs from the parameter order. For example, (3, "a", 7, "-", "z") gives
     * "a3-7z".
     */
    inline fun concatMixed(n1: Int, prefix: String, n3: Int, s2: String, s4: String): String {
        return StringBuilder(prefix).append(n1).append(s2).append(n3).append(s4).toString()
    }

    /**
     * capacity only sizes the initial buffer. A longer result still grows the builder.
     */
    fun concatWithCapacity(capacity: Int, a: String, b: String): String {
        return StringBuilder(capacity).append(a).append(b).toString()
    }

    fun concatWithCapacity(capacity: Int, a: String, b: String, c: String): String {
        return StringBuilder(capacity).append(a).append(b).append(c).toString()
    }

    inline fun concatLong(n: Long, id: String, ext: String): String = StringBuilder(id).append(n).append(ext).toString()

    /**
     * The output is ext, n1, unit, n2. For example, ("w", 3, 4, "x") gives "w3x4".
     */
    fun concatTwoInts(ext: String, n1: Int, n2: Int, unit: String): String {
        return StringBuilder(ext).append(n1).append(unit).append(n2).toString()
    }

    fun concatInt(id: String, n: Int, ext: String): String {
        return StringBuilder(id).append(n).append(ext).toString()
    }

    inline fun concatTwo(a: String, b: String): String = StringBuilder(a).append(b).toString()

    inline fun concatFour(shopId: String, name: String, price: String, type: String): String = StringBuilder(shopId).append(name).append(price).append(type).toString()

    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    fun concatBuilder(prefix: String, sb: StringBuilder): String = StringBuilder(prefix).append(sb).toString()

    /**
     * The append helpers change the builder passed in and return its whole content, not just the
     * appended part.
     */
    inline fun appendIntChar(sb: StringBuilder, n: Int, delim: Char): String {
        sb.append(n)
        sb.append(delim)
        return sb.toString()
    }

    inline fun appendObject(sb: StringBuilder, value: Any?, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    inline fun appendStringChar(sb: StringBuilder, part: String, delim: Char): String {
        sb.append(part)
        sb.append(delim)
        return sb.toString()
    }

    inline fun appendThreeToString(sb: StringBuilder, a: String, b: String, c: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    inline fun appendBoolean(sb: StringBuilder, flag: Boolean, suffix: String): String {
        sb.append(flag)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The output is prefix, a, b, c, d.
     */
    fun buildMixed(a: Int, prefix: String, c: Int, b: String, d: String): StringBuilder {
        return StringBuilder(prefix).append(a).append(b).append(c).append(d)
    }

    /**
     * The output is b, a, c, flag, d. For example, (1, "x", "y", "z", true) gives "x1ytruez".
     */
    inline fun buildMixedFlag(a: Int, b: String, c: String, d: String, flag: Boolean): StringBuilder {
        return StringBuilder(b).append(a).append(c).append(flag).append(d)
    }

    inline fun buildLong(n: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(n).append(suffix)

    inline fun buildThree(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)

    fun buildFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    /**
     * Chooses a release step by runtime type. A value matching several branches takes the first
     * one, so anything AutoCloseable is closed by close().
     */
    fun closeQuietly(cursor: SqliteStatementWrapper) {
        when (cursor) {
            is AutoCloseable -> {
                cursor.close()
                return
            }

            is ExecutorService -> {
                // The shared common pool is left running.
                if (cursor !== ForkJoinPool.commonPool()) {
                    var terminated = cursor.isTerminated
                    if (!terminated) {
                        cursor.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Waits in one-day steps until the executor has terminated.
                                terminated = cursor.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    interrupted = true
                                    // The first interrupt switches to shutdownNow, and the wait
                                    // continues until the executor ends.
                                    cursor.shutdownNow()
                                }
                            }
                        }
                        if (interrupted) {
                            // The swallowed interrupt is restored so the caller can still see it.
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            }
            is TypedArray -> {
                cursor.recycle()
                return
            }
            is MediaMetadataRetriever -> {
                cursor.release()
                return
            }
            else -> {
                // MediaDrm is unrelated to the parameter type, so check it as a plain object
                val target: Any = cursor
                if (target is MediaDrm) {
                    target.release()
                    return
                }
                FailureUtils.unsupportedType()
            }
        }
    }
}
