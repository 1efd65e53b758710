/*
 * Abstract WebSocket frame that takes its opcode from the subclass and accepts every frame in
 * checkValidity.
 */
package unnamed;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public abstract class UncheckedFrame extends WebSocketFrame {
    public UncheckedFrame(Opcode opcode) {
        super(opcode);
    }

    // No frame-specific checks.
    @Override
    public void checkValidity() throws InvalidDataException {
    }
}
