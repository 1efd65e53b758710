/*
 * Outbound-only pipeline context that acts as its own handler and turns pipeline operations into
 * calls on the underlying Channel. connect and write go straight to the channel, register goes
 * back to the pipeline, and exceptions pass to the previous context's handler when there is one.
 */
package com.netease.nimlib.net.c.pipeline;

import com.netease.nimlib.net.transport.Channel;
import com.netease.nimlib.net.transport.handler.ChannelHandlerInvoker;
import com.netease.nimlib.net.transport.handler.OutboundHandler;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

final class HeadContext extends PipelineContext implements OutboundHandler {

  public HeadContext(ChannelHandler pipeline) {
    // The handler argument supplies the pipeline. The flags mark this context outbound and not
    // inbound, so findOutbound can stop here but findInbound skips it.
    super(pipeline, "HeadContext", false, true);
  }

  private Channel unsafe() {
    return handler.getPipeline().getChannel();
  }

  @Override
  public void exceptionCaught(Throwable cause) {
    if (getPrev() != null && getPrev().handler() != null) {
      getPrev().handler().exceptionCaught(cause);
    }
  }

  @Override
  public boolean connect(SocketAddress address) throws Exception {
    return unsafe().connect(address);
  }

  @Override
  public void register(ChannelFuture future) {
    handler.getPipeline().register(future);
  }

  @Override
  public ChannelHandlerInvoker handler() {
    return this;
  }

  @Override
  public void handlerAdded(PipelineContext ctx) {

  }

  @Override
  public void write(Object msg, ChannelFuture promise) {
    if (msg instanceof ByteBuffer) {
      unsafe().write((ByteBuffer) msg, promise);
    } else {
      // Only ByteBuffer messages reach the channel. Anything else fails the promise and nothing is
      // written.
      promise.setFailure(new UnsupportedOperationException("Only ByteBuffer is supported"));
    }
  }
}
