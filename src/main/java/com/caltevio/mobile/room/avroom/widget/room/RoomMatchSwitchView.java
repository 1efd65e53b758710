/*
 * Holds two match switches inflated from match_switch and reports switch changes to the server.
 * The view starts hidden. The static requestMatchSwitch$default builds a request with the user's
 * uid and ticket plus whichever of the two flags is given. It sends the request through
 * RoomApi.updateRoomMatch. On success it sets the matching switch to the value that was sent; on
 * failure it shows the server's message in a toast.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.bean.RoomMatchUpdateInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;

import unnamed.AppLog;
import unnamed.CacheHolder;
import unnamed.ToastUtils;
import unnamed.ParamsFactory;
import unnamed.RoomApi;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.MatchSwitchBinding;

public final class RoomMatchSwitchView extends ConstraintLayout {


    /**
     * View binding for the inflated match_switch layout; onSuccess updates autoIdalSwitch and
     * advMatchSwitch through it.
     */
    public final MatchSwitchBinding binding;

    public RoomMatchSwitchView(Context context) {
        this(context, null);
    }

    public RoomMatchSwitchView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomMatchSwitchView(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        // Inflated with attachToRoot false and added explicitly, so the binding is built from the
        // inflated root itself.
        View view = LayoutInflater.from(context).inflate(R.layout.match_switch, this, false);
        addView(view);
        MatchSwitchBinding bind = MatchSwitchBinding.bind(view);
        binding = bind;

        // Starts as GONE; nothing in this view makes it visible.
        setVisibility(View.GONE);

        AppLog.register(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Kotlin-style default-argument bridge: bit 1 of the mask drops the first flag and bit 2 drops
     * the second. Example: a mask of 3 sends neither flag, only uid and ticket.
     */
    public static void requestMatchSwitch$default(RoomMatchSwitchView roomMatchSwitchView,
            Boolean bool, Boolean bool2, int i) {
        if ((i & 1) != 0) {
            bool = null;
        }
        if ((i & 2) != 0) {
            bool2 = null;
        }
        ArrayMap<String, String> params = ParamsFactory.create();
        ArrayMap map = CacheHolder.instances;
        // putUid is given the params map and the key "uid", and the ticket is then read from the
        // object it returns.
        String ticket = StringUtils.putUid(ServiceLocator.locate(IAuthCore.class), params, "uid", IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        // Flags go as the strings "true" or "false", and a null flag is left out of the request.
        if (bool != null) {
            params.put("match", String.valueOf(bool.booleanValue()));
        }
        if (bool2 != null) {
            params.put("advMatch", String.valueOf(bool2.booleanValue()));
        }
        // Once the server has the flags the switches show them; a refusal is told and the
        // switches stay as they were.
        final Boolean match = bool;
        // Effectively-final copies of the possibly-cleared flags, so the callback reflects exactly
        // what was sent.
        final Boolean advMatch = bool2;
        RxNet.get().getService(RoomApi.class).updateRoomMatch(params).enqueue(new OnRetrofitCallback<RoomMatchUpdateInfo>() {
            @Override
            public void onSuccess(RoomMatchUpdateInfo response, String message) {
                // Only the switches for flags actually sent are updated; the other switch keeps
                // its state.
                if (match != null) {
                    roomMatchSwitchView.binding.autoIdalSwitch.setChecked(match);
                }
                if (advMatch != null) {
                    roomMatchSwitchView.binding.advMatchSwitch.setChecked(advMatch);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The server's failure message is shown as is; the code is not used.
                ToastUtils.showToast(0, message);
            }
        });
    }


}
