/*
 * Immutable text-translation result, built either directly or by parse, which reads the translated
 * text and the source and target languages from a FriendInfoPacket.
 */
package com.netease.nimlib.v2.message.impl2;

import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.message.result.V2NIMTextTranslationResult;

public class TextTranslationResultImpl implements V2NIMTextTranslationResult {

    private final String translatedText;
    private final String sourceLanguage;
    private final String targetLanguage;

    public TextTranslationResultImpl(String translatedText, String sourceLanguage, String targetLanguage) {
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    /**
     * Returns null for a null packet. Otherwise packet fields 1, 2 and 3 become translatedText,
     * sourceLanguage and targetLanguage in that order; whatever getString returns for each is
     * stored unchanged, with no check here.
     */
    public static V2NIMTextTranslationResult parse(FriendInfoPacket packet) {
        if(packet == null) {
            return null;
        }
        String translatedText = packet.getString(1);
        String sourceLanguage = packet.getString(2);
        String target = packet.getString(3);
        return new TextTranslationResultImpl(translatedText, sourceLanguage, target);
    }

    @Override
    public String getSourceLanguage() {
        return sourceLanguage;
    }

    @Override
    public String getTargetLanguage() {
        return targetLanguage;
    }

    @Override
    public String getTranslatedText() {
        return translatedText;
    }

    @Override
    public String toString() {
        return "V2NIMTextTranslationResultImpl{" +
                "translatedText='" + translatedText + '\'' +
                ", sourceLanguage='" + sourceLanguage + '\'' +
                ", targetLanguage='" + targetLanguage + '\'' +
                '}';
    }
}
