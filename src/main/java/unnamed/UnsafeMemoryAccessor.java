/*
 * Memory accessor that forwards typed reads and writes to sun.misc.Unsafe, which the base class
 * stores and each call casts back. Methods taking an object read or write at an offset within that
 * object, and methods taking only a long work on a raw address.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends BaseValue {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    /**
     * Copies j2 bytes from raw address j into bArr; the null source object makes Unsafe treat j as
     * an absolute address.
     */
    @Override
    public final void copyToMemory(long j, byte[] bArr, long j2) {
        ((Unsafe) this.unsafe).copyMemory(null, j, bArr, UnsafeAccess.BYTE_ARRAY_BASE_OFFSET, j2);
    }

    /**
     * The argument order here is offset first and object second, the reverse of the order Unsafe
     * itself takes.
     */
    @Override
    public final boolean getBoolean3(long j, Object obj) {
        return ((Unsafe) this.unsafe).getBoolean(obj, j);
    }

    @Override
    public final byte getByte3(long j) {
        return ((Unsafe) this.unsafe).getByte(j);
    }

    @Override
    public final byte getByte2(long j, Object obj) {
        return ((Unsafe) this.unsafe).getByte(obj, j);
    }

    @Override
    public final double getDouble2(long j, Object obj) {
        return ((Unsafe) this.unsafe).getDouble(obj, j);
    }

    @Override
    public final float getFloat2(long j, Object obj) {
        return ((Unsafe) this.unsafe).getFloat(obj, j);
    }

    @Override
    public final long getLong4(long j) {
        return ((Unsafe) this.unsafe).getLong(j);
    }

    @Override
    public final void putBoolean2(Object obj, long j, boolean z) {
        ((Unsafe) this.unsafe).putBoolean(obj, j, z);
    }

    @Override
    public final void putByte2(Object obj, long j, byte b) {
        ((Unsafe) this.unsafe).putByte(obj, j, b);
    }

    @Override
    public final void putDouble2(Object obj, long j, double d) {
        ((Unsafe) this.unsafe).putDouble(obj, j, d);
    }

    @Override
    public final void putFloat2(Object obj, long j, float f) {
        ((Unsafe) this.unsafe).putFloat(obj, j, f);
    }
}
