package unnamed;

import com.tencent.mmkv.MMKV;

/** A stored setting read back by the type of its default (the reading side of ScreenUtils.putMmkvValue). */
public final class FragmentHolder {
    /** Room pages' items kept while a room is open; RoomFrameActivity empties and drops them when it finishes. */
    public static java.util.List<Object> items;

    private FragmentHolder() {
    }

    /** The value under key, or defaultValue when none is stored; the default's type picks the reading. */
    public static Object get(Object defaultValue, String key) {
        MMKV store = CacheUtil.getMmkv();
        if (defaultValue instanceof Boolean) {
            return store.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return store.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return store.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return store.decodeFloat(key, (Float) defaultValue);
        }
        return store.decodeString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
