/*
 * Carries a request or response across Binder as a Parcelable, cutting a large body into chunks of
 * at most 120 KiB that share one packetId. The sender calls split, which stores the body length in
 * totalLength on the source and builds extra chunks that view the same body through duplicate
 * buffers at successive offsets; each chunk is then parceled by PacketCodec.write. On the
 * receiving side CREATOR passes every parcel to PacketCodec.receive. receive parks the first chunk
 * of an incomplete body in a static SparseArray and appends later chunks in arrival order. It
 * returns the whole request only once the body is full and returns null for every partial chunk.
 */
package com.netease.nimlib.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binder IPC专用报文数据结构，对body做分包传输
 * <p>
 * {@code PacketCodec#splitPacket}用于写端分包，{@code PacketCodec#receive}用于读端接收并重组<br>
 * 每段body不超过{@code IpcRequest#MAX_PACKET_SIZE}，同一请求的各段共享{@code IpcRequest#packetId}
 */
public class IpcRequest implements Parcelable {

    /**
     * Per-chunk body limit of 122880 bytes; a 300000-byte body splits into chunks of 122880,
     * 122880 and 54240.
     */
    private static final int MAX_PACKET_SIZE = 120 * 1024;

    public static final class IdGenerator {
        /**
         * incrementAndGet makes the first id 1 and keeps ids distinct across threads in this
         * process.
         */
        private static AtomicInteger counter = new AtomicInteger(0);

        public static int next() {
            return counter.incrementAndGet();
        }
    }

    public static class PacketCodec {

        /**
         * Holds first chunks whose body is still incomplete, keyed by packetId, until receive
         * appends the remaining chunks; being static, it is shared by every receive call.
         */
        private static SparseArray<IpcRequest> storage = new SparseArray<>();

        /**
         * 写ipc请求
         *
         * @param dest 发送包
         * @param src  数据实体
         */
        public static void write(Parcel dest, IpcRequest src) {
            // The field order here must match read exactly: id, type, three times, flag, header,
            // totalLength, body chunk, finished flag.
            dest.writeInt(src.packetId);
            dest.writeInt(getType(src));

            dest.writeLong(getSendTime(src));
            dest.writeLong(getReplyTime(src));
            dest.writeLong(getRetryTime(src));
            dest.writeByte(getFlag(src));

            // 写协议头
            if (getHeader(src) != null && getHeader(src).remaining() > 0) {
                // This length int only tells read whether a header follows; writeByteArray adds
                // its own length prefix, which createByteArray consumes on the other side.
                dest.writeInt(getHeader(src).limit());
                dest.writeByteArray(getHeader(src).array(), 0, getHeader(src).limit());
            } else {
                dest.writeInt(0);
            }

            // 写body总长度
            dest.writeInt(getTotalLength(src));

            // 写body
            if (getBody(src).remaining() > 0) {
                // Writes from the current position without moving it, so the source buffer is left
                // unchanged; a continuation chunk's position was set by splitPacket to its own
                // offset, and the min caps the write at one chunk.
                int writeLength = Math.min(getBody(src).remaining(), MAX_PACKET_SIZE);
                dest.writeInt(writeLength);
                dest.writeByteArray(getBody(src).array(), getBody(src).position(), writeLength);
            } else {
                dest.writeInt(0);
            }

            // 写是否结束标志
            dest.writeInt(isFinished(src) ? 1 : 0);
        }

        /**
         * 读ipc请求
         *
         * @param source 接收包
         * @return 返回数据实体
         */
        public static IpcRequest read(Parcel source) {
            IpcRequest packet = new IpcRequest();

            packet.packetId = source.readInt();
            setType(packet, source.readInt());

            setSendTime(packet, source.readLong());
            setReplyTime(packet, source.readLong());
            setRetryTime(packet, source.readLong());
            setFlag(packet, source.readByte());

            // A zero length means no header, as on continuation chunks, and header then stays
            // null.
            if (source.readInt() > 0) {
                setHeader(packet, ByteBuffer.wrap(source.createByteArray()));
            }

            // 读body总长度
            setTotalLength(packet, source.readInt());

            // 读body
            int bodyLength = source.readInt();
            if (bodyLength > 0) {
                byte[] bytes = source.createByteArray();
                // A positive totalLength marks a first chunk. If that chunk already holds the
                // whole body, the bytes are wrapped with position at the end. Otherwise a buffer
                // of the full size is allocated and this chunk is copied in, leaving position at
                // bodyLength for the next append; total 300000 with a 122880-byte chunk gives
                // position 122880 of capacity 300000.
                if (getTotalLength(packet) > 0) {
                    if (getTotalLength(packet) == bodyLength) {
                        setBody(packet, ByteBuffer.wrap(bytes));
                        ((Buffer) getBody(packet)).position(bodyLength);
                    } else {
                        setBody(packet, ByteBuffer.allocate(getTotalLength(packet)));
                        getBody(packet).put(bytes);
                    }
                } else {
                    // A continuation chunk has totalLength 0; its bytes are wrapped at position 0
                    // so receive can append all of them to the first chunk.
                    setBody(packet, ByteBuffer.wrap(bytes, 0, bodyLength));
                }
            } else {
                // An empty body gets capacity 0, which isBodyComplete treats as complete.
                setBody(packet, ByteBuffer.allocate(0));
            }

            // 读是否结束标志
            setFinished(packet, source.readInt() > 0);

            return packet;
        }

        /**
         * Complete means either an empty body or a first chunk whose write position has reached
         * totalLength; a continuation chunk, with totalLength 0, never counts as complete on its
         * own.
         */
        private static boolean isBodyComplete(IpcRequest packet) {
            return getBody(packet).capacity() == 0
                    || (getTotalLength(packet) > 0 && getBody(packet).position() == getTotalLength(packet));
        }

        /**
         * 接受并将分段报文重组
         *
         * @param source 接收包
         * @return 重组实体
         */
        public static IpcRequest receive(Parcel source) {
            IpcRequest packet = read(source);
            if (isBodyComplete(packet)) {
                return packet;
            }
            // An incomplete first chunk becomes the base for its packetId; another first chunk
            // with the same id would replace it.
            if (getTotalLength(packet) > 0) {
                storage.put(packet.packetId, packet);
                return null;
            }

            // A continuation chunk with no stored base is dropped, so chunks must arrive after
            // their first chunk.
            IpcRequest packetBase = storage.get(packet.packetId);
            if (packetBase == null) {
                return null;
            }

            // Appends at the base's position, so continuation chunks must arrive in send order;
            // put throws BufferOverflowException if they carry more bytes than totalLength leaves
            // room for.
            getBody(packetBase).put(getBody(packet));
            if (isBodyComplete(packetBase)) {
                storage.remove(packetBase.packetId);
                return packetBase;
            }

            return null;
        }

        /**
         * 拆分大body数据
         *
         * @param src 原始实体
         * @return 拆分为多段的实体列表
         */
        public static List<IpcRequest> splitPacket(IpcRequest src) {
            // totalLength is set on the source itself, so the first chunk carries the full size
            // that receive needs to allocate its buffer.
            setTotalLength(src, hasRemaining(src));
            // Ceiling division: 300000 bytes gives 299999 / 122880 + 1 = 3, and an empty body
            // gives -1 / 122880 + 1 = 1 because integer division truncates toward zero.
            int splitCount = (getTotalLength(src) - 1) / MAX_PACKET_SIZE + 1;
            ArrayList<IpcRequest> list = new ArrayList<>(splitCount);
            list.add(src);

            for (int i = 1; i < splitCount; i++) {
                IpcRequest packet = new IpcRequest();
                packet.packetId = src.packetId;

                setType(packet, getType(src));
                setSendTime(packet, getSendTime(src));
                setReplyTime(packet, getReplyTime(src));
                setRetryTime(packet, getRetryTime(src));
                setFlag(packet, getFlag(src));

                // duplicate shares the bytes but has its own position, so each chunk reads from
                // offset i * 122880 past the source position without copying; header and
                // totalLength stay unset, which marks it as a continuation.
                setBody(packet, getBody(src).duplicate());
                ((Buffer) getBody(packet)).position(
                        getBody(src).position() + i * MAX_PACKET_SIZE);
                setFinished(packet, isFinished(src));
                list.add(packet);
            }

            return list;
        }
    }

    public int packetId;

    private int type;

    private byte flag;

    private ByteBuffer header;

    private ByteBuffer body;

    private int totalLength;

    private long sendTime;

    private long replyTime;

    private long retryTime;

    private boolean finished;

    private IpcRequest() {
    }

    /**
     * sendTime, replyTime, retryTime and flag stay 0 on this path; a missing packed body becomes
     * an empty buffer.
     */
    public IpcRequest(BizRequest bizRequest) throws Exception {
        packetId = IdGenerator.next();

        com.netease.nimlib.push.packet.codec.PackBuffer h = new com.netease.nimlib.push.packet.codec.PackBuffer();
        bizRequest.getHeader().writeTo(h);
        header = h.getBuffer();
        com.netease.nimlib.push.packet.codec.PackBuffer b = bizRequest.packBody();
        body = b != null ? b.getBuffer() :
                ByteBuffer.allocate(0);
        type = bizRequest.getType();
        finished = bizRequest.isFinished();
    }

    /**
     * finished stays false on this path; timing fields and flag are copied from the response
     * header, the flag as 1 or 0.
     */
    public IpcRequest(BizResponse.Packet bizResponse) {
        packetId = IdGenerator.next();

        com.netease.nimlib.push.packet.codec.PackBuffer h = new com.netease.nimlib.push.packet.codec.PackBuffer();
        bizResponse.header.writeTo(h);
        header = h.getBuffer();
        com.netease.nimlib.push.packet.codec.UnpackBuffer b = bizResponse.body;
        body = b != null ? b.getBuffer() :
                ByteBuffer.allocate(0);
        type = bizResponse.type;

        sendTime = bizResponse.header.getSendTime();
        replyTime = bizResponse.header.getReplyTime();
        retryTime = bizResponse.header.getRetryTime();
        flag = (byte) (bizResponse.header.isFlagged() ? 1 : 0);
    }

    private int remainingBody() {
        return body.remaining();
    }

    public void setBodyFrom(com.netease.nimlib.push.packet.codec.PackBuffer buffer) {
        this.body = buffer != null ?
                buffer.getBuffer() : ByteBuffer.allocate(0);
    }

    public com.netease.nimlib.push.packet.PacketHeader toPacket() {
        if (header != null) {
            com.netease.nimlib.push.packet.PacketHeader packet = new com.netease.nimlib.push.packet.PacketHeader();
            packet.readFrom(new com.netease.nimlib.push.packet.codec.UnpackBuffer(header));
            return packet;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PacketCodec.write(dest, this);
    }

    public static final Parcelable.Creator<IpcRequest> CREATOR = new Parcelable.Creator<IpcRequest>() {
        @Override
        public IpcRequest createFromParcel(Parcel source) {
            IpcRequest packet = PacketCodec.receive(source);
            // receive leaves the position at the end of the body, so flip sets the limit to the
            // bytes written and the position to 0, ready for reading; a null from a partial chunk
            // is passed through.
            if (packet != null) {
                ((Buffer) getBody(packet)).flip();
            }
            return packet;
        }

        @Override
        public IpcRequest[] newArray(int size) {
            return new IpcRequest[size];
        }
    };

    public boolean isFinishedFlag() {
        return finished;
    }

    public int getTypeValue() {
        return type;
    }

    public long getSendTimeValue() {
        return sendTime;
    }

    public long getReplyTimeValue() {
        return replyTime;
    }

    public long getRetryTimeValue() {
        return retryTime;
    }

    public byte getFlagValue() {
        return flag;
    }

    public ByteBuffer getBody() {
        return body;
    }

    private static ByteBuffer setBody(IpcRequest packet, ByteBuffer body) {
        return packet.body = body;
    }

    private static int setTotalLength(IpcRequest packet, int totalLength) {
        return packet.totalLength = totalLength;
    }

    private static int getTotalLength(IpcRequest packet) {
        return packet.totalLength;
    }

    private static boolean setFinished(IpcRequest packet, boolean finished) {
        return packet.finished = finished;
    }

    private static boolean isFinished(IpcRequest packet) {
        return packet.finished;
    }

    private static ByteBuffer getHeader(IpcRequest packet) {
        return packet.header;
    }

    private static ByteBuffer setHeader(IpcRequest packet, ByteBuffer header) {
        return packet.header = header;
    }

    private static ByteBuffer getBody(IpcRequest packet) {
        return packet.body;
    }

    private static int setType(IpcRequest packet, int type) {
        return packet.type = type;
    }

    private static int getType(IpcRequest packet) {
        return packet.type;
    }

    private static byte setFlag(IpcRequest packet, byte flag) {
        return packet.flag = flag;
    }

    private static byte getFlag(IpcRequest packet) {
        return packet.flag;
    }

    private static long setSendTime(IpcRequest packet, long sendTime) {
        return packet.sendTime = sendTime;
    }

    private static long getSendTime(IpcRequest packet) {
        return packet.sendTime;
    }

    private static long setReplyTime(IpcRequest packet, long replyTime) {
        return packet.replyTime = replyTime;
    }

    private static long getReplyTime(IpcRequest packet) {
        return packet.replyTime;
    }

    private static long setRetryTime(IpcRequest packet, long retryTime) {
        return packet.retryTime = retryTime;
    }

    private static long getRetryTime(IpcRequest packet) {
        return packet.retryTime;
    }

    private static int hasRemaining(IpcRequest packet) {
        return packet.remainingBody();
    }

    public List<IpcRequest> split() {
        return PacketCodec.splitPacket(this);
    }

}
