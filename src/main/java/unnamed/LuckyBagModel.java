package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

/**
 * The room lucky bag's requests; the common params and GET/POST come from BaseMvpModel.
 */
public final class LuckyBagModel extends BaseMvpModel {

    /**
     * Puts a lucky bag of totalGold coins in the room: bagNum shares (the room's bag), or none for a world bag, which
     * every room hears of (bagType "world"); the coins come from the sender's purse.
     */
    public void createLuckyBag(long roomId, String totalGold, String bagNum, String bagType, ResultCallback<LuckyBagInfo> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("totalGold", totalGold);
        if (bagNum != null) {
            params.put("bagNum", bagNum);
        }
        params.put("bagType", bagType);
        postRequest(UriProvider.createRoomLuckyBag(), params, new HttpRequestCallBack<LuckyBagInfo>() {
            @Override
            public void onSuccess(String message, LuckyBagInfo response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /** The grab records of one lucky bag of the room (who got how much). */
    public void getLuckyBagDetailList(long roomId, LuckyBagInfo luckyBagInfo, int giftNum, ResultCallback<List<LuckyBagInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("luckyBagsId", String.valueOf(luckyBagInfo.getLuckyBagsId()));
        params.put("giftNum", String.valueOf(giftNum));
        getRequest(UriProvider.getRoomLuckyDetailList(), params, new HttpRequestCallBack<List<LuckyBagInfo>>() {
            @Override
            public void onSuccess(String message, List<LuckyBagInfo> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
