/*
 * Forwards a transform call to one of two static methods of com.netease.nimlib.abtest.c, h when
 * mode is nonzero and m when it is zero, passing the stored flag and long arrays along with the
 * item.
 */
package unnamed;

public final class AbTestTransformer implements com.netease.nimlib.o.f.b {
    public final int mode;
    public final boolean[] flags;
    public final long[] longValues;

    public AbTestTransformer(boolean[] flags, long[] longValues, int i) {
        this.mode = i;
        this.flags = flags;
        this.longValues = longValues;
    }

    @Override
    public final Object transform(Object value) {
        int i = this.mode;
        long[] longValues = this.longValues;
        boolean[] booleans = this.flags;
        // Any value not of this item type throws ClassCastException here, before either call runs.
        com.netease.nimlib.abtest.b.c item = (com.netease.nimlib.abtest.b.c) value;
        if(i != 0) {
            return com.netease.nimlib.abtest.c.h(booleans, longValues, item);
        }
        return com.netease.nimlib.abtest.c.m(booleans, longValues, item);
    }
}
