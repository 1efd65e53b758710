/*
 * Base for V2 requests: its constructor calls setV2(true) on each subclass instance.
 */
package com.netease.nimlib.v2.message.request;

import com.netease.nimlib.biz.request.BizRequest;

public abstract class BaseRequest extends BizRequest {

    public BaseRequest() {
        setV2(true);
    }
}
