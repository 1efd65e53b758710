package com.caltevio.mobile.presenter.redpackage;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import java.util.List;

/**
 * <p> 红包相关的页面接口回调
 *
 */
public interface IRedPackageView extends BaseMvpView {
    /**
     * 红包初始化获取结果回调
     *
     * @param roomLuckyBagInfo 红包信息
     */
    void onInitRoomLuckyBagResult(LuckyBagInfo roomLuckyBagInfo);

    /**
     * 抢红包结果回调
     *
     * @param errorNo 错误码
     */
    void onGrabRoomLuckyBagResult(int errorNo);

    /**
     * 红包已经抢过
     */
    void onGrabRoomLuckyBagAlreadyReceived();

    /**
     * 红包页面重置
     */
    void onGrabRoomLuckyBagReset();

    /**
     * 获取红包详情列表结果回调
     *
     * @param roomLuckyBagInfos 列表
     */
    void onGetRoomLuckyDetailListResult(List<LuckyBagInfo> roomLuckyBagInfos);
}
