// Stand-in for the NetEase IM SDK (not served): a voice recorder over android.media.MediaRecorder.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDurationSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean recording;
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxDurationSeconds);
                completeRecord(false);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds,
                         IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDurationSeconds = maxDurationSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        audioFile = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(audioFile, recordType);
        if (maxDurationSeconds > 0) {
            handler.postDelayed(maxTimeReached, maxDurationSeconds * 1000L);
        }
    }

    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxTimeReached);
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // A recorder stopped right after start has no data; reported below as a failure.
            length = 0;
        }
        release();
        if (cancel) {
            audioFile.delete();
            callback.onRecordCancel();
        } else if (length <= 0) {
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(audioFile, length, recordType);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public int getCurrentRecordMaxAmplitude() {
        return recorder != null && recording ? recorder.getMaxAmplitude() : 0;
    }

    public void destroyAudioRecorder() {
        if (recording) {
            completeRecord(true);
        }
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
