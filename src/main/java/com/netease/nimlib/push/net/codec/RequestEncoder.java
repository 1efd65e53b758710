/*
 * Converts outgoing request objects into byte buffers for the socket channel. Two request kinds
 * are accepted, and any other kind is rejected. Each accepted request is reduced to a header plus
 * a body buffer. That pair goes to the shared SocketClient, whose packRequest result supplies the
 * final bytes.
 */
package com.netease.nimlib.push.net.codec;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.ipc.model.IpcRequest;
import com.netease.nimlib.net.channel.codec.EncoderException;
import com.netease.nimlib.net.channel.codec.MessageEncoder;
import com.netease.nimlib.push.net.SocketClient;

import java.nio.ByteBuffer;

/**
 * 请求消息编码器
 */
public class RequestEncoder extends MessageEncoder<Object> {
    SocketClient client;

    public RequestEncoder(SocketClient client) {
        // Declaring Object as the handled type means the encoder receives any message, so the type
        // checks are done inside encode.
        super(Object.class);
        this.client = client;
    }

    @Override
    public ByteBuffer encode(Object msg) throws Exception {
        if (msg instanceof BizRequest) {
            BizRequest floodRequest = (BizRequest) msg;
            // Business requests take their body from the packer's accumulated buffer.
            BizRequest.Header header = new BizRequest.Header(floodRequest.getHeader(), floodRequest.getPacker().getBuffer());
            return client.packRequest(header).getBuffer();
        } else if (msg instanceof IpcRequest) {
            IpcRequest ipcRequest = (IpcRequest) msg;
            // IPC requests already carry a ready-made body.
            BizRequest.Header header = new BizRequest.Header(ipcRequest.getHeader(), ipcRequest.getBody());
            return client.packRequest(header).getBuffer();
        } else {
            // Any other type ends encoding with an EncoderException naming its class.
            throw new EncoderException("unsupport request type: " + msg.getClass().getName());
        }
    }
}
