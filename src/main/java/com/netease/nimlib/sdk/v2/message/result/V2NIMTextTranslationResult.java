package com.netease.nimlib.sdk.v2.message.result;

import java.io.Serializable;

/**
 * 文本翻译结果
 */
public interface V2NIMTextTranslationResult extends Serializable {

    /**
     * 源语言
     *
     * @return 可能为null
     */
    String getSourceLanguage();

    /**
     * 目标语言
     *
     * @return 可能为null
     */
    String getTargetLanguage();

    /**
     * 翻译结果
     *
     * @return 可能为null
     */
    String getTranslatedText();
}
