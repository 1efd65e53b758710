/*
 * Mutable holder that pairs an Agora VideoCanvas with the user id it shows. Two flags record
 * whether that user is shown through CDN and whether remote video setup has been done. Each field
 * has a getter and setter, and toString renders all four fields in one string.
 */
package com.pelridor.xchat_core.manager.rtc;

import io.agora.rtc2.video.VideoCanvas;


public class VideoDisplayCanvas {
    private VideoCanvas agoraVideoCanvas;
    private boolean isCdn;
    /**
     * Defaults to false and changes only through setSetupRemoteVideo.
     */
    private boolean isSetupRemoteVideo;
    private String userId;

    public VideoCanvas getAgoraVideoCanvas() {
        return this.agoraVideoCanvas;
    }

    public boolean isSetupRemoteVideo() {
        return this.isSetupRemoteVideo;
    }

    public void setAgoraVideoCanvas(VideoCanvas agoraVideoCanvas) {
        this.agoraVideoCanvas = agoraVideoCanvas;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isCdn() {
        return this.isCdn;
    }

    public void setCdn(boolean isCdn) {
        this.isCdn = isCdn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSetupRemoteVideo(boolean isSetupRemoteVideo) {
        this.isSetupRemoteVideo = isSetupRemoteVideo;
    }

    @Override
    public String toString() {
        // With all defaults the result is VideoDisplayCanvas{agoraVideoCanvas=null, userId='null',
        // isCdn=false, isSetupRemoteVideo=false}.
        StringBuilder sb = new StringBuilder("VideoDisplayCanvas{agoraVideoCanvas=");
        sb.append(this.agoraVideoCanvas);
        sb.append(", userId='");
        sb.append(this.userId);
        sb.append("', isCdn=");
        sb.append(this.isCdn);
        sb.append(", isSetupRemoteVideo=");
        // Appends the last flag and the closing brace, then builds the string
        return sb.append(this.isSetupRemoteVideo).append('}').toString();
    }
}
