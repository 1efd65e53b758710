/*
 * Runnable that reports the end of an SVGA animation by passing the held svgaplayer object to the
 * callback's onComplete. Both type branches do the same thing, so type has no effect on behaviour,
 * and a null callback makes run do nothing.
 */
package unnamed;

public final class SvgaCompleteRunnable implements Runnable {
    public final int type;
    public final SvgaAnimationCallback callback;
    public final com.opensource.svgaplayer.e drawable;

    public SvgaCompleteRunnable(SvgaAnimationCallback svgaAnimationCallback, com.opensource.svgaplayer.e drawable, int i) {
        this.type = i;
        this.callback = svgaAnimationCallback;
        this.drawable = drawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        SvgaAnimationCallback svgaAnimationCallback = this.callback;
        com.opensource.svgaplayer.e drawable = this.drawable;
        switch (i) {
            case 0:
                if (svgaAnimationCallback != null) {
                    svgaAnimationCallback.onComplete(drawable);
                }
                return;
            default:
                if (svgaAnimationCallback != null) {
                    svgaAnimationCallback.onComplete(drawable);
                }
                return;
        }
    }
}
