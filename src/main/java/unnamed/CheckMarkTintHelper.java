/*
 * Serves two unrelated jobs, and the constructor picks which one. Built with a CheckMarkTextView,
 * it applies a stored tint list and tint mode to the check mark. Built with an ExecutorHolder, it
 * drives a torch, publishing its state through an observable holder and keeping at most one
 * pending request. The shared fields mean each method only works on an instance made by the
 * matching constructor; otherwise its casts fail.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.camera.core.CameraControl$OperationCanceledException;

public final class CheckMarkTintHelper {
    public boolean torchEnabled;
    // Tint list of the check mark, or the torch state holder
    public Object tintListOrTorchState;
    // Tint mode of the check mark, or the pending torch completer
    public Object tintModeOrCompleter;
    public boolean hasTintListOrFlashUnit;
    public boolean hasTintModeOrIsActive;
    public final Object owner;

    public CheckMarkTintHelper(ExecutorHolder executorHolder, CameraCharacteristicsCache cameraCharacteristicsCache, androidx.camera.core.impl.utils.executor.b bVar) {
        this.owner = executorHolder;
        this.hasTintListOrFlashUnit = SafeCalls.check(new ClickDispatcher2(cameraCharacteristicsCache, 22));
        this.tintListOrTorchState = new ObjectWrapperBase(Integer.valueOf(0));
        executorHolder.addSessionListener(new TorchStateCallback(this));
    }

    public void applyCheckMarkTint() {
        CheckMarkTextView textView = (CheckMarkTextView) this.owner;
        Drawable checkMarkDrawable = textView.getCheckMarkDrawable();
        // Nothing to do without a check mark, or when neither a tint list nor a tint mode is set.
        if (checkMarkDrawable == null || (!this.hasTintListOrFlashUnit && !this.hasTintModeOrIsActive)) {
            return;
        }
        // mutate() gives this view its own drawable state, so tinting it does not change other
        // users of the same drawable.
        Drawable drawableMutate = checkMarkDrawable.mutate();
        if (this.hasTintListOrFlashUnit) {
            DrawableTints.setTintList(drawableMutate, (ColorStateList) this.tintListOrTorchState);
        }
        if (this.hasTintModeOrIsActive) {
            DrawableTints.setTintMode(drawableMutate, (PorterDuff.Mode) this.tintModeOrCompleter);
        }
        // Re-applying the view's drawable state lets a stateful tint list pick the colour for the
        // current state.
        if (drawableMutate.isStateful()) {
            drawableMutate.setState(textView.getDrawableState());
        }
        textView.setCheckMarkDrawable(drawableMutate);
    }

    public void enableTorch(androidx.concurrent.futures.b bVar, boolean z) {
        ObservableValue torchState = (ObjectWrapperBase) this.tintListOrTorchState;
        if (!this.hasTintListOrFlashUnit) {
            // Without a flash unit, an IllegalStateException is passed to bVar.d; a null bVar
            // means the call simply returns.
            if (bVar != null) {
                bVar.d(new IllegalStateException("No flash unit"));
                return;
            }
            return;
        }
        if (this.hasTintModeOrIsActive) {
            this.torchEnabled = z;
            ((ExecutorHolder) this.owner).enableTorchInternal(z);
            // Turning the torch on publishes 1 and off publishes 0; setValue is used on the main
            // thread and postValue from any other thread.
            Integer numValueOf = Integer.valueOf(z ? 1 : 0);
            if (MainThreadChecker.isMainThread()) {
                torchState.setValue(numValueOf);
            } else {
                torchState.postValue(numValueOf);
            }
            // Only one request stays pending: an earlier one is given an
            // OperationCanceledException before bVar takes its place.
            androidx.concurrent.futures.b bVar2 = (androidx.concurrent.futures.b) this.tintModeOrCompleter;
            if (bVar2 != null) {
                bVar2.d(new CameraControl$OperationCanceledException("There is a new enableTorch being set"));
            }
            this.tintModeOrCompleter = bVar;
            return;
        }
        // When not active, the state is forced back to 0 and the new request is cancelled;
        // enableTorchInternal is not called.
        Integer numValueOf2 = 0;
        if (MainThreadChecker.isMainThread()) {
            torchState.setValue(numValueOf2);
        } else {
            torchState.postValue(numValueOf2);
        }
        if (bVar != null) {
            bVar.d(new CameraControl$OperationCanceledException("Camera is not active."));
        }
    }

    public CheckMarkTintHelper(CheckMarkTextView textView) {
        this.tintListOrTorchState = null;
        this.tintModeOrCompleter = null;
        this.hasTintListOrFlashUnit = false;
        this.hasTintModeOrIsActive = false;
        this.owner = textView;
    }
}
