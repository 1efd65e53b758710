/* Stand-in for io.agora.mediaplayer.data.SrcInfo (Agora RTC 4.x media player): a source's bitrate and name. */
package io.agora.mediaplayer.data;

public class SrcInfo {
    public int bitrateInKbps;
    public String name;
}
