/*
 * Kotlin Function1 that takes a Boolean and, when user info was captured, passes the uid, that
 * flag and the user info to the fragment's checkUserBlacklist. It always returns null.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.jvm.functions.Function1;

public final class RoomDetailUserCallback implements Function1 {
    public final BaseRoomDetailFragment fragment;
    public final UserInfo userInfo;
    public final long uid;

    public RoomDetailUserCallback(BaseRoomDetailFragment baseRoomDetailFragment, UserInfo userInfo, long j) {
        this.fragment = baseRoomDetailFragment;
        this.userInfo = userInfo;
        this.uid = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            // A null Boolean throws NullPointerException on unboxing here; when userInfo is null
            // the argument is never read.
            boolean booleanValue = bool.booleanValue();
            this.fragment.checkUserBlacklist(this.uid, booleanValue, userInfo);
        }
        return null;
    }
}
