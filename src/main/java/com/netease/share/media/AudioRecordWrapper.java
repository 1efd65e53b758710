/*
 * Records audio to a file path through an AudioRecord, running start and stop on its own
 * HandlerThread so the caller's thread is not blocked. Each startRecording builds a new
 * AudioRecord from the current codec, path, time limit and sample rate, so setters only affect
 * later starts. The start result is reported to the listener with that recording's session ID, and
 * onInfo drops events whose session is not the latest one.
 */
package com.netease.share.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;

import unnamed.SdkToggleTask;

public class AudioRecordWrapper implements OnInfoListener {
	private AudioRecord record;
	private OnInfoListener listener;
	private int codec;
	private String path;
	private int maxTime;
	private HandlerThread thread;
	private Handler handler;
	private Context context;
	private int maxSampleRateInHz;
	private int session;
  
	/**
	 * Starts the worker thread at once, and it runs until finalize. The codec is not range-checked
	 * here, only in setAudioCodec. The sample rate defaults to 44100.
	 */
	public AudioRecordWrapper(Context context, String path, int codec, int maxTime) throws NullPointerException {
		this.path = path;
		this.codec = codec;
		this.maxTime = maxTime;
		this.thread = new HandlerThread("record");
		this.thread.start();
	    this.handler = new Handler(this.thread.getLooper());
	    this.maxSampleRateInHz = 44100;
	    this.context = context;
	}
	  
	/**
	 * Uses codec 1, which is AudioCodec.AAC.
	 */
	public AudioRecordWrapper(Context context, String path, int maxTime) throws NullPointerException {
		this(context, path, 1, maxTime);
	}
  
	/**
	 * Uses codec 1 and Integer.MAX_VALUE as maxTime.
	 */
	public AudioRecordWrapper(Context context, String path) throws NullPointerException {
		this(context, path, 1, Integer.MAX_VALUE);
	}
	  
	/**
	 * Returns 0 until startRecording has run at least once.
	 */
	public int duration() {
		return this.record != null ? this.record.duration() : 0;
	}
	  
	@Override
	public void finalize() throws Throwable {
		this.thread.quit();
		super.finalize();
	}
	  
	public int getMaxAmplitude() {
		return this.record != null ? this.record.getMaxAmplitude() : 0;
	}
	  
	public void onInfo(int session, int arg1, int arg2) {
		if ((this.session == session) && (this.listener != null)) {
			this.listener.onInfo(session, arg1, arg2);
		}
	}
	  
	public void setAudioCodec(int codec) throws IllegalArgumentException {
		// Only 1 (AAC) and 2 (AMR) pass. For 3, the helper is called and the codec keeps its old
		// value.
		if ((codec < 1) || (codec > 2)) {
			SdkToggleTask.throwIllegalArgumentMessage("Invalid audio codec.");
			return;
		}
		this.codec = codec;
	}
	  
	public void setMaxSampleRateInHz(int maxSampleRateInHz) {
		this.maxSampleRateInHz = maxSampleRateInHz;
	}
	  
	public void setOnInfoListener(OnInfoListener listener) {
		this.listener = listener;
	}
	  
	public synchronized void startRecording() throws IllegalStateException, IOException, UnsatisfiedLinkError {
		this.record = new AudioRecord(this.context, this.path, this.codec, this.maxTime);
		this.record.setMaxSampleRateInHz(this.maxSampleRateInHz);
		this.session = this.record.getSessionId();
		// These locals pin the posted task to this recording and session, even if startRecording
		// runs again before the task does.
		final AudioRecord rec = this.record;
		final int session = this.session;
		this.handler.post(new Runnable() {
			public void run() {
				boolean succ = true;
				try {
					succ = rec.startRecording();
				} catch (Exception e) {
					e.printStackTrace();
					// After an exception the recording is stopped, and the listener is then told
					// MEDIA_RECORDER_INFO_ERROR (2).
					rec.stopRecording();
					succ = false;
				}
				if (AudioRecordWrapper.this.listener != null) {
					if (succ) {
						// A successful start sends MEDIA_RECORDER_INFO_STARTED (3) with extra 0.
						// The listener is read when the task runs, not when it was posted.
						AudioRecordWrapper.this.listener.onInfo(session, 3, 0);
					} else {
						AudioRecordWrapper.this.listener.onInfo(session, 2, 0);
					}
				}
			}
		});
	}
	  
	public synchronized void stopRecording() {
		// Before any startRecording, rec is null, and the resulting exception is caught and
		// printed on the worker thread.
		final AudioRecord rec = this.record;
		this.handler.post(new Runnable() {
			public void run() {
				try {
					rec.stopRecording();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
