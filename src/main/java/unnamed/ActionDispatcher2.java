/*
 * Acts as one callback object for many unrelated listener interfaces, and most methods pass
 * straight through to a library routine. The mode set at construction is read only by transform,
 * which uses it to choose one conversion for the incoming value. onValueChanged formats a picked
 * time as a year-month-day string and sends it as the current user's birthday update. The static
 * helpers build a message and always throw.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.VerifyException;
import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nimlib.util.a_2;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.session.IMMessageImpl;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.yalantis.ucrop.UCropActivity;

import java.util.Calendar;

public final class ActionDispatcher2
        implements ActionListener, LongValueListener, BaseQuickAdapter.OnItemChildClickListener,
        com.netease.nimlib.o.f.b, HighAvailableTool.HttpRequestCheckCallback, a_2.a, IMMessageFilter {

    /**
     * Chooses the conversion that transform applies; it is fixed once the object is built.
     */
    public final int mode;

    public ActionDispatcher2(int mode) {
        this.mode = mode;
    }

    /**
     * Always throws. The message is contents, then badIndex as a character, then its number,
     * oldIndex, and finally index in quotes; for example badIndex 65 appends A and then 65.
     * capacity only presizes the builder.
     */
    public static void throwIndexError(int capacity, Object contents, Object index, int badIndex, int oldIndex) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(contents).append((char) badIndex).append("' with value ").append(badIndex).append(" at index ").append(oldIndex).append(" in '").append(index).append("'");
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Always throws a VerifyException carrying errorMsg unchanged.
     */
    public static void throwVerifyFailure(String errorMsg) {
        throw new VerifyException(errorMsg);
    }

    /**
     * Joins the four parts in order with no separators and always throws.
     */
    public static void throwIllegalArgument(String errorMsg, Object localName, Object extra, Object localName2) {
        StringBuilder sb2 = new StringBuilder(errorMsg);
        sb2.append(localName);
        sb2.append(extra);
        sb2.append(localName2);
        throw new IllegalArgumentException(sb2.toString());
    }

    @Override
    public void onValueChanged(long timeMillis) {
        int initMarker = UserInfoModifyKtActivity.INIT_MARKER;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the default time zone.
        // MONTH counts from zero, hence the +1 below.
        int year = calendar.get(1);
        int monthIndex = calendar.get(2);
        int day = calendar.get(5);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        int month = monthIndex + 1;
        // Pads to two digits: month 3 becomes 03, while day 12 stays 12.
        sb.append(month < 10 ? StringUtils.withPrefix(month, "0") : String.valueOf(month));
        sb.append("-");
        sb.append(day < 10 ? StringUtils.withPrefix(day, "0") : String.valueOf(day));
        String string = sb.toString();
        ArrayMap coreMap = ServiceLocator.instanceCache;
        IUserCore userCore = (IUserCore) ServiceLocator.getService(IUserCore.class);
        // When no user core service is registered, the picked date is dropped and nothing is sent.
        if (userCore != null) {
            UserInfo userInfo = new UserInfo();
            IAuthCore authCore = (IAuthCore) ServiceLocator.getService(IAuthCore.class);
            // Falls back to uid 0 when no auth core service is available.
            userInfo.setUid(authCore != null ? authCore.getCurrentUid() : 0L);
            userInfo.setBirthStr(string);
            userCore.requestUpdateUserInfo(userInfo);
        }
    }

    @Override
    public Dispatcher2 onApplyWindowInsets(View view, Dispatcher2 wallet) {
        return UCropActivity.I3(view, wallet);
    }

    @Override // com.netease.nim.highavailable.HighAvailableTool.HttpRequestCheckCallback
    public boolean onHttpRequestCheck(HighAvailableTool.HttpRequestCheckParam param, boolean flag) {
        return com.netease.nimlib.net.a.b.c.a.b(param, flag);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only taps on the close icon remove the row at position; other child views are ignored.
        if (view.getId() == R.id.iv_close) {
            baseQuickAdapter.remove(position);
        }
    }

    @Override // com.netease.nimlib.sdk.team.model.IMMessageFilter
    public boolean shouldIgnore(IMMessage iMMessage) {
        return com.netease.nimlib.session.j.a(iMMessage);
    }

    // The conversion applied depends on the mode given at construction.
    @Override
    public Object transform(Object value) {
        // A value whose type does not match its case throws ClassCastException. The default branch
        // handles every mode not listed (for example 0 to 6, 10, 18 and 23) by treating the value
        // as a conversation and returning its id.
        switch (this.mode) {
            case 7:
                return ((com.netease.nimlib.user.b) value).d();
            case 8:
                return ((com.netease.nimlib.h.a.a) value).a();
            case 9:
                return com.netease.nimlib.v2.f.a_2.a((V2NIMFriendAddApplicationStatus) value);
            case 11:
                return com.netease.nimlib.friend.a.c((SystemMessage) value);
            case 12:
                return com.netease.nimlib.database.a.b.e((String) value);
            case 13:
                return ((com.netease.nimlib.session.r) value).getRecentMessageId();
            case 14:
                return com.netease.nimlib.database.a.b.l(value);
            case 15:
                return ((com.netease.nimlib.session.r) value).j();
            case 16:
                return ((com.netease.nimlib.team.i) value).toString();
            case 17:
                return ((com.netease.nimlib.superteam.d) value).toString();
            case 19:
                // Builds a new option object from the packet instead of extracting a field from
                // it.
                return new MsgDeleteSelfOption((com.netease.nimlib.push.packet.b.c) value);
            case 20:
                return com.netease.nimlib.session.b.d.d((IMMessage) value);
            case 21:
                return com.netease.nimlib.session.b.d.s((String) value);
            case 22:
                return com.netease.nimlib.session.b.d.r((IMMessage) value);
            case 24:
                return IMMessageImpl.toStringSimple((com.netease.nimlib.v2.l.a.a) value);
            case 25:
                return com.netease.nimlib.session.b.d.o((IMMessageImpl) value);
            case 26:
                return com.netease.nimlib.session.b.d.m((String) value);
            case 27:
                return com.netease.nimlib.session.b.d.i((IMMessage) value);
            case 28:
                return com.netease.nimlib.session.b.d.e((IMMessageImpl) value);
            default:
                return ((V2NIMConversation) value).getConversationId();
        }
    }
}
