package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.redpackage.BaseLuckyBagFragment;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagTypeView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import callback.ResultCallback;

/**
 * The send button of the room lucky bag page (RoomLuckyBagFragment): the coins and the count picked go to the current
 * room as a lucky bag; once it is in, the dialog closes, else the server's refusal is shown.
 */
public final class RoomLuckyBagSendClickListener implements View.OnClickListener {
    public final BaseLuckyBagFragment<?, ?> fragment;

    public RoomLuckyBagSendClickListener(BaseLuckyBagFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        send(fragment, R.id.lucky_type_quantity, "room");
    }

    /** Sends the page's bag (its count read from countViewId, none when 0) of bagType. */
    static void send(BaseLuckyBagFragment<?, ?> fragment, int countViewId, String bagType) {
        RoomInfo room = AvRoomDataManager.get().getCurrentRoomInfo();
        View page = fragment.rootView;
        if (room == null || page == null) return;
        String gold = ((LuckyBagTypeView) page.findViewById(R.id.lucky_type_coins)).getSelectedItem();
        String count = countViewId == 0 ? null : ((LuckyBagTypeView) page.findViewById(countViewId)).getSelectedItem();
        if (gold == null || (countViewId != 0 && count == null)) return;
        new LuckyBagModel().createLuckyBag(room.getRoomId(), gold, count, bagType, new ResultCallback<LuckyBagInfo>() {
            @Override
            public void onSuccess(LuckyBagInfo info) {
                if (fragment.luckyBagDialog != null) {
                    fragment.luckyBagDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showToast(0, message);
            }
        });
    }
}
