/*
 * Parse-completion listener for SVGA animations that reports the parsed video entity or an error.
 */
package unnamed;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public interface SvgaAnimationCallback extends SVGAParser.ParseCompletion {
    void onComplete(SVGAVideoEntity videoItem);
    void onError();
}
