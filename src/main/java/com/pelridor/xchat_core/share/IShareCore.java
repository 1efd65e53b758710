package com.pelridor.xchat_core.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualerix.androidx.international.share.Platform;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;

import unnamed.IBaseCore;

/**
 * <p> 分享核心处理类</p>
 */
public interface IShareCore extends IBaseCore {

    /**
     * 分享房间
     */
    void shareRoom(Fragment fragment,Platform platform, long firstUid);

    /**
     * 分享H5链接
     */
    void shareH5(FragmentActivity activity, WebViewInfo webViewInfo,Platform platform);

    /**
     * 邀请好友进APP
     */
    void shareInvitationH5(FragmentActivity context,Platform platform,String shareTitle,String shareUrl);
    /**
     * 上报分享信息
     */
    void reportShare(int flag,Platform platform);
}
