/*
 * Holds one banner notice for display: source and avatar strings with their keys, and styled
 * content in a SpannableStringBuilder. Values are set only through the two constructors, since
 * there are no setters. The getters return the stored references.
 */
package com.pelridor.xchat_core.room.bean;

import android.text.SpannableStringBuilder;

public class BannerNoticeInfo {
    private String source;
    private String sourceKey;
    private String avatar;
    private String avatarKey;
    /**
     * SpannableStringBuilder is mutable, and getContentBuilder returns this same instance, so
     * edits by a caller change the notice's content.
     */
    private SpannableStringBuilder contentBuilder;

    /**
     * Full constructor. The assignment order has no effect, since each argument goes to its own
     * field.
     */
    public BannerNoticeInfo(String source, String sourceKey, String avatar, String avatarKey, SpannableStringBuilder contentBuilder) {
        this.source = source;
        this.sourceKey = sourceKey;
        this.contentBuilder = contentBuilder;
        this.avatar = avatar;
        this.avatarKey = avatarKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public SpannableStringBuilder getContentBuilder() {
        return contentBuilder;
    }

    public String getSource() {
        return source;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    @Override
    public String toString() {
        // Appending contentBuilder uses its text form, so span styling does not appear in the
        // output.
        return new StringBuilder().append("BannerNoticeInfo{").append("source='").append(source)
                .append('\'').append(", sourceKey='").append(sourceKey).append('\'')
                .append(", avatar='").append(avatar).append('\'').append(", avatarKey='")
                .append(avatarKey).append('\'').append(", contentBuilder=").append(contentBuilder)
                .append('}').toString();
    }

    /**
     * Short form for notices without an avatar. avatar and avatarKey stay null, so getAvatar and
     * getAvatarKey return null for these.
     */
    public BannerNoticeInfo(String source, String sourceKey, SpannableStringBuilder contentBuilder) {
        this.source = source;
        this.sourceKey = sourceKey;
        this.contentBuilder = contentBuilder;
    }
}
