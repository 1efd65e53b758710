/*
 * Holds a room cover URL, a reset flag and a room type, decoded from JSON by Gson and kept
 * Serializable.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * function:房间封面
 */
public class RoomCoverInfo implements Serializable {

  /**
   * 房间封面URL
   */
  @SerializedName("coverUrl")
  private String coverUrl;

  /**
   * Defaults to false when the JSON has no reset key; isReset returns it as stored.
   */
  @SerializedName("reset")
  private boolean reset;
  /**
   * 房间类型
   */
  @SerializedName("roomType")
  private int roomType;

  public String getCoverUrl() {
    return coverUrl;
  }

  /**
   * 是否已修改
   */
  public boolean isReset() {
    return reset;
  }

  /**
   * 房间类型
   */
  public int getRoomType() {
    return roomType;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setReset(boolean reset) {
    this.reset = reset;
  }

  public void setRoomType(int roomType) {
    this.roomType = roomType;
  }
}
