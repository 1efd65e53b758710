/*
 * Wraps a camera2 InputConfiguration so that equality, hashing and the string form all delegate to
 * it.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.Objects;

public class InputConfigWrapper {
public final InputConfiguration config;

public InputConfigWrapper(final Object object) {
// Any argument that is not an InputConfiguration throws ClassCastException here; null is accepted,
// but hashCode and toString then throw.
this.config = (InputConfiguration) object;
}

@Override
public final boolean equals(final Object other) {
if (!(other instanceof InputConfigWrapper)) {
return false;
}
return Objects.equals(this.config, ((InputConfigWrapper) other).config);
}

@Override
public final int hashCode() {
return this.config.hashCode();
}

@Override
public final String toString() {
return this.config.toString();
}
}
