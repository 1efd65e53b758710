/*
 * Carries optional settings for a new topic: a custom type, a name and a server extension. The two
 * constructors differ only in whether a type is given, and the type is boxed so that the no-type
 * constructor can leave it null. getType turns that null into 0 and hasType tells the two cases
 * apart. isValidWithErrorMsg checks the type and the name length only when each is present.
 */
package com.netease.nimlib.sdk.v2.topic.params;

/**
 * 创建话题参数
 */
public class V2NIMCreateTopicParams {

    /**
     * 话题名称最大长度
     */
    private static final int MAX_TOPIC_NAME_LENGTH = 128;


    /**
     * 创建话题参数
     *
     * @param type             [optional] 自定义话题类型，需要>0
     * @param topicName        [optional] 话题名称
     * @param serverExtension  [optional] 话题服务端扩展字段
     */
    public V2NIMCreateTopicParams(int type, String topicName, String serverExtension) {
        this.type = type;
        this.topicName = topicName;
        this.serverExtension = serverExtension;
    }

    /**
     * 创建话题参数
     *
     * @param topicName        [optional] 话题名称
     * @param serverExtension  [optional] 话题服务端扩展字段
     */
    public V2NIMCreateTopicParams(String topicName, String serverExtension) {
        // Null marks an unset type, which is kept apart from an explicit value that validation
        // would check.
        this.type = null;
        this.topicName = topicName;
        this.serverExtension = serverExtension;
    }

    /**
     * 话题名称
     */
    private final String topicName;

    /**
     * [optional]  自定义话题类型，需要>0
     */
    private final Integer type;

    /**
     * 话题服务端扩展字段
     */
    private final String serverExtension;

    /**
     * 获取话题服务端扩展字段
     * @return 话题服务端扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 获取话题名称
     * @return 话题名称
     */
    public String getTopicName() {
        return topicName;
    }


    /**
     * 获取自定义话题类型，未设置时返回0
     * @return 自定义话题类型
     */
    public int getType() {
        // Returns 0 when unset, so callers that must tell unset from set have to use hasType.
        if (type == null) {
            return 0;
        }
        return type;
    }

    /**
     * 是否有自定义type，默认null，通过hasType来判断
     * @return True表示有
     */
    public boolean hasType() {
        return type != null;
    }


    public boolean isValid() {
        return isValidWithErrorMsg() == null;
    }

    /**
     * Returns null when valid: an explicit type of 0 fails while an unset type passes, and a
     * 128-character name passes while 129 fails.
     */
    public String isValidWithErrorMsg() {
        if (type != null) {
            if (type <= 0) {
                return "type must be greater than 0";
            }
        }
        if (topicName != null) {
            if (topicName.length() > MAX_TOPIC_NAME_LENGTH) {
                return "topicName length must be less than or equal to " + MAX_TOPIC_NAME_LENGTH;
            }
        }
        return null;
    }

}
