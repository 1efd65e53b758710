/*
 * Describes a paged query over collections, which is not tied to any conversation: a begin/end
 * time window, an anchor collection, a direction, a page limit and an integer collection type. The
 * private constructor accepts values only from the nested builder, which starts with limit 100,
 * direction DESC and everything else zero or null. A null direction is replaced with DESC both
 * when stored and when read back. toString lists every field in declaration order for logging.
 */
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;

import java.io.Serializable;

import unnamed.StringConcatUtils;

public class V2NIMCollectionOption implements Serializable {
    private static final int DEFAULT_LIMIT = 100;
    private static final V2NIMQueryDirection DEFAULT_DIRECTION = V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private final long beginTime;
    private final long endTime;
    private final V2NIMCollection anchorCollection;
    private final V2NIMQueryDirection direction;
    private final int limit;
    private final int collectionType;

    private V2NIMCollectionOption(long beginTime, long endTime, V2NIMCollection anchorCollection, V2NIMQueryDirection direction, int limit, int collectionType) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.anchorCollection = anchorCollection;
        // The builder already defaults to DESC, so this fallback only matters after an explicit
        // withDirection(null).
        this.direction = direction == null ? DEFAULT_DIRECTION : direction;
        this.limit = limit;
        this.collectionType = collectionType;
    }

    public V2NIMCollection getAnchorCollection() {
        return this.anchorCollection;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public int getCollectionType() {
        return this.collectionType;
    }

    public V2NIMQueryDirection getDirection() {
        V2NIMQueryDirection direction = this.direction;
        return direction == null ? DEFAULT_DIRECTION : direction;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getLimit() {
        return this.limit;
    }

    @Override
    public String toString() {
        // anchorCollection and direction are added through StringBuilder.append(Object), so a null
        // anchor prints as "null" rather than throwing.
        return StringConcatUtils.appendIntAndChar(new StringBuilder("V2NIMCollectionOption{beginTime=").append(this.beginTime).append(", endTime=").append(this.endTime).append(", anchorCollection=").append(this.anchorCollection).append(", direction=").append(this.direction).append(", limit=").append(this.limit).append(", collectionType="), this.collectionType, '}');
    }

    private V2NIMCollectionOption() {
        // Private default: no time window, no anchor, descending, limit 100, collection type 0,
        // matching what a fresh builder produces.
        this(0L, 0L, null, DEFAULT_DIRECTION, 100, 0);
    }

    public static final class V2NIMCollectionOptionBuilder {
        private V2NIMCollection anchorCollection;
        private long beginTime;
        /**
         * Unset, this is 0, and build() passes 0 as the collection type.
         */
        private int collectionType;
        private long endTime;
        private V2NIMQueryDirection direction = V2NIMCollectionOption.DEFAULT_DIRECTION;
        /**
         * Stored without a range check, like the other numeric fields.
         */
        private int limit = 100;

        private V2NIMCollectionOptionBuilder() {
        }

        public static V2NIMCollectionOptionBuilder builder() {
            return new V2NIMCollectionOptionBuilder();
        }

        public V2NIMCollectionOption build() {
            // Copies the current field values into a new option; the builder can be changed and
            // reused afterwards.
            return new V2NIMCollectionOption(this.beginTime, this.endTime, this.anchorCollection, this.direction, this.limit, this.collectionType);
        }

        public V2NIMCollectionOptionBuilder withAnchorCollection(V2NIMCollection anchorCollection) {
            this.anchorCollection = anchorCollection;
            return this;
        }

        public V2NIMCollectionOptionBuilder withBeginTime(long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public V2NIMCollectionOptionBuilder withCollectionType(int collectionType) {
            this.collectionType = collectionType;
            return this;
        }

        public V2NIMCollectionOptionBuilder withDirection(V2NIMQueryDirection direction) {
            this.direction = direction;
            return this;
        }

        public V2NIMCollectionOptionBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public V2NIMCollectionOptionBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }
    }
}
