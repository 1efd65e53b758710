/*
 * Forwards an activity result to ActivityResultProcessor along with the request code fixed at
 * construction, and returns whatever that processor reports.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultHandler implements ActivityResultCallback {
	public final int requestCode;

	public ActivityResultHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public final boolean handleActivityResult(int resultCode, Intent data) {
		// Each call builds a new holder with a null value and the number 23 rather than reusing
		// one.
		TaggedHolder holder = new TaggedHolder(null, 23);
		return ActivityResultProcessor.handle(this.requestCode, holder, data);
	}
}
