/*
 * Static helpers, each callable from Java as a static through @JvmStatic, most of them
 * compare-and-set loops on atomic field updaters held by other types. Each loop tries to swap an
 * expected value for a new one; on failure it re-reads the field, retries while it still holds the
 * expected value, and returns false once something else is there, so true means this call made the
 * change. The test is identity (!==), not equals. The rest build a reflected property or a field
 * descriptor with a protobuf tag, write log lines, or fail on a null check.
 */
package unnamed

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.channels.a

// Library parts of the AtomicOps grab-bag (coroutine channel and continuation compare-and-set loops, Kotlin
// property reflection, a protobuf tag, SDK logging), moved here unchanged; this file stays out of the build.
// Static helpers: compare-and-set loops that retry while the field still holds the expected value,
// plus string building and logging shortcuts.
abstract class AtomicOpsLibraryParts : OnCompletionCallback {
    companion object {
        @JvmStatic
        fun compareAndSetHandler(channel: a, lambda: Lambda<*>): Boolean {
            val updater = a.k
            while (true) {
                // Expected is null here: the first caller to find the field empty installs lambda
                // and gets true; while a value is present every later call returns false without
                // writing.
                if (updater.compareAndSet(channel, null, lambda)) return true
                if (updater.get(channel) != null) return false
            }
        }

        @JvmStatic
        fun compareAndSetReceiveSlot(
            channel: a,
            segment: PointerSegment,
            segmentValue: ChannelSegment
        ): Boolean {
            val updater = a.i
            while (true) {
                // Example: the field holds segment S and this call passes S, so segmentValue is
                // written and true returned; if another thread already moved it to T, the identity
                // check fails and false comes back.
                if (updater.compareAndSet(channel, segment, segmentValue)) return true
                if (updater.get(channel) !== segment) return false
            }
        }

        @JvmStatic
        fun compareAndSetSenderSlot(
            channel: a,
            expected: PointerSegment,
            next: PointerSegment
        ): Boolean {
            // Uses updater g, while compareAndSetReceiveSlot, compareAndSetReceiverSlot and
            // compareAndSetBuffer share i and so race on one field.
            val updater = a.g
            while (true) {
                if (updater.compareAndSet(channel, expected, next)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetReceiverSlot(
            channel: a,
            expected: PointerSegment,
            next: PointerSegment
        ): Boolean {
            // Same updater and loop as compareAndSetReceiveSlot; only the declared type of the new
            // value differs.
            val updater = a.i
            while (true) {
                if (updater.compareAndSet(channel, expected, next)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun reflectProperty(owner: Class<*>, name: String, signature: String, flags: Int): ReflectedProperty {
            return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun withProtobufTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            // The tag travels as a property of the descriptor: an AtProtobuf with only the tag set
            // is attached, then the builder is finished.
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        }

        @JvmStatic
        fun logDebugMessage(
            value: Int,
            prefix: String,
            infix: String,
            tag: String,
            flag: Boolean
        ) {
            // Parts are joined with no separators: prefix "n=", value 3, infix " on=", flag true
            // give "n=3 on=true".
            KitLogger.d(tag, "$prefix$value$infix$flag")
        }

        @JvmStatic
        fun logLongMessage(value: Long, prefix: String, suffix: String, tag: String) {
            // Same joining for a long, prefix then value then suffix, under tag.
            com.netease.nimlib.log.c.b.a.d(tag, "$prefix$value$suffix")
        }

        @JvmStatic
        fun ensureNotNull(value: Any?) {
            // Reaches FailureUtils.fail only when value is non-null, the reverse of
            // ensureChannelNotNull.
            if (value == null) return
            FailureUtils.fail()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, value: Int, tag: String) {
            // The caller's builder is changed in place and keeps the appended number; the logged
            // text is its whole contents, not just value.
            builder.append(value)
            KitLogger.log(tag, builder.toString())
        }

        @JvmStatic
        fun ensureChannelNotNull(channel: a?) {
            if (channel != null) return
            FailureUtils.fail()
        }

        @JvmStatic
        fun compareAndSetState(
            continuation: CancellableContinuation,
            expected: CompletedContinuation,
            next: CompletedContinuation
        ): Boolean {
            // compareAndSetStateFrom runs the same loop on this updater but accepts an expected
            // value of any type.
            val updater = CancellableContinuation.f
            while (true) {
                if (updater.compareAndSet(continuation, expected, next)) return true
                if (updater.get(continuation) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetStateFrom(
            continuation: CancellableContinuation,
            expected: Any?,
            next: CompletedContinuation
        ): Boolean {
            val updater = CancellableContinuation.f
            while (true) {
                if (updater.compareAndSet(continuation, expected, next)) return true
                if (updater.get(continuation) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetHead(node: LinkedNode): Boolean {
            val updater = LinkedNode.linkUpdater
            while (true) {
                // The written value is fixed at LinkMarkers.closed and goes in only over a null
                // link; while the link stays set, later calls give false.
                if (updater.compareAndSet(node, null, LinkMarkers.closed)) return true
                if (updater.get(node) != null) return false
            }
        }

        @JvmStatic
        fun compareAndSetNext(node: LinkedNode, expected: Any?, next: LinkedNode): Boolean {
            // nextUpdater is a separate field from the linkUpdater used by compareAndSetHead and
            // compareAndSetNextLink.
            val updater = LinkedNode.nextUpdater
            while (true) {
                if (updater.compareAndSet(node, expected, next)) return true
                if (updater.get(node) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetNextLink(segment: PointerSegment, next: PointerSegment): Boolean {
            // linkUpdater here works on a PointerSegment, the same updater compareAndSetHead uses
            // on a LinkedNode; only a null link is replaced, so the first writer wins.
            val updater = LinkedNode.linkUpdater
            while (true) {
                if (updater.compareAndSet(segment, null, next)) return true
                if (updater.get(segment) != null) return false
            }
        }

        @JvmStatic
        fun compareAndSetFailure(state: Any?, cause: Throwable): Boolean {
            val updater = FailableState.stateUpdater
            // The expected value is always CollectionUtils.pendingMarker, so only a state still
            // holding it takes the cause; a state holding anything else returns false.
            val expected = CollectionUtils.pendingMarker
            while (true) {
                if (updater.compareAndSet(state, expected, cause)) return true
                if (updater.get(state) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetBuffer(
            channel: a,
            expected: PointerSegment,
            next: ChannelSegment
        ): Boolean {
            // Third writer through updater i, with next typed as ChannelSegment as in
            // compareAndSetReceiveSlot.
            val updater = a.i
            while (true) {
                if (updater.compareAndSet(channel, expected, next)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetSenderHead(
            channel: a,
            expected: PointerSegment,
            next: PointerSegment
        ): Boolean {
            // Updater h is distinct from the g used by compareAndSetSenderSlot, so the two never
            // contend.
            val updater = a.h
            while (true) {
                if (updater.compareAndSet(channel, expected, next)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetClosed(
            channel: a,
            expected: Any?,
            marker: ProductSpec
        ): Boolean {
            // compareAndSetHandler, compareAndSetClosed and compareAndSetSlot all use k: the
            // handler call only fills an empty field, while these two replace whatever expected
            // value the caller passes.
            val updater = a.k
            while (true) {
                if (updater.compareAndSet(channel, expected, marker)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetSlot(
            channel: a,
            expected: Any?,
            next: Any?
        ): Boolean {
            val updater = a.k
            while (true) {
                if (updater.compareAndSet(channel, expected, next)) return true
                if (updater.get(channel) !== expected) return false
            }
        }

        @JvmStatic
        fun compareAndSetCause(
            channel: a,
            expected: Any?,
            cause: Throwable
        ): Boolean {
            // Updater j takes a Throwable as the new value; a false result means the field no
            // longer held expected and nothing was written.
            val updater = a.j
            while (true) {
                if (updater.compareAndSet(channel, expected, cause)) return true
                if (updater.get(channel) !== expected) return false
            }
        }
    }
}
