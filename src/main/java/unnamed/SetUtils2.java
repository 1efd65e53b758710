package unnamed;

import java.util.HashSet;

public class SetUtils2 extends SetUtils {
    public SetUtils2() {
        super(0);
    }

    public SetUtils2(int i) {
        super(0);
    }

    public static HashSet newHashSetOf(Object... objArr) {
        int length = objArr.length;
        HashSet hashSet = new HashSet(CapacityHelper.capacity(length));
        ArrayUtils.addAll(objArr, hashSet);
        return hashSet;
    }
}
