/*
 * A compound widget with a voice button and a delete view that records a voice clip while the
 * button is held, using the nimlib AudioRecorder in AAC with a 60-second limit. recordState goes
 * from 0 to 1 on a press, and to 2 after a clip of at least one second. Failure, cancel or a
 * too-short clip return it to 0, and only state 0 lets a press start a new recording. The current
 * recorder is kept both in audioRecorder and in the value slot of a static ActivityScrollListener
 * instance, which the release branch reads to complete the recording. Lifting the finger or a
 * cancelled gesture completes the recording, and the completion flag is true when the touch ended
 * outside the button.
 */
package com.caltevio.mobile.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.caltevio.mobile.R;

import java.io.File;

import unnamed.ActivityScrollListener;
import unnamed.RecordDeleteClickListener;
import unnamed.RecordCompletedListener;
import unnamed.ToastUtils;

public class AutoMatchRecordView extends ConstraintLayout implements View.OnTouchListener {
    private static final int STATE_IDLE = 0;
    public final DrawableTextView voiceButton;
    public final TextView deleteView;

    public ActivityScrollListener recordHolder;
    public AudioRecorder audioRecorder;
    public int recordState = STATE_IDLE;

    /**
     * Only recordState and toasts change in these callbacks; the ready, start and max-time events
     * do nothing.
     */
    public final IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // Integer division by 1000 means a length of 999 gives 0 and is rejected, while 1000
            // gives 1 and is kept.
            long time = audioLength / 1000;
            // Under one second the recording is discarded by resetting state to 0; its recorder is
            // released when the next press replaces it.
            if (time < 1) {
                recordState = 0;
                ToastUtils.show(1, "长按开始录制");
                ToastUtils.show(1, "语音时长不能少于1秒");
            } else {
                // State 2 stops any later press from starting a recording, since onTouch only
                // records from state 0.
                recordState = 2;
                ToastUtils.show(1, "录制完成");
                if (audioRecorder != null) {
                    audioRecorder.destroyAudioRecorder();
                    audioRecorder = null;
                }
            }
        }

        @Override
        public void onRecordFail() {
            recordState = 0;
        }

        @Override
        public void onRecordCancel() {
            recordState = 0;
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
        }
    };

    public AutoMatchRecordView(@NonNull Context context) {
        this(context, null);
    }

    public AutoMatchRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.layout_widget_record, this);
        this.voiceButton = findViewById(R.id.dt_voice);
        this.deleteView = findViewById(R.id.tv_delete);

        // This view handles the button's touches, and clicks on the delete view go to a
        // RecordDeleteClickListener holding this view.
        this.voiceButton.setOnTouchListener(this);
        this.deleteView.setOnClickListener(new RecordDeleteClickListener(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        // The shared holder instance stays set; its recorder slot and this view's references are cleared.
        if (recordHolder != null) {
            // The shared slot is cleared only while it still holds this view's recorder, so a
            // recorder stored there by another view is left alone.
            if (recordHolder.value == audioRecorder) {
                recordHolder.value = null;
            }
            recordHolder = null;
        }
        if (audioRecorder != null) {
            // A recording that is still running is completed with true before the recorder is
            // destroyed.
            if (audioRecorder.isRecording()) {
                audioRecorder.completeRecord(true);
            }
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }

        super.onDetachedFromWindow();
    }


    public String getNeedUploadFilePath() {
        return "";
    }

    public void setupAutoMatchRecordView(String audioUrl) {}

    public void setRecordCompletedListener(RecordCompletedListener recordCompletedListener) {}

    /*-------------------------------------- *** 录音 *** --------------------------------------*/

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press only records from state 0. In state 1 or 2 it falls through and is still
            // consumed by the final return.
            if (recordState == STATE_IDLE) {
                recordState = 1;
                ToastUtils.showToast(1, "开始录制");

                // The shared holder is created once with the argument 5, stored in the static
                // instance, and then cached in this view.
                ActivityScrollListener recordHolder = this.recordHolder;
                if (recordHolder == null) {
                    recordHolder = ActivityScrollListener.instance;
                    if (recordHolder == null) {
                        recordHolder = new ActivityScrollListener(5);
                        ActivityScrollListener.instance = recordHolder;
                    }
                    this.recordHolder = recordHolder;
                }
                // Any earlier recorder, such as one kept after a too-short clip, is destroyed
                // before the new one takes its place.
                if (audioRecorder != null) {
                    audioRecorder.destroyAudioRecorder();
                    audioRecorder = null;
                }
                // 统一录音格式为AAC，录音时长为60秒
                AudioRecorder recorder = new AudioRecorder(getContext(), RecordType.AAC, 60, recordCallback);
                recordHolder.value = recorder;
                audioRecorder = recorder;

                // Reading the slot back gives the recorder just stored, so recording starts at
                // once and the press is consumed.
                AudioRecorder current = (AudioRecorder) this.recordHolder.value;
                if (current != null) {
                    if (current.isRecording()) {
                        current.completeRecord(true);
                        current.destroyAudioRecorder();
                    }
                    current.startRecord();
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            ActivityScrollListener recordHolder = this.recordHolder;
            // 手指移出按钮区域时取消录音
            boolean cancel = isTouchOutside(v, event);

            if (recordHolder != null) {
                AudioRecorder recorder = (AudioRecorder) recordHolder.value;
                if (recorder != null && recorder.isRecording()) {
                    recorder.completeRecord(cancel);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves only refresh the hint toast, using the release-to-cancel text while the finger
            // is outside.
            ToastUtils.showToast(1, isTouchOutside(v, event) ? "松开手指，取消录制" : "手指上滑，取消录制");
            return true;
        } else {
            // Any other action is not consumed.
            return false;
        }

        return true;
    }

    /**
     * Outside means left of the view, right of the view, or more than 40 pixels above its top;
     * anywhere below the view still counts as inside. For a view whose top is at screen y 500, a
     * raw y of 455 is outside and 470 is inside.
     */
    public static boolean isTouchOutside(View v, MotionEvent event) {
        int[] l = {0, 0};
        v.getLocationOnScreen(l);
        if (event.getRawX() < l[0]
                || event.getRawX() > (l[0] + v.getWidth())
                || event.getRawY() < (l[1] - 40)) {
            return true;
        }

        return false;
    }
}
