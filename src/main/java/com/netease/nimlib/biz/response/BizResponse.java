/*
 * Base type for decoded server replies. Header, ack id and queue size arrive through setters, and
 * each subclass reads its own body fields in parse. Every status getter reads the header and falls
 * back to a fixed value (false, 0 or 500) when no header is set. RawResponse is a separate holder
 * for an undecoded header and body pair, with its own validity check.
 */
package com.netease.nimlib.biz.response;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;

import unnamed.StringConcatUtils;

/**
 * 服务器返回包的基本结构
 */
public abstract class BizResponse {

    protected PacketHeader header;

    protected int ackId;

    private int queueSize;

    private String description;

    private Object attachment;

    /**
     * Every subclass in this package returns null here rather than a reader.
     */
    public abstract PacketReader parse(PacketReader reader) throws Exception;

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public PacketHeader getHeader() {
        return this.header;
    }

    public int getAckId() {
        return this.ackId;
    }

    /**
     * True if the subclass reports compression or the header's resCode is 200; since isCompressed
     * is false in this class, this equals isOk unless a subclass overrides it.
     */
    public boolean isSuccessful() {
        return isCompressed() || isOk();
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isFlagged() {
        PacketHeader header = this.header;
        if (header != null) {
            return header.isFlagged();
        }
        return false;
    }

    /**
     * Compares resCode with 200, while isSuccess compares status with 0; the two methods read
     * different header fields.
     */
    public boolean isOk() {
        PacketHeader header = this.header;
        return header != null && header.getResCode() == 200;
    }

    public boolean isSuccess() {
        PacketHeader header = this.header;
        return header != null && header.getStatus() == 0;
    }

    /**
     * Returns the header status field, not resCode; getCode is the method that returns resCode.
     */
    public short getResultCode() {
        PacketHeader header = this.header;
        if (header != null) {
            return header.getStatus();
        }
        return 0;
    }

    public byte getType() {
        PacketHeader header = this.header;
        if (header != null) {
            return header.getCommandId();
        }
        return 0;
    }

    /**
     * With no header this reports 500, so a response without a header is never mistaken for code
     * 200.
     */
    public int getCode() {
        PacketHeader header = this.header;
        if (header != null) {
            return header.getResCode();
        }
        return 500;
    }

    public int getQueueSize() {
        return this.queueSize;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isSet() {
        PacketHeader header = this.header;
        if (header != null) {
            return header.isSet();
        }
        return false;
    }

    public Object getAttachment() {
        return this.attachment;
    }

    public void setAckId(int ackId) {
        this.ackId = ackId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        // Prints header, ackId and queueSize but leaves out description and attachment.
        return StringConcatUtils.appendAndBuild(new StringBuilder("Response{header=").append(this.header).append(", ackId=").append(this.ackId)
                .append(", queueSize="), this.queueSize, '}');
    }

    /**
     * Mutable holder for a header, its unparsed body reader and an ack id, all as public fields.
     */
    public static final class RawResponse {

        public PacketHeader header;

        public PacketReader body;

        public int ackId;

        // 包长不超过20MB，服务号在0..127之间，命令号与返回码非负
        public boolean isValid() {
            PacketHeader header = this.header;
            // A null header or a length above the limit fails before any other field is checked.
            // For example, serviceId 128 fails, while serviceId 37 with non-negative command and
            // code passes.
            if (header != null && header.getPacketLength() <= 20971520) {
                return header.getServiceId() >= 0 && header.getServiceId() <= 127 &&
                       header.getCommandId() >= 0 &&
                       header.getResCode() >= 0;
            }
            return false;
        }

        /**
         * Sets the ack id on source.copy() rather than on source itself; body stays null, and the
         * holder's own ackId field is left at 0. A null source gives null.
         */
        public static RawResponse create(PacketHeader source, int ackId) {
            if (source != null) {
                RawResponse rawResponse = new RawResponse();
                rawResponse.header = source.copy();
                rawResponse.header.setAckId(ackId);
                return rawResponse;
            }
            return null;
        }

        @Override
        public String toString() {
            return StringConcatUtils.appendAndBuild(new StringBuilder("Raw{header=").append(this.header).append(", body=").append(this.body)
                    .append(", ackId="), this.ackId, '}');
        }
    }
}
