/*
 * Immutable value holding two ValueConsumer edges and two integer formats. Equality and hashing
 * cover all four fields, so instances can serve as map keys. Edges are matched by reference
 * identity, while formats are matched by value.
 */
package unnamed;

public final class InputConfig {
    public final ValueConsumer edge;
    public final ValueConsumer postviewEdge;
    public final int inputFormat;
    public final int outputFormat;


    public InputConfig(ValueConsumer inputEdge,
            ValueConsumer inputEdge2,
            int inputFormat,
            int outputFormat) {
        this.edge = inputEdge;
        this.postviewEdge = inputEdge2;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof InputConfig)) {
            return false;
        } else {
            InputConfig config = (InputConfig) obj;
            // Edges are compared with ==, not equals(), so two configs with equal but distinct
            // edge objects are unequal; identical references always give identical hash codes,
            // which keeps hashCode consistent with this.
            if (this.edge == config.edge) {
                if (this.postviewEdge == config.postviewEdge) {
                    if (this.inputFormat == config.inputFormat && this.outputFormat == config.outputFormat) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in order by multiplying the running value by 1000003 and then
        // XOR-ing in that field, so swapping the two edges or the two formats usually changes the
        // result.
        int h = 1;
        h *= 1000003;
        h ^= this.edge.hashCode();
        h *= 1000003;
        h ^= this.postviewEdge.hashCode();
        h *= 1000003;
        h ^= this.inputFormat;
        h *= 1000003;
        h ^= this.outputFormat;
        return h;
    }

    @Override
    public final String toString() {
        return "In{edge=" + this.edge + ", postviewEdge=" + this.postviewEdge + ", inputFormat=" + this.inputFormat + ", outputFormat=" + this.outputFormat + "}";
    }
}
