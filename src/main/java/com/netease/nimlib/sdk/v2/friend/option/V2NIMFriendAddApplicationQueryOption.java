/*
 * Holds paging and filter settings for querying friend add applications: an offset, a batch limit,
 * a status list and an application type. Instances are normally made with the nested builder,
 * which starts from offset 0, limit 50, no status filter and the legacy type. The public
 * constructor accepts the same four values directly. The stored limit is kept raw and only
 * corrected when read.
 */
package com.netease.nimlib.sdk.v2.friend.option;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;

import java.util.List;

/**
 * 好友申请信息查询参数
 */
public class V2NIMFriendAddApplicationQueryOption {
    /**
     * 默认拉取的数目
     */
    private static final int LIMIT_DEFAULT = 50;
    /**
     * 查询操作的偏移量
     */
    private final long offset;
    /**
     * 查询属性
     */
    private final List<V2NIMFriendAddApplicationStatus> status;
    /**
     * 单次查询一批的个数，小于等于0时使用默认值
     */
    private final int limit;

    /**
     * This initialiser runs before any constructor body, so a null type passed to the constructor
     * leaves this legacy default in place.
     */
    private V2NIMFriendAddApplicationType type = V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY;

    public static final class V2NIMFriendAddApplicationQueryOptionBuilder {
        private long offset;
        private List<V2NIMFriendAddApplicationStatus> status;
        private int limit = LIMIT_DEFAULT;

        private V2NIMFriendAddApplicationType type = V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY;

        private V2NIMFriendAddApplicationQueryOptionBuilder() {
        }

        public static V2NIMFriendAddApplicationQueryOptionBuilder builder() {
            return new V2NIMFriendAddApplicationQueryOptionBuilder();
        }

        public V2NIMFriendAddApplicationQueryOption build() {
            // Passes the values in offset, limit, status, type order to match the public
            // constructor, which stores the status list reference as given.
            return new V2NIMFriendAddApplicationQueryOption(offset, limit, status, type);
        }

        public V2NIMFriendAddApplicationQueryOptionBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public V2NIMFriendAddApplicationQueryOptionBuilder withOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public V2NIMFriendAddApplicationQueryOptionBuilder withStatus(List<V2NIMFriendAddApplicationStatus> status) {
            this.status = status;
            return this;
        }

        public V2NIMFriendAddApplicationQueryOptionBuilder withType(V2NIMFriendAddApplicationType type) {
            // A null argument is ignored and the previous type, initially legacy, is kept.
            if (type != null) {
                this.type = type;
            }
            return this;
        }
    }


    public int getLimit() {
        // Values of zero or below fall back to the default, so withLimit(0) and withLimit(-5) both
        // read as 50, while withLimit(20) reads as 20.
        return limit <= 0 ? LIMIT_DEFAULT : limit;
    }


    public long getOffset() {
        return offset;
    }

    /**
     * 获取查询属性
     */
    public List<V2NIMFriendAddApplicationStatus> getStatus() {
        return status;
    }

    public V2NIMFriendAddApplicationType getType() {
        return type;
    }

    /**
     * Uses the same defaults the builder starts from.
     */
    private V2NIMFriendAddApplicationQueryOption() {
        this(
                0,
                LIMIT_DEFAULT,
                null,
                V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY
        );
    }

    public V2NIMFriendAddApplicationQueryOption(long offset, int limit, List<V2NIMFriendAddApplicationStatus> status, V2NIMFriendAddApplicationType type) {
        this.offset = offset;
        this.limit = limit;
        this.status = status;
        if (type != null) {
            this.type = type;
        }
    }
}
