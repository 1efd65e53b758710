package unnamed;

/**
 * Holds an int array and a float array together; the constructor stores both references as given.
 */
public final class IntFloatArrays {
    public final float[] floatValues;
    public final int[] intValues;
    
    public IntFloatArrays(int[] ints, float[] floats) {
        this.floatValues = floats;
        this.intValues = ints;
    }
}
