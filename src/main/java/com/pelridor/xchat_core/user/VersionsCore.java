package com.pelridor.xchat_core.user;

import unnamed.BaseListener2;

/**
 * Version checks, sensitive-word data and storage credentials.
 */
public interface VersionsCore extends BaseListener2 {
    public void checkVersion();

    public String getSensitiveWordData();

    /**
     * Fetches the data that getSensitiveWordData returns.
     */
    public void requestSensitiveWord();

    public String getQnAccessKey();

    public String getQnSecretKey();

    public String getQnBucket();

    public String getQnAccessUrl();
}
