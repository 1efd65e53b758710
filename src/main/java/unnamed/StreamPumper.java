/*
 * Background thread that copies one input stream of a shell session into a shared byte buffer.
 * Each chunk is written under session.writeLock, and threads waiting on session.lock are then
 * woken so they can read it. At end of stream a text marker is appended before the final wake-up,
 * and the thread ends.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StreamPumper extends Thread {

    public final ShellSession session;
    public final InputStream input;
    public final ByteArrayOutputStream output;

    public StreamPumper(ShellSession session, String name, InputStream input, ByteArrayOutputStream output) {
        super(name);
        this.session = session;
        this.input = input;
        this.output = output;
    }

    // Copies the stream into the shared buffer and wakes waiting readers; an EOF marker is appended at the end.
    @Override
    public final void run() {
        try {
            byte[] buffer = new byte[1024];
            // Reads of 0 bytes write nothing and wake no one, and the loop keeps going.
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    // The marker is written under the same writeLock as data, so it never
                    // interleaves with a chunk from another pumper on the same session.
                    synchronized (session.writeLock) {
                        byte[] bytes = ":RET=EOF".getBytes();
                        output.write(bytes);
                        output.flush();
                    }
                    // Waiters must hold session.lock to be woken, which is a different monitor
                    // from the one guarding the buffer.
                    synchronized (session.lock) {
                        session.lock.notifyAll();
                        return;
                    }
                }
                if (read > 0) {
                    synchronized (session.writeLock) {
                        output.write(buffer, 0, read);
                        output.flush();
                    }
                    synchronized (session.lock) {
                        session.lock.notifyAll();
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }
}
