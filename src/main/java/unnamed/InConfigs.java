/*
 * An immutable pair of a ServiceOwner surface edge and a list of output configs, with equals,
 * hashCode and toString based on both fields.
 */
package unnamed;

import java.util.List;

public final class InConfigs {
    public final List outConfigs;
    public final ServiceOwner surfaceEdge;

    public InConfigs(ServiceOwner serviceOwner, List list) {
        // Both arguments are required, and null is reported through
        // SdkToggleTask.throwNullPointerMessage. The throw null after each call makes sure the
        // constructor cannot complete with a null field.
        if (serviceOwner != null) {
            this.surfaceEdge = serviceOwner;
            if (list != null) {
                this.outConfigs = list;
                return;
            }
            SdkToggleTask.throwNullPointerMessage("Null outConfigs");
            throw null;
        }
        SdkToggleTask.throwNullPointerMessage("Null surfaceEdge");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InConfigs) {
            InConfigs other = (InConfigs) obj;
            // outConfigs is compared with List.equals, so both element order and contents matter.
            if (this.surfaceEdge.equals(other.surfaceEdge) && this.outConfigs.equals(other.outConfigs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal instances hash alike because this combines the same two fields that equals
        // compares.
        return ((this.surfaceEdge.hashCode() ^ 1000003) * 1000003) ^ this.outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{surfaceEdge=" + this.surfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
