// Stand-in for the NetEase IM SDK (not served):  texts the SDK shows in its notifications.
package com.netease.nimlib.sdk;

public class NimStrings {
    public String status_bar_multi_messages_incoming = "%1$d messages from %2$d contacts";
    public String status_bar_image_message = "[Picture]";
    public String status_bar_audio_message = "[Audio]";
    public String status_bar_video_message = "[Video]";
    public String status_bar_file_message = "[File]";
    public String status_bar_custom_message = "[Message]";
    public String status_bar_unsupported_message = "[Message]";
    public String status_bar_ticker_text = "You have a new message";
    public String status_bar_hidden_message_content = "You have a new message";
}
