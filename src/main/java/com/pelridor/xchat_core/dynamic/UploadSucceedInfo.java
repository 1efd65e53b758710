/*
 * Holds a local and a remote URL as two public mutable fields; toString prints both in single
 * quotes.
 */
package com.pelridor.xchat_core.dynamic;


/**
 * 上传成功之后的关系处理类
 */

public class UploadSucceedInfo {
    public String localUrl;
    public String remoteUrl;

    @Override
    public String toString() {
        return new StringBuilder("UploadSucceedInfo{localUrl='").append(localUrl).append("', remoteUrl='").append(remoteUrl).append("'}").toString();
    }
}
