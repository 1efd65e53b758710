/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack: acquire pops the
 * object stored most recently, and release pushes one back. size counts the filled slots from
 * index 0, and acquire clears each slot it pops. release rejects an object already stored,
 * compared by identity, and returns false when the pool is full, while push stores without those
 * checks and silently drops the object when full.
 */
package unnamed;

import java.util.Objects;

public class BoundedObjectPool implements ObjectPool {
    public int size;
    public final Object[] items;

    public BoundedObjectPool() {
        // The default capacity is 256 slots.
        this.items = new Object[256];
    }

    /**
     * Every kind value takes the same path: a capacity of zero or less is reported through
     * AudioLogger, and the constructor then ends by throwing.
     */
    public BoundedObjectPool(int i, int kind) {
        switch (kind) {
            case 1:
                if (i <= 0) {
                    AudioLogger.invalidArgument("The max pool size must be > 0");
                    throw null;
                }
                this.items = new Object[i];
                return;
            default:
                if (i <= 0) {
                    AudioLogger.invalidArgument("The max pool size must be > 0");
                    throw null;
                }
                this.items = new Object[i];
                return;
        }
    }

    @Override
    public Object acquire() {
        if (this.size > 0) {
            Object[] objArr = this.items;
            int i = this.size - 1;
            this.size = i;
            Object obj = objArr[i];
            Objects.requireNonNull(obj);
            // Clearing the popped slot means the pool keeps no reference to an object it has
            // handed out.
            objArr[this.size] = null;
            return obj;
        }
        return null;
    }

    @Override
    public boolean release(Object obj) {
        Objects.requireNonNull(obj);
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == obj) {
                AudioLogger.warn("Already in the pool!");
                return false;
            }
        }
        if (this.size < this.items.length) {
            Object[] objArr = this.items;
            int i2 = this.size;
            this.size = i2 + 1;
            objArr[i2] = obj;
            return true;
        }
        return false;
    }

    public void push(Object obj) {
        if (this.size < this.items.length) {
            Object[] objArr = this.items;
            int i = this.size;
            this.size = i + 1;
            objArr[i] = obj;
        }
    }
}
