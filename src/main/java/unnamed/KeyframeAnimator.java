/*
 * Tracks a progress value across a list of keyframes and turns it into an animated value.
 * setProgress clamps the new progress to the span from the first keyframe's start to the last
 * keyframe's end, finds the keyframe that contains it and notifies listeners. getCurrentValue then
 * maps that progress through the keyframe's interpolator and asks the subclass's getValue for the
 * result. The current keyframe, the span bounds and the last computed value are cached in fields,
 * so reads between progress changes skip list scans and recomputation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画关键帧控制器抽象类。
 * 用于管理关键帧动画的进度推进、插值计算、监听通知以及数值更新。
 * 不同的关键帧控制器需要实现具体的 getValue 方法。
 */
public abstract class KeyframeAnimator {
    
    // 监听关键帧变化的回调对象
    public final ArrayList listeners;
    
    // 是否离散模式：为 true 时不进行插值
    public boolean discrete;
    
    // 动画关键帧列表
    public final List keyframes;
    
    // 缓存上一次使用的关键帧
    public AnimationKeyframe previousKeyframe;
    
    // 缓存上一次计算后的值
    public Object previousValue;
    
    // 缓存上一次计算时的进度
    public float previousProgress;
    
    // 当前动画进度
    public float progress;
    
    // 优化用：缓存当前关键帧
    public AnimationKeyframe cachedKeyframe;
    
    // 数值回调对象；非空时不使用缓存的值
    public ViewBindingDelegate valueCallback;
    
    // 缓存开始时间点
    public float startProgress;
    
    // 缓存结束时间点
    public float endProgress;

    public KeyframeAnimator(List keyframes) {
        // Capacity 1 because most animators have a single listener.
        this.listeners = new ArrayList(1);
        this.discrete = false;
        this.progress = 0.0F;
        // -1 acts as a "not yet computed" marker for the previous progress and for the lazily
        // cached start and end bounds.
        this.previousProgress = -1.0F;
        this.previousValue = null;
        this.startProgress = -1.0F;
        this.endProgress = -1.0F;
        this.keyframes = keyframes;
    }

    /**
     * 添加进度监听器。
     */
    public final void addListener(KeyframeListener listener) {
        this.listeners.add(listener);
    }

    /**
     * 获取当前进度所在的关键帧。
     * 会缓存结果，避免反复遍历 keyframes。
     */
    public final AnimationKeyframe getCurrentKeyframe() {
        // 如果有缓存，直接尝试使用缓存
        if (this.cachedKeyframe != null) {
            float currentProgress = this.progress;
            // A keyframe covers the half-open range [start, end), so a progress equal to its end
            // misses the cache.
            if (currentProgress >= this.cachedKeyframe.getStartProgress() &&
                currentProgress < this.cachedKeyframe.getEndProgress()) {
                return this.cachedKeyframe;
            }
        }

        // 默认取最后一个关键帧
        AnimationKeyframe resultKeyframe = (AnimationKeyframe) MiscUtils.getFromEnd(1, this.keyframes);

        // 如果当前进度早于该关键帧的起点，倒序查找包含当前进度的关键帧
        if (this.progress < resultKeyframe.getStartProgress()) {
            // Backward scan for the frame that contains progress. With frames [0,0.5) and [0.5,1),
            // progress 0.3 skips index 1 and stops at index 0. If no frame matches, the loop ends
            // holding index 0.
            for (int i = this.keyframes.size() - 1; i >= 0; --i) {
                resultKeyframe = (AnimationKeyframe) this.keyframes.get(i);
                float currentProgress = this.progress;
                if (currentProgress >= resultKeyframe.getStartProgress() && currentProgress < resultKeyframe.getEndProgress()) {
                    break;
                }
            }
        }

        // The cache is refreshed on every miss, so the next call with progress in the same frame
        // returns at once.
        this.cachedKeyframe = resultKeyframe;
        return resultKeyframe;
    }

    public float getEndProgress() {
        if (this.endProgress == -1.0F) {
            // An empty list gives 1.0 as the end of the span.
            this.endProgress = this.keyframes.isEmpty() ? 1.0F : ((AnimationKeyframe) MiscUtils.getFromEnd(1, this.keyframes)).getEndProgress();
        }
        return this.endProgress;
    }

    /**
     * 获取经过 interpolator 插值的进度值。
     * 若该关键帧是 hold，则返回 0。
     */
    public final float getInterpolatedProgress() {
        AnimationKeyframe keyframe = this.getCurrentKeyframe();
        // Hold frames report 0 no matter where progress sits inside them, so their value stays
        // fixed.
        return keyframe.isHold() ? 0.0F :
            keyframe.interpolator.getInterpolation(this.getLinearProgress());
    }

    /**
     * 计算在当前关键帧内的线性进度值（0~1）。
     */
    public final float getLinearProgress() {
        if (!this.discrete) {
            AnimationKeyframe currentKeyframe = this.getCurrentKeyframe();
            if (!currentKeyframe.isHold()) {
                // Position inside the frame scaled to 0..1. For example, a frame from 0.5 to 1.0
                // at progress 0.75 gives 0.25/0.5 = 0.5.
                return (this.progress - currentKeyframe.getStartProgress()) /
                        (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
            }
        }

        // Discrete mode and hold frames both read as the frame's start.
        return 0.0F;
    }

    public final float getStartProgress() {
        if (this.startProgress == -1.0F) {
            // An empty list gives 0.0 as the start of the span.
            this.startProgress = this.keyframes.isEmpty() ? 0.0F :
                ((AnimationKeyframe) this.keyframes.get(0)).getStartProgress();
        }
        return this.startProgress;
    }

    /**
     * 获取当前进度对应的值。
     * 通过缓存优化避免重复插值计算。
     */
    public Object getCurrentValue() {
        AnimationKeyframe keyframe = this.getCurrentKeyframe();
        float progress = this.getInterpolatedProgress();

        // The memo is keyed on the frame's identity and on the interpolated progress. A non-null
        // valueCallback turns memoisation off, so getValue runs on every read.
        if (this.valueCallback == null &&
            keyframe == this.previousKeyframe &&
            previousProgress == progress) {
            return previousValue;
        }

        // previousKeyframe starts null, so the first call always computes. Both keys are stored
        // before getValue runs, so if getValue throws, a later call with the same keys returns the
        // old previousValue.
        this.previousKeyframe = keyframe;
        this.previousProgress = progress;
        
        // 获取插值后的最终值
        previousValue = this.getValue(keyframe, progress);
        return previousValue;
    }

    /**
     * 获取实际值，由子类实现。
     */
    public abstract Object getValue(AnimationKeyframe keyframe, float progress);

    /**
     * 通知所有监听器值已更新。
     */
    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((KeyframeListener) this.listeners.get(i)).onValueChanged();
        }
    }

    /**
     * 设置动画进度。
     * 会自动进行边界保护，进度变化时通知监听器。
     */
    public void setProgress(float progress) {
        // With no keyframes the call is ignored and progress stays where it was.
        if (!this.keyframes.isEmpty()) {
            // The old frame is read before progress changes, so the frame change can be detected
            // afterwards.
            AnimationKeyframe oldKeyframe = this.getCurrentKeyframe();

            // 限制 progress 在有效范围内
            if (progress < this.getStartProgress()) {
                // Clamps to the cached span. For example, with a span of 0..1, setProgress(1.4)
                // stores 1.0 and setProgress(-0.2) stores 0.0.
                progress = this.getStartProgress();
            } else if (progress > this.getEndProgress()) {
                progress = this.getEndProgress();
            }

            // Only a real change updates state. Setting the same value twice notifies once.
            if (progress != this.progress) {
                this.progress = progress;
                AnimationKeyframe newKeyframe = this.getCurrentKeyframe();
                
                // Moving within one hold frame leaves the value unchanged, so listeners are
                // skipped. Entering or leaving a frame, or moving inside a non-hold frame,
                // notifies them.
                if (oldKeyframe != newKeyframe || !newKeyframe.isHold()) {
                    notifyListeners();
                }
            }
        }
    }

    /**
     * 设置数值回调对象。
     */
    public final void setValueCallback(ViewBindingDelegate callback) {
        if (this.valueCallback != null) {
            this.valueCallback.getClass();
        }

        // A new callback also disables memoisation in getCurrentValue from the next read on.
        this.valueCallback = callback;
    }
}
