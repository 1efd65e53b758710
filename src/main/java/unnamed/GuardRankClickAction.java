/*
 * Deferred action pairing one rank entry with the dialog it sits in. invoke reads the entry's uid
 * and hands it, with the dialog's Context, to UserInfoNavigator.openUserInfo, then returns Unit as
 * Function0 requires.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.avroom.dialog.guard.RoomFansWeekRankDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the user profile of a guard rank entry.
 */
public final class GuardRankClickAction implements Function0
{

    /**
     * Switch selector. Cases 0 and 1 and the default all run the same steps, so any value behaves
     * alike.
     */
    public final int variant;
    public final GuardInfo.RankVoListDTO rankItem;
    /**
     * Used as a View in invoke; its getContext supplies the Context for navigation.
     */
    public final RoomFansWeekRankDialog view;

    public GuardRankClickAction(GuardInfo.RankVoListDTO rankvolistdto, RoomFansWeekRankDialog view, int i)
    {
        variant = i;
        rankItem = rankvolistdto;
        this.view = view;
    }

    @Override
    public final Object invoke()
    {
        View view1 = view;
        GuardInfo.RankVoListDTO rankvolistdto = rankItem;
        switch (variant)
        {
        default:
            // A uid of 0 or less skips navigation, but invoke still returns Unit.INSTANCE.
            if (rankvolistdto.getUid() > 0L)
            {
                long uid = rankvolistdto.getUid();
                Context context = view1.getContext();
                UserInfoNavigator.openUserInfo(context, uid);
            }
            return Unit.INSTANCE;

        case 0: // '\0'
            if (rankvolistdto.getUid() > 0L)
            {
                long uid1 = rankvolistdto.getUid();
                Context context1 = view1.getContext();
                UserInfoNavigator.openUserInfo(context1, uid1);
            }
            return Unit.INSTANCE;

        case 1: // '\001'
            if (rankvolistdto.getUid() > 0L)
            {
                long uid2 = rankvolistdto.getUid();
                Context context2 = view1.getContext();
                UserInfoNavigator.openUserInfo(context2, uid2);
            }
            return Unit.INSTANCE;
        }
    }
}
