/*
 * One segment of cells for a coroutine channel, linked to the previous segment and counted by
 * pointers through PointerSegment. Each cell takes two neighbouring slots of one atomic array: the
 * element at 2*i and the state at 2*i+1. All reads and writes go through the slot helpers. On
 * cancellation, a waiting cell is switched to an interrupted state by compare-and-set, its element
 * is cleared and the slot is released.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class ChannelSegment extends PointerSegment {

    public final kotlinx.coroutines.channels.a channel;

    /**
     * Holds 2 * SEGMENT_SIZE slots, so getMaxSlots reports cells, not array entries.
     */
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, kotlinx.coroutines.channels.a channel, int pointers) {
        super(id, prev, pointers);

        this.channel = channel;

        int segmentSize = ChannelSymbols.SEGMENT_SIZE;
        AtomicReferenceArray slots = new AtomicReferenceArray(segmentSize * 2);
        this.states = slots;
    }

    @Override
    public final int getMaxSlots() {

        return ChannelSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, CoroutineContext context) {

        boolean isSender;
        int segmentSize = ChannelSymbols.SEGMENT_SIZE;
        // Sender cancellations arrive shifted up by SEGMENT_SIZE; with a size of 32, index 37 is
        // sender cell 5, while 5 is receiver cell 5.
        if (index >= segmentSize) {
            isSender = true;
        } else {
            isSender = false;
        }

        if (isSender) {
            index -= segmentSize;
        }

        this.states.get(index * 2);

        // Retries while the cell is in a transient state
        while (true) {
            Object obj = this.getState(index);
            if (!(obj instanceof CellWaiter) && !(obj instanceof BufferedCellWaiter)) {
                // An already interrupted cell only needs its element cleared, which happens after
                // the loop.
                if (obj == ChannelSymbols.INTERRUPTED_SEND || obj == ChannelSymbols.INTERRUPTED_RECEIVE) {
                    break;
                }

                // RESUMING states are transient, so the loop reads the cell again; DONE_RECEIVE,
                // BUFFERED and CLOSED leave the cell as it is, and any other state is reported as
                // unexpected.
                if (obj != ChannelSymbols.RESUMING_EXPAND && obj != ChannelSymbols.RESUMING_RECEIVE) {
                    if (obj != ChannelSymbols.DONE_RECEIVE && obj != ChannelSymbols.BUFFERED && obj != ChannelSymbols.CLOSED) {
                        FailureUtils.fail(obj, "unexpected state: ");
                        return;
                    }
                    return;
                }
            } else {
                Object obj2;
                if (isSender) {
                    obj2 = ChannelSymbols.INTERRUPTED_SEND;
                } else {
                    obj2 = ChannelSymbols.INTERRUPTED_RECEIVE;
                }

                // If another thread changed the cell first, the CAS fails and the loop rereads it;
                // a receiver cancellation also notifies the channel through releaseSlot.
                boolean updated = this.casState(index, obj, obj2);
                if (updated) {
                    this.setElementSlot(index, null);
                    this.releaseSlot(index, !isSender);

                    if (isSender) {
                        kotlinx.coroutines.channels.a channel = this.channel;
                        channel.getClass();
                    }

                    return;
                }
            }
        }

        this.setElementSlot(index, null);
        if (isSender) {
            kotlinx.coroutines.channels.a channel = this.channel;
            channel.getClass();
        }
    }

    public final boolean casState(int index, Object obj, Object obj2) {
        // Retries only while the slot still holds the expected value, so false means some other
        // value is there.
        int channelSegment_indexInSegment = (index * 2) + 1;
        AtomicReferenceArray statesAtomicArray;
        do {
            statesAtomicArray = this.states;
            if (statesAtomicArray.compareAndSet(channelSegment_indexInSegment, obj, obj2)) {
                return true;
            }
        } while (statesAtomicArray.get(channelSegment_indexInSegment) == obj);

        return false;
    }

    public final Object getState(int index) {

        return this.states.get((index * 2) + 1);
    }

    public final void releaseSlot(int index, boolean notifyChannel) {
        if (notifyChannel) {
            kotlinx.coroutines.channels.a channel = this.channel;
            channel.getClass();

            int segmentSize = ChannelSymbols.SEGMENT_SIZE;
            long segmentSizeLong = segmentSize;
            long id = segmentId;
            // Global cell number, computed in long so large segment ids cannot overflow; with a
            // size of 32, cell 5 of segment 2 is 69.
            long cellIndex = ((id * segmentSizeLong) + index);
            channel.U(cellIndex);
        }
        // The pointer count is updated whether or not the channel was notified.
        this.incPointers();
    }

    public final void setElementSlot(int index, Object obj) {

        AtomicReferenceArray myArray = this.states;

        myArray.set((index * 2), obj);
    }

    public final void setStateSlot(int index, Object obj) {

        AtomicReferenceArray myArray = this.states;

        myArray.set(((index * 2) + 1), obj);
    }
}
