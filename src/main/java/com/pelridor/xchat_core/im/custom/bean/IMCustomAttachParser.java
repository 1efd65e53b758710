/*
 * Wraps attachment data in an envelope carrying two type codes, first and second, and turns such
 * envelope text back into a typed attachment. parse reads both codes and picks an
 * IMCustomAttachment subclass mainly by first. It then passes the envelope's data object to that
 * attachment's fromJson. Codes with no case, and text that cannot be parsed, give null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;

import unnamed.SafeJsonObject;

public class IMCustomAttachParser {
    private static final String TAG = "IMCustomAttachParser";

    /**
     * The data key is left out when data is null, and the result is returned as JSON text.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    public static SafeJsonObject packData(int first, int second, SafeJsonObject data) {
        SafeJsonObject object = new SafeJsonObject();
        // Each put sits in its own try, so a failure while writing the codes is printed and data
        // is still attempted.
        try {
            object.put("first", first);
            object.put("second", second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null) {
            try {
                object.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static IMCustomAttachment parse(String data) {
        LogUtil.d(TAG, data);
        IMCustomAttachment imCustomAttachment = null;
        try {
            JSONObject object = JSON.parseObject(data);
            // getInteger returns an Integer, so a missing code throws on unboxing and the catch
            // returns null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            switch (first) {
                case 2: {
                    // second 23 picks TipMsgGoAttentionAttachment; any other second under first 2
                    // picks RoomTipAttachment.
                    if (second == 23) {
                        imCustomAttachment = new TipMsgGoAttentionAttachment(first, second);
                    } else {
                        imCustomAttachment = new RoomTipAttachment(first, second);
                    }
                    break;
                }
                case 3: {
                    //礼物消息
                    imCustomAttachment = new GiftAttachment(first, second);
                    break;
                }
                case 161:
                    imCustomAttachment = new IMGameBoxAttachment(first, second);
                    break;
                case 36:
                case 39: {
                    //首页热门房间的开播消息和 我关注的房间
                    imCustomAttachment = new CustomFullServiceAttachment(first, second);
                    break;
                }

                case 12:
                case 14:
                    // 12 and 14 share GiftAttachment with first 3.
                    imCustomAttachment = new GiftAttachment(first, second);
                    break;
                case 9:
                    imCustomAttachment = new FaceAttachment(first, second);
                    break;
                case 17:
                    // 房间内麦位的状态变化
                    imCustomAttachment = new MicInListAttachment(first, second);
                    break;
                case 16:
                    imCustomAttachment = new LotteryBoxAttachment(first, second);
                    break;
                case 18:
                    //房间比赛的消息体
                    imCustomAttachment = new RoomMatchAttachment(first, second);
                    break;

                case 34:
                    imCustomAttachment = new LuckyGiftAttachment(first, second);
                    break;
                case 31:
                    imCustomAttachment = new BurstGiftAttachment(first, second);
                    break;
                case 10000:
                    imCustomAttachment = new RoomHtmlTextAttachment(first, second);
                    break;
                case 100073:
                    // plain attachment that only carries its type
                    imCustomAttachment = new IMCustomAttachment();
                    // The base class is built with its no-argument constructor, so both codes are
                    // set explicitly.
                    imCustomAttachment.setFirst(first);
                    imCustomAttachment.setSecond(second);
                    break;
                case 35:
                    // Only second 1 creates an attachment; any other second leaves it null, and
                    // nothing is parsed.
                    if (second == 1) {
                        imCustomAttachment = new RoomHtmlTextAttachment(first, second);
                    }
                    break;
                case 40:
                    imCustomAttachment = new RoomCameraStateChangeAttachment(first, second);
                    break;
                case 37:
                    imCustomAttachment = new RoomCoupleUpMicroAttachment(first, second);
                    break;
                case 8:
                    imCustomAttachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 170:
                case 171:
                    imCustomAttachment = new WealthUpgradeAttachment(first, second);
                    break;
                default:
                    break;
            }
            // data is read even when no case matched; a missing data key passes null to fromJson.
            JSONObject dataObject = object.getJSONObject("data");
            if (imCustomAttachment != null) {
                imCustomAttachment.fromJson(dataObject);
            }
            return imCustomAttachment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception; if fromJson threw, the attachment already created is
        // returned rather than null.
        return imCustomAttachment;
    }
}
