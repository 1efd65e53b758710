/*
 * Mutable, serializable holder for a text translation request: the text, a source language and a
 * target language, with isValid checking that the text and target are present. Instances are
 * created through the public constructors or through the builder. The builder takes the text and
 * target language up front and lets only the source language be changed before build(). The public
 * setters can change all three fields afterwards, so validity depends on the object's current
 * state, not on how it was created.
 */
package com.netease.nimlib.sdk.v2.message.params;

import java.io.Serializable;

/**
 * 文本翻译参数类
 * 你可以通过 V2NIMTextTranslateParamsBuilder 类构造该类
 **/
public class V2NIMTextTranslateParams implements Serializable {

    /**
     * Shared default used by both the no-argument constructor and the builder's sourceLanguage
     * field.
     */
    public static final String DEFAULT_SOURCE_LANGUAGE = "";

    /**
     * 要翻译的文本，**必填字段**
     */
    private String text;

    /**
     * 文本翻译的源语言，默认为空字符串
     */
    private String sourceLanguage;

    /**
     * 文本翻译的目标语言，**必填字段**
     */
    private String targetLanguage;

    /**
     * Public and unchecked, so it can create an object for which isValid() returns false.
     */
    public V2NIMTextTranslateParams(String text, String sourceLanguage, String targetLanguage) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    /**
     * Leaves text and target language null, so isValid() returns false until both are set through
     * the setters.
     */
    public V2NIMTextTranslateParams() {
        this(null, DEFAULT_SOURCE_LANGUAGE, null);
    }

    public static final class V2NIMTextTranslateParamsBuilder {
        private final String text;

        private final String targetLanguage;
        private String sourceLanguage = DEFAULT_SOURCE_LANGUAGE;

        private V2NIMTextTranslateParamsBuilder(String text, String targetLanguage) {
            this.text = text;
            this.targetLanguage = targetLanguage;
        }

        /**
         * Neither argument is checked here. An empty or null text or target is only detected later
         * by isValid().
         */
        public static V2NIMTextTranslateParamsBuilder builder(String text, String targetLanguage) {
            return new V2NIMTextTranslateParamsBuilder(text, targetLanguage);
        }

        public V2NIMTextTranslateParams build() {
            return new V2NIMTextTranslateParams(
                text,
                sourceLanguage,
                targetLanguage);
        }

        /**
         * 设置源语言
         */
        public V2NIMTextTranslateParamsBuilder withSourceLanguage(String sourceLanguage) {
            // Null is stored as given; isValid does not look at the source language.
            this.sourceLanguage = sourceLanguage;
            return this;
        }
    }

    /**
     * 翻译的源语言
     */
    public String getSourceLanguage() {
        return sourceLanguage;
    }

    /**
     * 翻译的目标语言
     */
    public String getTargetLanguage() {
        return targetLanguage;
    }

    /**
     * 要被翻译的文本
     */
    public String getText() {
        return text;
    }

    /**
     * 参数是否合法：文本和目标语言均不能为空
     */
    public boolean isValid() {
        // Checks only the text and target language. Text "hi" with target "" gives false, and text
        // "hi" with target "en" gives true even when the source language is null.
        return text != null && !text.isEmpty() && targetLanguage != null && !targetLanguage.isEmpty();
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "V2NIMTextTranslateParams{" +
            "text='" + text + '\'' +
            ", sourceLanguage='" + sourceLanguage + '\'' +
            ", targetLanguage='" + targetLanguage + '\'' +
            '}';
    }
}
