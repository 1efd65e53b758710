/*
 * Node of a doubly linked chain of pipeline contexts. Each context carries inbound and outbound
 * flags. Lookups walk the links from the current node, toward prev for inbound and toward next for
 * outbound, skipping nodes without the flag. They hand back the matching node's invoker, cast to
 * the inbound or outbound interface. The links are volatile, so a lookup on one thread sees
 * relinking done on another.
 */
package com.netease.nimlib.net.c.pipeline;

import com.netease.nimlib.net.transport.handler.ChannelHandlerInvoker;
import com.netease.nimlib.net.transport.handler.InboundHandlerContext;
import com.netease.nimlib.net.transport.handler.OutboundHandler;

/**
 * 频道上下文
 */
public abstract class PipelineContext {

    volatile PipelineContext next;               // 后一个
    volatile PipelineContext prev;               // 前一个

    protected ChannelHandler handler;             // 处理器

    private boolean inbound;                   // 是否是入站的
    private boolean outbound;                  // 是否是出站的

    /**
     * The name argument is not stored.
     */
    public PipelineContext(ChannelHandler handler, String name, boolean inbound, boolean outbound) {
        this.handler = handler;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    public abstract ChannelHandlerInvoker handler();

    public PipelineContext getNext() {
        return next;
    }

    public PipelineContext getPrev() {
        return prev;
    }

    public PipelineContext findInbound() {
        PipelineContext context = this;
        // The walk starts at prev, so the current context is never returned. If A.prev is B, which
        // is not inbound, and B.prev is C, which is inbound, A.findInbound returns C. It returns
        // null when the chain ends first.
        do {
            context = context.getPrev();
            if (context == null) {
                break;
            }
        } while (!context.isInbound());
        return context;
    }

    public PipelineContext findOutbound() {
        PipelineContext context = this;
        do {
            context = context.getNext();
            if (context == null) {
                break;
            }
        } while (!context.isOutbound());
        return context;
    }


    public InboundHandlerContext getInboundHandler() {
        PipelineContext context = findInbound();
        if (context == null) {
            return null;
        }
        // The cast assumes that every inbound-flagged context's invoker implements
        // InboundHandlerContext; otherwise it throws ClassCastException.
        return (InboundHandlerContext) context.handler();
    }

    public OutboundHandler getOutboundHandler() {
        PipelineContext context = findOutbound();
        if (context == null) {
            return null;
        }
        return (OutboundHandler) context.handler();
    }

    public boolean isInbound() {
        return inbound;
    }

    public boolean isOutbound() {
        return outbound;
    }

    public ChannelPipeline getPipeline() {
        return handler.getPipeline();
    }
}
