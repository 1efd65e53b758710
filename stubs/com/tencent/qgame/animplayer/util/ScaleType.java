// Stand-in for VAP (com.tencent.qgame.animplayer), not served by the registry: a plain renderer
// stand-in; there is no video decoder on this host, so playback reports a failure.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
