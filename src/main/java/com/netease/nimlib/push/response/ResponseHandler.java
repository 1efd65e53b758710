/*
 * Abstract base for responses that parse themselves, with no input buffer, through parseResponse
 * and that supply a LinkConfig through getConfig.
 */
package com.netease.nimlib.push.response;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.push.LinkConfig;
import com.netease.nimlib.push.packet.marshal.Unpack;

/**
 * 带自定义解析逻辑的响应基类
 */
public abstract class ResponseHandler extends BizResponse {

    /**
     * 自定义解析
     * @return 解析后的数据包
     */
    public abstract Unpack parseResponse();

    public abstract LinkConfig getConfig();
}
