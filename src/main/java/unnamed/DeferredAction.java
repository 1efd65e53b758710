/*
 * Holds a code, a target object and a time in milliseconds, used in four ways picked by kind. Kind
 * 0 keeps nothing. Kinds 1 and 2 hold a room fragment for a later execute(). Kind 3 classifies a
 * camera-initialization exception. execute() sends kind 1 to RoomNavigator with the fragment's
 * host context. Any other kind casts the target to BaseRoomDetailFragment and asks its presenter
 * to request mic-up with the code and time.
 */
package unnamed;

import android.os.SystemClock;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraValidator;

import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;

/**
 * Room action or camera initialization state holding a code, a target and an elapsed time.
 */
public final class DeferredAction implements ActionTask {
    public final int kind;
    public int code;
    public Object target;
    public long elapsed;

    public DeferredAction(ActionOwner owner) {
        this.kind = 0;
        // getClass() is called only to force a null check on owner. Nothing from it is stored.
        owner.getClass();
    }

    public DeferredAction(AudioRoomDetailFragment audioRoomDetailFragment, int code, long elapsed) {
        this.kind = 1;
        this.target = audioRoomDetailFragment;
        this.code = code;
        this.elapsed = elapsed;
    }

    /**
     * The time comes before the code here, the reverse of the audio-fragment constructor, so
     * argument order matters at call sites.
     */
    public DeferredAction(BaseRoomDetailFragment baseRoomDetailFragment, long elapsed, int code) {
        this.kind = 2;
        this.target = baseRoomDetailFragment;
        this.elapsed = elapsed;
        this.code = code;
    }

    public DeferredAction(long waitStart, Exception exception) {
        this.kind = 3;
        // Elapsed time is measured on the monotonic clock. A wait that started at 10000 ms and
        // ends at 10250 ms stores 250.
        this.elapsed = SystemClock.elapsedRealtime() - waitStart;
        // An invalid camera id list is classed as code 2, and the exception itself becomes the
        // target.
        if (exception instanceof CameraValidator.CameraIdListIncorrectException) {
            this.code = 2;
            this.target = exception;
        } else if (exception instanceof InitializationException) {
            // An initialization failure is judged by its cause, or by the exception itself when it
            // has no cause. An unavailable camera gives 2, an illegal argument gives 1 and
            // anything else gives 0.
            Throwable target = exception.getCause();
            if (target == null) {
                target = exception;
            }
            this.target = target;
            if (target instanceof CameraUnavailableException) {
                this.code = 2;
            } else if (target instanceof IllegalArgumentException) {
                this.code = 1;
            } else {
                this.code = 0;
            }
        } else {
            // Any other exception gives code 0 and is kept unchanged.
            this.code = 0;
            this.target = exception;
        }
    }


    @Override
    public final void execute() {
        switch (kind) {
            case 1:
                // The target must be the audio fragment passed at construction, and its host
                // context goes to the navigator.
                RoomNavigator.handleAction(code, elapsed, ((AudioRoomDetailFragment) target).hostContext);
                break;
            default:
                ((RoomPresenter) ((BaseRoomDetailFragment) target).getMvpPresenter()).requestMicUp(code, elapsed);
                break;
        }
    }

}
