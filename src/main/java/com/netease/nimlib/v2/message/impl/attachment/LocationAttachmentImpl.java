/*
 * Holds a latitude, longitude and address, and serializes them through
 * V2MessageConverter.getLocationRaw. The coordinates are boxed Doubles so the private no-argument
 * constructor can leave them null. isValid reports that case, and the coordinate getters read null
 * as 0.0.
 */
package com.netease.nimlib.v2.message.impl.attachment;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageLocationAttachment;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

/**
 * 位置消息附件实现类
 * <p>
 * 该类实现了V2NIMMessageLocationAttachment（位置消息附件接口），用于封装位置信息。
 * 它包含了位置的纬度、经度和地址信息。
 *
 */
public class LocationAttachmentImpl implements V2NIMMessageLocationAttachment {

    /**
     * 位置的纬度
     */
    private final Double latitude;

    /**
     * 位置的经度
     */
    private final Double longitude;

    /**
     * 位置的地址信息
     */
    private final String address;


    /**
     * 构造位置消息附件。
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址信息
     */
    public LocationAttachmentImpl(double latitude, double longitude, String address) {
        // The primitive arguments are autoboxed, so this constructor never leaves a coordinate
        // null; only address can be null.
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * 判断位置消息附件是否有效。
     *
     * @return 如果latitude、longitude和address都不为null，则返回true；否则返回false。
     */
    public boolean isValid(){
        // Returns true only when both coordinates and the address are non-null, so an object from
        // the public constructor fails only on a null address.
        if (latitude == null) {
            return false;
        }
        if (longitude == null) {
            return false;
        }
        if (address == null) {
            return false;
        }

        return true;
    }

    /**
     * 获取位置消息中的地址信息。
     *
     * @return 返回地址信息
     */
    @Override
    public String getAddress() {
        return this.address;
    }

    /**
     * 获取位置消息中的纬度。
     *
     * @return 返回纬度值。如果纬度未设置，则返回0.0。
     */
    @Override
    public double getLatitude(){
        // A null latitude is reported as 0.0, the same as a real 0.0; use isValid to tell the two
        // apart.
        if (latitude==null){
            return 0D;
        }
        return latitude;
    }

    /**
     * 获取位置消息中的经度。
     *
     * @return 返回经度值。如果经度未设置，则返回0.0。
     */
    @Override
    public double getLongitude() {
        if (longitude==null){
            return 0D;
        }
        return longitude;
    }

    /**
     * 获取位置消息附件的原始数据。
     *
     * @return 位置消息附件的原始数据。
     */
    @Override
    public String getRaw() {
        return V2MessageConverter.getLocationRaw(this);
    }

    /**
     * 私有构造函数，各属性均为null
     */
    private LocationAttachmentImpl() {
        this.latitude = null;
        this.longitude = null;
        this.address = null;
    }
}
