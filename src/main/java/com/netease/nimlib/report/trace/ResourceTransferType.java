/*
 * Direction of a resource transfer, with upload coded 0 and download coded 1. valueOf(int) maps a
 * code back and returns null for any other value, such as -1.
 */
package com.netease.nimlib.report.trace;

public enum ResourceTransferType {

    kResourcesUpload(0),   //上传
    kResourceDownload(1);  // 下载

    private int value;

    ResourceTransferType(int v) {
        this.value = v;
    }

    public static ResourceTransferType valueOf(int v) {
        for (ResourceTransferType type : ResourceTransferType.values()) {
            if (type.getValue() == v)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
