/*
 * Immutable V2NIM collection value, built either directly or from a CollectionRecord through
 * fromSession, which copies the record's fields in constructor order. The numeric id is stored as
 * a long. getCollectionId turns it into text for the public interface, while getCollectionIdValue
 * returns the raw number.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.session.CollectionRecord;

public class CollectionImpl implements V2NIMCollection {

    private final long collectionId;

    private final int collectionType;

    private final String collectionData;

    private final String serverExtension;

    private final long createTime;

    private final long updateTime;

    private final String uniqueId;

    public CollectionImpl(long collectionId, int collectionType, String collectionData, String serverExtension, long createTime, long updateTime, String uniqueId) {
        this.collectionId = collectionId;
        this.collectionType = collectionType;
        this.collectionData = collectionData;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uniqueId = uniqueId;
    }

    @Override
    public String getCollectionData() {
        return collectionData;
    }

    @Override
    public String getCollectionId() {
        // An id of 0 yields an empty string rather than "0"; an id of 12345 yields "12345".
        return collectionId != 0 ? String.valueOf(collectionId) : "";
    }

    @Override
    public int getCollectionType() {
        return collectionType;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Maps a CollectionRecord field by field into a new value. A null record gives null instead of
     * throwing, so callers must check the result.
     */
    public static CollectionImpl fromSession(CollectionRecord record) {
        if (record == null) {
            return null;
        }

        // Argument order must match the constructor: id, type, data, ext, create time, update
        // time, unique id. Swapping the two long times would still compile.
        return new CollectionImpl(record.getId(), record.getType(), record.getData(), record.getExt(), record.getCreateTime(), record.getUpdateTime(), record.getUniqueId());
    }


    /**
     * Builds a debug string from the id, type, data, extension and both times; the unique id is
     * not included.
     */
    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            return "V2NIMCollection{" +
                    "collectionId=" + collectionId +
                    ", collectionType=" + collectionType +
                    ", collectionData='" + collectionData + '\'' +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    '}';

        } else {
            return "V2NIMCollection{" +
                    "collectionId=" + collectionId +
                    ", collectionType=" + collectionType +
                    ", collectionData='" + collectionData + '\'' +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    /**
     * Returns the raw long id, including 0, unlike getCollectionId, which maps 0 to an empty
     * string.
     */
    public long getCollectionIdValue() {
        return collectionId;
    }
}
