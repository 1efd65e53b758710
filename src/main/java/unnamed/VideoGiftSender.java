/*
 * Five-argument callback that sends a custom video gift: given a long, two ints, a video file and
 * a url string, it runs the before-send action, builds a P2P video gift IM message through the
 * presenter's chat model, and has the presenter send it to targetUid with the gift id, code 2 and
 * uuid.
 */
package unnamed;

import com.netease.nim.uikit.model.PersonalChatModel;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.gift.GiftInfo;

import java.io.File;

import kotlin.Unit;

public final class VideoGiftSender implements FiveArgFunction {
    public final long targetUid;
    public final MainHomePresenter presenter;
    public final String sessionId;
    public final GiftInfo giftInfo;
    public final Long uuid;
    public final String msgId;
    public final BeforeSendAction beforeSend;

    public VideoGiftSender(BeforeSendAction beforeSendAction, MainHomePresenter mainHomePresenter, String str, GiftInfo giftInfo2, String str2, Long l, long j) {
        this.beforeSend = beforeSendAction;
        this.presenter = mainHomePresenter;
        this.sessionId = str;
        this.giftInfo = giftInfo2;
        this.msgId = str2;
        this.uuid = l;
        this.targetUid = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // The arguments are cast in order; a wrong type throws ClassCastException and a null long
        // or int throws on unboxing.
        long longValue = (Long) obj;
        int intValue = (Integer) obj2;
        int intValue2 = (Integer) obj3;
        File file = (File) obj4;
        String str = (String) obj5;
        // file is checked before url, so when both are null the error names file; beforeSend never
        // runs on either error.
        if (file == null) {
            AudioLogger.throwNullPointer("file");
            throw null;
        } else if (str != null) {
            this.beforeSend.invoke();
            IMMessage message = ((PersonalChatModel) this.presenter.chatModelLazy.getValue()).customVideoGiftMessage(this.sessionId, SessionTypeEnum.P2P, file, longValue, intValue, intValue2, str, this.giftInfo, this.msgId, this.uuid);
            int giftId = this.giftInfo.getGiftId();
            this.presenter.sendIMMessage(this.targetUid, this.sessionId, giftId, message, 2, this.uuid);
            return Unit.INSTANCE;
        } else {
            AudioLogger.throwNullPointer("url");
            throw null;
        }
    }
}
