// Stand-in for the decode options of the SVGAPlayer fork the app uses (not served by the registry):
// the frame size to decode at and the frame rate. The stand-in draws nothing, so decoding keeps them
// only on the parse call.
package com.opensource.svgaplayer;

public final class ParseOptions {
    public final int frameWidth;
    public final int frameHeight;
    public final int fps;

    public ParseOptions(int frameWidth, int frameHeight, int fps) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.fps = fps;
    }
}
