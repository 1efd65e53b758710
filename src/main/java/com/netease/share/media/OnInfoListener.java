/*
 * Callback for recorder events, where what is one of these constants and session tells which
 * recording the event belongs to.
 */
package com.netease.share.media;

public abstract interface OnInfoListener {
  public static final int MEDIA_RECORDER_INFO_MAX_DURATION_REACHED = 1;

  public static final int MEDIA_RECORDER_INFO_ERROR = 2;

  public static final int MEDIA_RECORDER_INFO_STARTED = 3;

  public static final int MEDIA_RECORDER_INFO_RECORD_COMPLETE = 4;

  public void onInfo(int session, int what, int extra);
}
