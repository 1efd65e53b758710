/*
 * Static factories that assemble audio, custom, file, image, location and video attachments
 * without creating a message. The four file-backed kinds follow one pattern: get a fresh builder,
 * then copy in each string only when TextUtils.isEmpty reports it non-empty, each nullable Integer
 * only when it is non-null, and the size only when it is positive. A storage scene is always set,
 * falling back to V2NIMStorageSceneConfig.DEFAULT_IM when none is given. Anything skipped keeps
 * whatever value the builder starts with, and calls share no state.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageLocationAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageSceneConfig;
import com.netease.nimlib.v2.message.impl.attachment.AudioAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.CustomAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.ImageAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.LocationAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.VideoAttachmentImpl;

public class V2NIMMessageAttachmentCreator {

    /**
     * 创建语音消息附件
     *
     * @param storageSceneName 存储场景名，为空时使用默认场景
     * @param path             文件本地路径
     * @param size             文件大小
     * @param md5              文件md5
     * @param url              文件url
     * @param ext              文件扩展名
     * @return 语音消息附件
     */
    public static V2NIMMessageAudioAttachment createAudioAttachment(
            String path,
            String name,
            String storageSceneName,
            Integer duration,
            long size,
            String md5,
            String url,
            String ext
    ) {
        // Fields are applied one at a time so that null or empty inputs never overwrite the
        // builder's defaults. For example, path "/sdcard/a.aac", name null, duration 3000 and size
        // 0 set the path and duration, skip the name and size, and put in the default IM scene
        // name.
        AudioAttachmentImpl.AudioAttachmentBuilder builder = AudioAttachmentImpl.AudioAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        // A scene name is always set, because both "" and null take the DEFAULT_IM scene name.
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        // duration is boxed so that null can be passed to skip it; 0 is non-null and is set as
        // given.
        if (duration != null) {
            builder.setDuration(duration);
        }
        // Only a positive size is copied; 0 or a negative value leaves the builder's size
        // untouched.
        if (size > 0) {
            builder.setSize(size);
        }
        if (!TextUtils.isEmpty(md5)) {
            builder.setMd5(md5);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setUrl(url);
        }
        if (!TextUtils.isEmpty(ext)) {
            builder.setExt(ext);
        }
        return builder.build();
    }

    /**
     * 创建自定义消息附件
     *
     * @param rawAttachment 自定义的消息附件字符串
     * @return 自定义消息附件
     */
    public static V2NIMMessageAttachment createCustomMessageAttachment(String rawAttachment) {
        // The raw string is handed to CustomAttachmentImpl as given, with no empty check, so null
        // or "" go straight through.
        return new CustomAttachmentImpl(rawAttachment);
    }

    /**
     * 创建文件消息附件
     *
     * @param path  文件本地路径
     * @param size  文件大小
     * @param md5   文件md5
     * @param url   文件url
     * @param ext   文件扩展名
     * @return 文件消息附件
     */
    public static V2NIMMessageFileAttachment createFileAttachment(
            String path,
            String name,
            String storageSceneName,
            long size,
            String md5,
            String url,
            String ext
    ) {
        // Same steps as the audio factory without duration: path, name, scene (defaulting to
        // DEFAULT_IM), positive size, then md5, url and ext when each is non-empty.
        FileAttachmentImpl.FileAttachmentBuilder builder = FileAttachmentImpl.FileAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        if (size > 0) {
            builder.setSize(size);
        }
        if (!TextUtils.isEmpty(md5)) {
            builder.setMd5(md5);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setUrl(url);
        }
        if (!TextUtils.isEmpty(ext)) {
            builder.setExt(ext);
        }
        return builder.build();
    }

    /**
     * 创建图片消息附件
     *
     * @param path  文件本地路径
     * @param width  图片宽
     * @param height 图片高
     * @param size   文件大小
     * @param md5    文件md5
     * @param url    文件url
     * @param ext    文件扩展名
     * @return 图片消息附件
     */
    public static V2NIMMessageImageAttachment createImageAttachment(
            final String path,
            String name,
            String storageSceneName,
            Integer width,
            Integer height,
            long size,
            String md5,
            String url,
            String ext
    ) {
        ImageAttachmentImpl.ImageAttachmentBuilder builder = ImageAttachmentImpl.ImageAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        // Width and height are checked separately, so one can be set while the other stays at the
        // builder default; for example, width 640 with height null.
        if (width != null) {
            builder.setWidth(width);
        }
        if (height != null) {
            builder.setHeight(height);
        }
        if (size > 0) {
            builder.setSize(size);
        }
        if (!TextUtils.isEmpty(md5)) {
            builder.setMd5(md5);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setUrl(url);
        }
        if (!TextUtils.isEmpty(ext)) {
            builder.setExt(ext);
        }
        return builder.build();
    }

    /**
     * 创建地理位置消息附件
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址信息，为空时使用空字符串
     * @return 地理位置消息附件
     */
    public static V2NIMMessageLocationAttachment createLocationMessageAttachment(double latitude, double longitude, String address) {
        // A null address becomes "" before construction, so this path never passes null as the
        // address. Latitude and longitude are passed unchecked.
        return new LocationAttachmentImpl(latitude, longitude, address == null ? "" : address);
    }

    /**
     * 创建视频消息附件
     *
     * @param path       视频文件路径
     * @param width      视频画面宽
     * @param height     视频画面高
     * @param duration   视频时长
     * @param size       视频文件大小
     * @param md5        视频文件的MD5
     * @param url        视频文件的URL
     * @param ext        视频文件扩展名
     * @return 视频消息附件
     */
    public static V2NIMMessageVideoAttachment createVideoAttachment(
            String path,
            String name,
            String storageSceneName,
            Integer duration,
            Integer width,
            Integer height,
            long size,
            String md5,
            String url,
            String ext
    ) {
        // Combines the audio and image checks: duration, width and height are each set only when
        // non-null, alongside the shared path, name, scene, size, md5, url and ext rules.
        VideoAttachmentImpl.VideoAttachmentBuilder builder = VideoAttachmentImpl.VideoAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        if (duration != null) {
            builder.setDuration(duration);
        }
        if (width != null) {
            builder.setWidth(width);
        }
        if (height != null) {
            builder.setHeight(height);
        }
        if (size > 0) {
            builder.setSize(size);
        }
        if (!TextUtils.isEmpty(md5)) {
            builder.setMd5(md5);
        }
        if (!TextUtils.isEmpty(url)) {
            builder.setUrl(url);
        }
        if (!TextUtils.isEmpty(ext)) {
            builder.setExt(ext);
        }
        return builder.build();
    }

}
