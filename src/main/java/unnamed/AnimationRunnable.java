/*
 * Runs one frame of a zoom animation for one of two gesture host types, chosen by the constructor
 * used. Each run takes the time elapsed since construction and turns it into a fraction of the
 * host's zoom duration clamped to 1. It eases that fraction through the host's interpolator, then
 * passes it with the from and to scales to LogFormatter.interpolate to get the target scale. The
 * change relative to the current scale goes to the host's listener around the fixed pivot, and the
 * runnable reposts itself on the host's image view until the eased value reaches 1.
 */
package unnamed;

public final class AnimationRunnable implements Runnable {
	/**
	 * 0 means host is a ZoomGestureHost and 1 a PhotoGestureHost; run casts host according to this
	 * value.
	 */
	public final int mode;
	public final Object host;
	public final float pivotX;
	public final float pivotY;
	public final long startTime;
	public final float fromScale;
	public final float toScale;

	public AnimationRunnable(ZoomGestureHost gestureHost2, float fromScale, float toScale, float pivotX, float pivotY) {
		this.mode = 0;
		this.host = gestureHost2;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.startTime = System.currentTimeMillis();
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	public AnimationRunnable(PhotoGestureHost gestureHost, float fromScale, float toScale, float pivotX, float pivotY) {
		this.mode = 1;
		this.host = gestureHost;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.startTime = System.currentTimeMillis();
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				float tDelta = (System.currentTimeMillis() - this.startTime) * 1.0f;
				ZoomGestureHost host = (ZoomGestureHost) this.host;
				// Time past the duration clamps to 1, e.g. 300 ms into a 200 ms zoom gives t = 1.
				float t = Math.min(1.0f, tDelta / host.zoomDuration);
				float val = host.interpolator.getInterpolation(t);
				float from = this.fromScale;
				float to = this.toScale;
				float scale = LogFormatter.interpolate(to, from, val, from);
				// Dividing by the current scale sends a ratio rather than an absolute scale, e.g.
				// current 2.0 and target 3.0 pass 1.5.
				host.scaleListener.onScale(scale / host.getScale(), this.pivotX, this.pivotY);
				// Rescheduling stops only once the interpolator returns 1.0 or more.
				if (val < 1.0F) {
					host.imageView.postOnAnimation(this);
				}

				return;
			}
			default: {
				float tDelta = (float) (System.currentTimeMillis() - this.startTime) * 1.0f;
				PhotoGestureHost host = (PhotoGestureHost) this.host;
				float t = Math.min(1.0f, tDelta / (float) host.zoomDuration);
				float val = host.interpolator.getInterpolation(t);
				float from = this.fromScale;
				float to = this.toScale;
				float scale = LogFormatter.interpolate(to, from, val, from);
				host.gestureListener.onScaleChange(scale / host.getScale(), this.pivotX, this.pivotY);
				if (val < 1.0F) {
					host.imageView.postOnAnimation(this);
				}
			}
		}
	}
}
