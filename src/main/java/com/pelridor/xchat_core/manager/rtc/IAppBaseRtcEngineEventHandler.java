/*
 * An abstract, package-private base for Agora RTC event handlers that turns the SDK's integer
 * codes into readable Chinese labels for logs. Each helper switches on the code. A known code
 * returns a fixed label, and for connection states and reasons the label starts with the code in
 * parentheses. Any other code returns the result of StringUtils.concat called with the code and an
 * "unknown" text.
 */
package com.pelridor.xchat_core.manager.rtc;

import io.agora.rtc2.IRtcEngineEventHandler;

import unnamed.StringUtils;

abstract class IAppBaseRtcEngineEventHandler extends IRtcEngineEventHandler {

    /**
     * Subclasses add the actual event callbacks inherited from IRtcEngineEventHandler.
     */
    public IAppBaseRtcEngineEventHandler() {
    }

    /**
     * 获取RTC连接状态
     *
     * @param state 连接状态的type
     */
    private String getConnectionStateName(int state) {
        String result = "";
        switch (state) {
            case 1:
                result = "(1)：SDK 与声网边缘服务器断开连接";
                break;
            case 2:
                result = "(2)：SDK 正在连接声网边缘服务器";
                break;
            case 3:
                result = " (3)：SDK 已连接到声网边缘服务器";
                break;
            case 4:
                result = "(4)：SDK 尝试重新连接声网边缘服务器";
                break;
            case 5:
                result = "(5)：SDK 连接声网边缘服务器失败";
                break;
            default:
                return StringUtils.concat(state, "未知 state： ");
        }
        return result;
    }

    /**
     * Codes 6 to 14 are not listed. For example, reason 7 falls to the default branch and gets the
     * unknown label, while reason 15 has its own label.
     */
    public String getConnectionReasonName(int reason) {
        String result = "";
        switch (reason) {
            case 0:
                result = "(0)：SDK 正在连接声网边缘服务器";
                break;

            case 1:
                result = "(1)：SDK 成功加入频道";
                break;

            case 2:
                result = "(2)：SDK 与声网边缘服务器之间的连接中断";
                break;

            case 3:
                result = " (3)：连接被声网服务器禁止，";
                break;

            case 4:
                result = "(4)：SDK 加入频道失败";
                break;
            case 5:
                result = "(5)：SDK 已离开频道";
                break;
            case 15:
                result = "(15)：SDK 成功重新加入频道";
                break;

            default:
                return StringUtils.concat(reason, "未知 reason ： ");
        }
        return result;
    }

    /**
     * 获取视频流远端的状态
     */
    public String getRemoteVideoStateName(int state) {
        String stateDes = "";
        switch (state) {
            case 0:
                stateDes = "初始状态";
                break;

            case 1:
                stateDes = "已接收到第一帧远端视频包";
                break;

            case 2:
                stateDes = "远端视频流解码并正常播放";
                break;

            case 3:
                stateDes = "远端视频卡顿";
                break;

            case 4:
                stateDes = "远端视频启动失败";
                break;

            default:
                stateDes = StringUtils.concat(state, "未知 state： ");
        }

        return stateDes;
    }

    /**
     * Covers states 0 to 3: initial, failed, publishing and published.
     */
    public String getVideoPublishStateName(int state) {
        String stateDes = "";
        switch (state) {
            case 0:
                stateDes = "初始状态";
                break;

            case 1:
                stateDes = "发布失败";
                break;

            case 2:
                stateDes = "正在发布";
                break;
            case 3:
                stateDes = "成功发布";
                break;

            default:
                return StringUtils.concat(state, "未知 state ");
        }
        return stateDes;
    }
}
