/*
 * Builds and reads the JSON envelope used for custom IM message payloads. packData wraps a head
 * type, a sub type and optional data under the keys first, second and data. parse reads that same
 * envelope back and picks an attachment class by first, and for codes 42 and 169 also by second.
 * parse is the MsgAttachmentParser entry point: any failure or unmatched code gives null rather
 * than an exception.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.SimpleImageAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";

    /**
     * Example: packData(160, 1, obj), where obj holds time 5000, gives an object with first 160,
     * second 1 and data {"time":5000}, which parse routes to CallStateAttachment. A null data
     * leaves out the data key entirely.
     */
    public static String packData(int head, int sub, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", head);
        object.put("second", sub);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    /**
     * Overload for org.json objects, converted to a fastjson object and placed under "data" in a
     * fastjson envelope.
     */
    public static String packData(int head, int sub, org.json.JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", head);
        object.put("second", sub);
        if (data != null) {
            // Re-parsing the org.json text nests a real object under data rather than a quoted
            // string, so parse can read it back with getJSONObject.
            object.put("data", JSON.parseObject(data.toString()));
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String s) {
        // The raw payload is logged before parsing, so malformed input still shows up in the log.
        LogUtil.d(TAG, s);
        MsgAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(s);
            // getInteger returns a boxed value, so a missing first or second unboxes null and
            // throws; the catch below then makes the method return null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");

            // data is null when the envelope has no data key, and it is passed to the constructors
            // as it is.
            JSONObject data = object.getJSONObject("data");
            switch (first) {
                //礼物
                case 3:
                    attachment = new NimGiftAttachment(first, second, data);
                    break;
                //开房通知
                case 6:
                    attachment = new OpenRoomNotiAttachment(first, second, data);
                    break;
                case 42:
                    // Only sub type 1 of code 42 is recognized; any other sub type leaves
                    // attachment null.
                    if (second == 1) {
                        attachment = new SysMsgNewFansAttachment(first, second, data);
                    }
                    break;
                case 12:
                    attachment = new P2PGiftAttachment(first, second, data);
                    break;
                case 11:
                    attachment = new RedPacketAttachment(first, second, data);
                    break;
                case 10:
                    attachment = new NoticeAttachment(first, second, data);
                    break;
                case 13:
                    attachment = new LotteryAttachment(first, second, data);
                    break;

                case 168:
                    attachment = new ShareUserHomeAttachment(first, second, data);
                    break;
                case 194:
                    attachment = new ShareWebActivityAttachment(first, second, data);
                    break;
                case 200:
                    attachment = new AutoMatchAttachment(first, second, data);
                    break;
                case 193:
                    attachment = new TipAttachment(first,second,data);
                    break;
                case 159:
                    attachment = new FreeCardAttachment(first, second, data);
                    break;
                case 160:
                case 161:
                case 162:
                case 163:
                    // All four call-state codes share one class, and the specific code stays
                    // available as first.
                    attachment = new CallStateAttachment(first, second, data);
                    break;
                case 72:
                    attachment = new CustomInvitationAttachment(first, second, data);
                    break;
                case 196:
                    attachment = new CustomAgencyQuitAttachment(first, second, data);
                    break;
                case 157:
                    attachment = new ShareFansAttachment(first, second, data);
                    break;
                case 158:
                    attachment = new AgencyInviteAttachment(first, second, data);
                    break;
                case 164:
                    // Codes 164, 166 and 167 receive the whole raw string s instead of the
                    // extracted data, so first, second and data reach those classes together in
                    // one string.
                    attachment = new ImageGiftAttachment(s);
                    break;
                case 201:
                    attachment = new SimpleImageAttachment(first,second,data);
                    break;
                case 165:
                    attachment = new ImageUnlockAttachment(first, second, data);
                    break;
                case 10008:
                    // Code 10008 uses the base CustomAttachment directly, with no subclass fields.
                    attachment = new CustomAttachment(first, second, data);
                    break;
                case 166:
                    attachment = new VideoGiftAttachment(s);
                    break;
                case 167:
                    attachment = new VideoUnlockAttachment(s);
                    break;
                case 36:
                    attachment = new NewUserWelfareAttachment(first, second, data);
                    break;
                case 169:
                    // Code 169 is split further by sub type in parseCPLoveNotice, which may itself
                    // return null.
                    attachment = parseCPLoveNotice(first, second, data);
                    break;
                // Head codes not listed above fall through to here and the method returns null.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, whether from unboxing or from a constructor, is printed and
            // swallowed. attachment is assigned only after a constructor returns, so in that case
            // it is still null.
            e.printStackTrace();
        }
        return attachment;
    }

    /**
     * 解析cp相关
     * @param first     一级type
     * @param second    二级type
     * @param data      数据
     */
    private CustomAttachment parseCPLoveNotice(int first, int second, JSONObject data) {
        // Sub type 1 maps to the CP notice and 2 to the CP success message; any other sub type
        // returns null, which parse passes on unchanged.
        CustomAttachment attachment = null;
        switch (second) {
            case 1:
                attachment = new CPNoticeAttachment(first, second, data);
                break;
            case 2:
                attachment = new CPSuccessAttachment(first, second, data);
                break;
            default:
                break;
        }
        return attachment;
    }
}
