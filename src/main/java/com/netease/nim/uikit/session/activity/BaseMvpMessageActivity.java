/*
 * Base activity for message screens, built on the MVP activity base. onCreate sets the subclass's
 * layout view and applies SoftHideKeyBoardUtil to the activity. It then reads the session id and
 * an optional SessionCustomization from the Intent, asks the subclass for the session type, and
 * finally calls initiate. Because of this order, sessionId, sessionType and customization are
 * already set by the time initiate runs.
 */
package com.netease.nim.uikit.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.base.BaseNimMvpActivity;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.utils.SoftHideKeyBoardUtil;

import unnamed.IMvpBaseView;

public abstract class BaseMvpMessageActivity<V extends IMvpBaseView,P extends BaseMvpPresenter<V>> extends BaseNimMvpActivity<V,P> {
    // p2p对方Account或者群id
    protected String sessionId;
    // 聊天类型：单聊或群组
    protected SessionTypeEnum sessionType;
    private SessionCustomization customization;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // customization is null when the Intent had no "customization" extra; in that case only
        // the superclass handles the result.
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        SoftHideKeyBoardUtil.assistActivity(this);
        parseIntent();
        // Runs after parseIntent, so an initSessionType implementation can already read sessionId.
        sessionType = initSessionType();
        initiate();
    }

    /**
     * 解析Intent
     * "account" : 会话id
     */
    public void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
    }

    /**
     * 设置聊天类型
     */
    public abstract SessionTypeEnum initSessionType();

    /**
     * 根据不同聊天类型配置不同的聊天窗口
     */
    public abstract void initiate();

    /**
     * 设置布局
     * @return contentView
     */
    public abstract View setContentView();

}
