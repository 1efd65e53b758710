/*
 * Holds the immutable input for a voice-to-text request: local path, URL, MIME type, sample rate,
 * duration and storage scene name. Outside the class, instances can only be made through the
 * nested builder, which takes the duration up front and the rest through chained with methods,
 * then hands all six values to the private constructor. getSceneName is the one accessor that
 * derives its result, falling back to the default IM scene when no name was set.
 */
package com.netease.nimlib.sdk.v2.message.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.storage.V2NIMStorageSceneConfig;

/**
 * 语音转文本的参数
 */
public class V2NIMVoiceToTextParams {
    /**
     * 语音文件路径
     */
    private final String voicePath;
    /**
     * 语音文件URL
     */
    private final String voiceUrl;
    /**
     * 语音文件mimeType
     */
    private final String mimeType;
    /**
     * 语音文件采样频率
     */
    private final String sampleRate;
    /**
     * 语音时长
     */
    private final long duration;
    /**
     * 语音文件存储场景，为空时使用默认IM场景
     */
    private final String sceneName;

    /**
     * 语音文件路径
     */
    public String getVoicePath() {
        return this.voicePath;
    }
    /**
     * 语音文件URL
     */
    public String getVoiceUrl() {
        return this.voiceUrl;
    }
    /**
     * 语音文件mimeType
     */
    public String getMimeType() {
        return this.mimeType;
    }
    /**
     * 语音文件采样频率
     */
    public String getSampleRate() {
        return this.sampleRate;
    }
    /**
     * 语音时长
     */
    public long getDuration() {
        return this.duration;
    }
    /**
     * 语音文件存储场景，为空时使用默认IM场景
     */
    public String getSceneName() {
        // TextUtils.isEmpty treats both null and "" as empty, so a builder that never called
        // withSceneName, or passed "", yields the DEFAULT_IM scene name, while the field itself
        // keeps the raw value.
        if (TextUtils.isEmpty(sceneName)){
            return V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName();
        }
        return sceneName;
    }

    /**
     * Prints the stored sceneName rather than the getSceneName fallback, so an unset scene appears
     * as 'null' here.
     */
    @Override
    public String toString() {
        return "V2NIMVoiceToTextParams{" +
                "voicePath='" + voicePath + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", sampleRate='" + sampleRate + '\'' +
                ", duration=" + duration +
                ", sceneName='" + sceneName + '\'' +
                '}';
    }

    /**
     * Chains to the full constructor with empty path, URL and scene name, null MIME type and
     * sample rate, and zero duration; the builder does not use it.
     */
    private V2NIMVoiceToTextParams() {
        this("", "", null, null, 0, "");
    }

    private V2NIMVoiceToTextParams(String voicePath, String voiceUrl, String mimeType, String sampleRate, long duration, String sceneName) {
        this.voicePath = voicePath;
        this.voiceUrl = voiceUrl;
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.duration = duration;
        this.sceneName = sceneName;
    }

    /**
     * Duration is final and fixed when builder(long) is called, while the other fields stay null
     * unless set; build passes everything straight through without checks, so a builder given
     * neither path nor URL still produces an object.
     */
    public final static class V2NIMVoiceToTextParamsBuilder {
        private final long duration;
        private String voicePath;
        private String voiceUrl;
        private String mimeType;
        private String sampleRate;
        private String sceneName;

        private V2NIMVoiceToTextParamsBuilder(long duration) {
            this.duration = duration;
        }

        public static V2NIMVoiceToTextParamsBuilder builder(long duration) {
            return new V2NIMVoiceToTextParamsBuilder(duration);
        }


        public V2NIMVoiceToTextParams build() {
            return new V2NIMVoiceToTextParams(voicePath, voiceUrl, mimeType, sampleRate, duration, sceneName);
        }

        public V2NIMVoiceToTextParamsBuilder withMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public V2NIMVoiceToTextParamsBuilder withSampleRate(String sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public V2NIMVoiceToTextParamsBuilder withSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        public V2NIMVoiceToTextParamsBuilder withVoicePath(String voicePath) {
            this.voicePath = voicePath;
            return this;
        }

        public V2NIMVoiceToTextParamsBuilder withVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
            return this;
        }
    }
}
