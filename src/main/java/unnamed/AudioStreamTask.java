/*
 * Runnable that carries one action code and applies it to a shared AudioStreamController. It can
 * stop or release the controller's AudioRecordStream, start recording, or dispatch the start. Stop
 * and release both clear the started flag and then, under the controller's lock, drop the active
 * and pending callbacks. Start dispatches only when the started flag flips from false to true.
 */
package unnamed;

import android.os.Build;

import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;

public final class AudioStreamTask implements Runnable {
   public final int action;
   public final AudioStreamController stream;

   public AudioStreamTask(AudioStreamController stream, int action) {
      this.action = action;
      this.stream = stream;
   }

   // 0 stops the stream, 1 starts it, 2 dispatches the start, anything else releases it.
   @Override
   public final void run() {
      int action = this.action;
      AudioStreamController stream = this.stream;
      switch (action) {
      case 0: {
         // Cleared first so that a later start action dispatches again.
         stream.started.set(false);
         AudioRecordStream recordStream = stream.recordStream;
         recordStream.prepare();
         // getAndSet lets only one stop act per recording session; a repeated stop finds the flag
         // false and skips audioRecord.stop().
         if (recordStream.isRecording.getAndSet(false)) {
            recordStream.audioRecord.stop();
            // Any recording state other than 1 after stop only logs a warning, and the stop
            // continues.
            if (recordStream.audioRecord.getRecordingState() != 1) {
               AppLog.warn("AudioStreamImpl",
                     "Failed to stop AudioRecord with state: " + recordStream.audioRecord.getRecordingState());
            }
            // When this quirk is registered, the stopped record is released and rebuilt from the
            // stored source and format, so the next start uses a new instance.
            if (QuirkRegistry.instance.get(AudioTimestampFramePositionIncorrectQuirk.class) != null) {
               recordStream.audioRecord.release();
               recordStream.audioRecord = AudioRecordStream.create(recordStream.audioSource, recordStream.audioFormat, null);
            }
         }
         synchronized (stream.lock) {
            stream.activeCallback = null;
            stream.pendingCallbacks.clear();
            return;
         }
      }
      case 1:
         try {
            stream.recordStream.startRecording();
            // Repeated starts dispatch once, since only the false-to-true transition reaches
            // dispatchStart.
            if (!stream.started.getAndSet(true)) {
               stream.dispatchStart();
            }
         } catch (AudioStream.AudioStreamException e) {
            // A failed start is reported, and the started flag keeps its old value because the
            // exception comes before getAndSet.
            FailureUtils.reportError(e);
         }
         return;
      case 2:
         stream.dispatchStart();
         return;
      default: {
         stream.started.set(false);
         AudioRecordStream recordStream = stream.recordStream;
         // isReleased makes a repeated release action skip releasing the record again.
         if (!recordStream.isReleased.getAndSet(true)) {
            // The effect is released only on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
               AudioEffectWrapper effect = recordStream.effect;
               if (effect != null) {
                  AudioEffectUtil.releaseEffect(recordStream.audioRecord, effect);
               }
            }
            recordStream.audioRecord.release();
         }
         synchronized (stream.lock) {
            stream.activeCallback = null;
            stream.pendingCallbacks.clear();
            return;
         }
      }
      }
   }
}
