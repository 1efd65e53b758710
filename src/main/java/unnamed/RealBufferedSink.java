/*
 * Wraps a Sink with an in-memory Buffer2 so that small writes are batched. Each write method
 * appends to buffer and then calls emitCompleteSegments, which forwards only the bytes in complete
 * segments. emit pushes everything buffered, flush does the same and then flushes the sink, and
 * close writes what remains before closing the sink. The write, emit and flush methods check the
 * closed flag and go to Failures.fail once it is set.
 */
package unnamed;

import java.nio.ByteBuffer;

import okio.ByteString;

public final class RealBufferedSink implements BufferedSink {
   /**
    * Downstream destination; bytes reach it only through emit, emitCompleteSegments, flush and
    * close.
    */
   public final Sink sink;
   /**
    * Bytes not yet handed to sink; buffer2 exposes it directly, so bytes added there wait for a
    * later write, emit, flush or close.
    */
   public final Buffer2 buffer;
   /**
    * Set only by close and never cleared.
    */
   public boolean closed;

   public RealBufferedSink(Sink sink) {
      this.sink = sink;
      this.buffer = new Buffer2();
   }

   @Override
   public long readAll(Source source) {
      long totalBytesRead = 0L;
      // Reads at most 8192 bytes per pass into buffer until -1. For a 20000-byte source that fills
      // each request, the passes bring 8192, 8192 and 3616 bytes, and the method returns 20000;
      // any bytes left in a partial segment stay buffered.
      long readCount = source.read2(this.buffer, 8192L);
      while (readCount != -1L) {
         totalBytesRead += readCount;
         this.emitCompleteSegments();
         readCount = source.read2(this.buffer, 8192L);
      }

      return totalBytesRead;
   }

   @Override
   public Buffer2 buffer2() {
      return this.buffer;
   }

   @Override
   public Timeout timeout() {
      return this.sink.timeout();
   }

   @Override
   public void close() {
      // A second close does nothing.
      if (!this.closed) {
         Throwable thrownFromClose = null;

         // Pending bytes are written before the sink closes, and the sink is closed even if that
         // write throws.
         try {
            Buffer2 buffer = this.buffer;
            if (buffer.size > 0L) {
               this.sink.write(buffer, buffer.size);
            }
         } catch (Throwable e) {
            thrownFromClose = e;
         }

         try {
            this.sink.close();
         } catch (Throwable e) {
            // The first failure wins; a close failure after a write failure is dropped.
            if (thrownFromClose == null) {
               thrownFromClose = e;
            }
         }

         // The flag is set before rethrowing, so a failed close is not attempted again.
         this.closed = true;
         if (thrownFromClose != null) {
            // sneakyThrow throws by itself, so this outer throw is never reached.
            throw sneakyThrow(thrownFromClose);
         }
      }
   }

   @Override
   public BufferedSink emit() {
      boolean isClosed = this.closed;
      if (!isClosed) {
         long byteCount = this.buffer.size;
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }
         return this;
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   public BufferedSink emitCompleteSegments() {
      boolean isClosed = this.closed;
      if (!isClosed) {
         // Only bytes in full segments are sent, so writes smaller than a segment accumulate in
         // buffer instead of each reaching the sink.
         long byteCount = this.buffer.completeSegmentByteCount();
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public void flush() {
      boolean isClosed = this.closed;
      if (!isClosed) {
         if (this.buffer.size > 0L) {
            this.sink.write(this.buffer, this.buffer.size);
         }

         // Buffered bytes go first and the sink is flushed after, so a flush carries everything
         // written before it.
         this.sink.flush();
      } else {
         Failures.fail("closed");
      }
   }

   @Override
   public boolean isOpen() {
      boolean open;
      if (!this.closed) {
         open = true;
      } else {
         open = false;
      }

      return open;
   }

   @Override
   public BufferedSink write(byte[] source) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.write(source, 0, source.length);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink write(int offset, int byteCount, byte[] source) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         // offset and byteCount come before the array here but after it in the buffer call.
         this.buffer.write(source, offset, byteCount);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public void write(Buffer2 source, long byteCount) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.write(source, byteCount);
         this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
      }
   }

   @Override
   public int write(ByteBuffer source) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         // Returns the number of bytes Buffer2 took from the ByteBuffer, not how many reached the
         // sink.
         int result = this.buffer.write(source);
         this.emitCompleteSegments();
         return result;
      } else {
         Failures.fail("closed");
         return 0;
      }
   }

   @Override
   public BufferedSink writeByte(int b) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeByte(b);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeByteString(ByteString byteString) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeByteString(byteString);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeDecimalLong(long v) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeDecimalLong(v);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeInt(int i) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeInt(i);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeIntLe(int i) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeInt(MainThreadHandler.reverseBytes(i));
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeHexadecimalUnsignedLong(long v) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeHexadecimalUnsignedLong(v);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeLongLe(long v) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeLong(MainThreadHandler.reverseBytes(v));
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeShort(int s) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeShort(s);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeUtf8(String string) {
      boolean isClosed = this.closed;
      if (!isClosed) {
         this.buffer.writeUtf8(string);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public String toString() {
      // Renders as buffer( followed by the sink's own toString and a closing parenthesis.
      StringBuilder sb = new StringBuilder();
      sb.append("buffer(");
      sb.append(this.sink);
      sb.append(')');
      return sb.toString();
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
