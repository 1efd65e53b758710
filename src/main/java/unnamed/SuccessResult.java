/*
 * Result carrying output data; two results are equal exactly when both are SuccessResult and their
 * data are equal.
 */
package unnamed;

public final class SuccessResult extends WorkResult {
    public final WorkData mOutputData;

    public SuccessResult(WorkData outputData) {
        this.mOutputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SuccessResult.class != o.getClass()) {
            return false;
        }
        SuccessResult that = (SuccessResult) o;
        // mOutputData must be non-null, because both equals and hashCode call methods on it.
        return this.mOutputData.equals(that.mOutputData);
    }

    @Override
    public int hashCode() {
        int result = SuccessResult.class.getName().hashCode();
        // Mixing in the class name's hash keeps equal results at equal hashes; toString then gives
        // "Success {mOutputData=...}".
        return (result * 31) + this.mOutputData.hashCode();
    }

    @Override
    public String toString() {
        return "Success {mOutputData=" + this.mOutputData + '}';
    }
}
