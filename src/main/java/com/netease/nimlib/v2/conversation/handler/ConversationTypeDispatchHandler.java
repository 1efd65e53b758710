/*
 * Routes successful event-subscription responses by command id to a reply shaped for that command.
 * That reply is a parsed publish result, a list of failed accounts, or null. Failures are answered
 * with null before the switch.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.response.subscribe.PublishEventResponse;
import com.netease.nimlib.v2.response.subscribe.SubscribeEventResponse;
import com.netease.nimlib.v2.response.subscribe.UnSubscribeEventResponse;
import com.netease.nimlib.v2.status.UserStatusConverter;

public class ConversationTypeDispatchHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        // Command 1 is cast to a publish response, 3 to a subscribe response, and both 4 and 5 to
        // an unsubscribe response. Each cast assumes the response class matches its command id.
        // Any other id gets no reply at all.
        byte type = response.getCommandId();
        switch (type) {
            case 1:
                handleTypeOne((PublishEventResponse) response);
                break;
            case 3:
                handleTypeThree((SubscribeEventResponse) response);
                break;
            case 4:
                handleTypeFour((UnSubscribeEventResponse) response);
                break;
            case 5:
                finish((UnSubscribeEventResponse) response);
                break;
            default:
                break;
        }
    }

    private void handleTypeOne(PublishEventResponse response) {
        // The publish response's raw property is parsed into a custom user-status publish result,
        // which becomes the reply payload.
        reply(response, UserStatusConverter.parseCustomUserStatusPublishResult(response.getProperty()));
    }

    private void handleTypeThree(SubscribeEventResponse response) {
        reply(response, response.getFailedAccounts());
    }

    private void handleTypeFour(UnSubscribeEventResponse response) {
        reply(response, response.getFailedAccounts());
    }

    private void finish(UnSubscribeEventResponse response) {
        reply(response, null);
    }
}
