package unnamed;

/**
 * Result of loading an SVGA animation: either the parsed item or a failure.
 */
public interface SvgaAnimationCallback {
    void onComplete(com.opensource.svgaplayer.e videoItem);
    void onError();
}
