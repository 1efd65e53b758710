package unnamed;

import com.opensource.svgaplayer.SVGAParser;

/**
 * Told the audio files of an SVGA animation as it starts to play.
 */
public interface SvgaPlayFilesCallback extends SVGAParser.PlayCallback {
}
