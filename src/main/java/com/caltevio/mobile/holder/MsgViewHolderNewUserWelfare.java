/*
 * Shows a new-user welfare message with its text, a gift car name and a claim button, and sends
 * the claim request when the button is tapped. The claimed state lives in the message's local
 * extension under "status" as a boolean, so it survives rebinding and restarts once saved through
 * MsgService. bindContentView reads that flag and calls refreshView to style the button. getCar
 * sends uid and ticket to the welfare endpoint; on success it persists the flag with
 * updateLocalState and restyles the button.
 */
package com.caltevio.mobile.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import unnamed.ServiceLocator;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新人福利
 */
public class MsgViewHolderNewUserWelfare extends MsgViewHolderBase {
    private TextView tvContent;
    private TextView tvCarName;
    private TextView tvStatus;

    public MsgViewHolderNewUserWelfare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_new_user_welfare;
    }

    @Override
    protected void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        tvCarName = findViewById(R.id.tv_car_name);
        tvStatus = findViewById(R.id.tv_status);
    }

    @Override
    protected void bindContentView() {
        NewUserWelfareAttachment attachment = (NewUserWelfareAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        tvContent.setText(attachment.getMessage());
        tvCarName.setText(attachment.getGiftCarName());
        // Defaults to unclaimed when there is no local extension or it lacks the "status" key, for
        // example on a freshly received message.
        boolean status = false;
        Map<String, Object> map = message.getLocalExtension();
        if (map != null && map.containsKey("status")) {
            status = (boolean) map.get("status");
        }
        refreshView(status);
        // Binding the listener here ties each tap to whichever message is currently bound; getCar
        // captures that message before the request starts.
        tvStatus.setOnClickListener(view -> getCar());
    }

    private void getCar() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        // Captured because the request is asynchronous and this holder may be rebound to another
        // message before it answers. The result is saved to the claimed message, and the button is
        // only restyled if the holder still shows that same message.
        final IMMessage claimed = message;
        OkHttpManager.getInstance().getRequest(UriProvider.getNewUserWelfare(), params, new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String s, Object o) {
                updateLocalState(claimed, true);
                if (message != null && claimed.isTheSame(message)) {
                    refreshView(true);
                }
                // The thank-you text goes through an optional NimUIKit listener, so nothing is
                // shown when no listener is registered.
                if (NimUIKit.getCheckUserBlacklistListener() != null) {
                    NimUIKit.getCheckUserBlacklistListener().onTxtOperationResult(context.getString(R.string.thanks_for_you));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                SingleToastUtil.showToast(msg);
                // For this one failure code the button is shown as claimed, but the local
                // extension is not written, so a later rebind reads the stored flag again.
                if (code == 1456) {
                    refreshView(true);
                }
            }
        });
    }

    private void updateLocalState(boolean status) {
        updateLocalState(message, status);
    }

    /**
     * Replaces the whole local extension with a single-entry map, so any other local keys on the
     * message are dropped; updateIMMessage then persists it.
     */
    private void updateLocalState(IMMessage target, boolean status) {
        HashMap<String, Object> localExtension = new HashMap<>();
        localExtension.put("status", status);
        target.setLocalExtension(localExtension);
        NIMClient.getService(MsgService.class).updateIMMessage(target);
    }

    /**
     * Both branches set selection, colour and text, so a recycled holder never keeps the other
     * state's styling. Example: status true gives a selected grey button reading "already
     * received"; false gives white "receive".
     */
    private void refreshView(boolean status) {
        if (status) {
            tvStatus.setSelected(true);
            tvStatus.setTextColor(0xFFA8A8A8);
            tvStatus.setText(context.getResources().getString(R.string.already_received));
        } else {
            tvStatus.setSelected(false);
            tvStatus.setTextColor(0xFFFFFFFF);
            tvStatus.setText(context.getResources().getString(R.string.receive));
        }
    }
}
