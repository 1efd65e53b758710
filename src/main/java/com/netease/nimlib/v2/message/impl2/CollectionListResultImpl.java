/*
 * Immutable holder for a list of collections together with a total count, exposed as a
 * V2NIMCollectionListResult.
 */
package com.netease.nimlib.v2.message.impl2;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.result.V2NIMCollectionListResult;

import java.util.List;

public class CollectionListResultImpl implements V2NIMCollectionListResult {

    /**
     * Stored as long but exposed as int by getTotalCount.
     */
    private final long totalCount;
    private final List<V2NIMCollection> collectionList;

    public CollectionListResultImpl(long totalCount, List<V2NIMCollection> collectionList) {
        this.totalCount = totalCount;
        this.collectionList = collectionList;
    }

    @Override
    public List<V2NIMCollection> getCollectionList() {
        return collectionList;
    }

    @Override
    public int getTotalCount() {
        // Narrowing cast: counts up to Integer.MAX_VALUE pass unchanged, larger ones wrap, e.g.
        // 2147483648 becomes -2147483648.
        return (int) totalCount;
    }

    @NonNull
    @Override
    public String toString() {
        return "V2NIMCollectionListResultImpl{" +
                "totalCount=" + totalCount +
                ", collectionList=" + collectionList +
                '}';
    }
}
