/*
 * States a video call can be in: None, Calling or Chatting.
 */
package com.caltevio.mobile.ui.videocall

public enum class VideoCallState {
    None,
    Calling,
    Chatting,
}
