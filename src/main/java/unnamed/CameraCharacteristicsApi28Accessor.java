package unnamed;

/**
 * Forwards the value and bitmask unchanged to IndexedValue.
 */
public final class CameraCharacteristicsApi28Accessor extends IndexedValue {

    public CameraCharacteristicsApi28Accessor(Object value, int bitmask) {
        super(value, bitmask);
    }
}
