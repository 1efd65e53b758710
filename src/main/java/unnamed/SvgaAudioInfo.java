/*
 * Holds the start and end frames of an SVGA audio entity, plus optional extra start and end values
 * set after construction.
 */
package unnamed;

import com.opensource.svgaplayer.proto.AudioEntity;

public final class SvgaAudioInfo {
    /**
     * extraStart and extraEnd stay null until their setters are called.
     */
    public Integer extraEnd;
    public Integer extraStart;
    public final int startFrame;
    public final int endFrame;

    public SvgaAudioInfo(AudioEntity audioEntity) {
        String str = audioEntity.audioKey;
        Integer num = audioEntity.startFrame;
        // A null frame in the entity becomes 0, so a missing frame cannot be told apart from frame
        // 0.
        this.startFrame = num == null ? 0 : num.intValue();
        Integer num2 = audioEntity.endFrame;
        this.endFrame = num2 == null ? 0 : num2.intValue();
    }

    public final int getEndFrame() {
        return this.endFrame;
    }

    public final Integer getExtraEnd() {
        return this.extraEnd;
    }

    public final Integer getExtraStart() {
        return this.extraStart;
    }

    public final int getStartFrame() {
        return this.startFrame;
    }

    public final void setExtraEnd(Integer num) {
        this.extraEnd = num;
    }

    public final void setExtraStart(Integer num) {
        this.extraStart = num;
    }
}
