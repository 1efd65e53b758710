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
