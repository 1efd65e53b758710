/*
 * Contract for the version check, the sensitive word list (a request method plus a getter that
 * returns it as one String) and the Qn storage settings: access key, secret key, bucket and access
 * URL.
 */
package com.pelridor.xchat_core.user;

import unnamed.IBaseCore;

public interface VersionsCore extends IBaseCore {
    public void checkVersion();

    public String getSensitiveWordData();

    public void requestSensitiveWord();

    public String getQnAccessKey();

    public String getQnSecretKey();

    public String getQnBucket();

    public String getQnAccessUrl();
}
