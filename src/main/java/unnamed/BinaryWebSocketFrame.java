/*
 * WebSocket data frame whose no-argument constructor fixes the opcode to BINARY.
 */
package unnamed;

import org.java_websocket.enums.Opcode;

public final class BinaryWebSocketFrame extends WebSocketDataFrame {
    public BinaryWebSocketFrame() {
        super(Opcode.BINARY);
    }
}
