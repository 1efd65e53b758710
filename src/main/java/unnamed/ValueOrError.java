/*
 * Holds either a value or an error, with equality based on the value or on the text of the errors.
 */
package unnamed;

import java.util.Arrays;

public final class ValueOrError {
	public final Object value;
	public final Throwable error;

	public ValueOrError(Object val) {
		this.value = val;
		this.error = null;
	}

	public ValueOrError(Throwable err) {
		this.error = err;
		this.value = null;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ValueOrError)) {
			return false;
		} else {
			ValueOrError result = (ValueOrError) other;
			// Equal values make results equal; errors match by toString, so two instances with the
			// same class and message count as equal.
			if (this.value != null && this.value.equals(result.value)) {
				return true;
			} else if (this.error != null && result.error != null) {
				Throwable throwable = this.error;
				String thisMessage = throwable.toString();
				return thisMessage.equals(result.error.toString());
			} else {
				return false;
			}
		}
	}

	@Override
	public final int hashCode() {
		// The error is hashed through its toString, in line with equals comparing errors by that
		// text.
		return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
	}
}
