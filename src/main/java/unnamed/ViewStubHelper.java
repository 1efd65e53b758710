package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class ViewStubHelper implements LifecycleEventListener {
    /**
     * 深度优先查找第一个匹配类型的子 View；先检查子 View 本身再递归，找不到返回 null。
     */
    public static View findViewByClass(ViewGroup container, Class captureClass) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (captureClass.isInstance(child)) {
                return (View) captureClass.cast(child);
            }
            if (child instanceof ViewGroup) {
                View inner = findViewByClass((ViewGroup) child, captureClass); // 递归查找
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    // kind 决定生命周期回调的行为：0 放置页面，1 销毁时移除回调，2 启动时执行动作，其余为 ViewStub 缓存
    public final int kind;
    public final Object target;
    public Object extra;

    /**
     * 缓存模式：target 为 ViewStub 到 View 的缓存，extra 保存当前生命周期宿主，宿主销毁时清空缓存。
     */
    public ViewStubHelper(androidx.lifecycle.LifecycleOwner lifecycle) {
        kind = 3;
        target = new HashMap<>();
        androidx.lifecycle.LifecycleOwner previous = (androidx.lifecycle.LifecycleOwner) this.extra;
        if (previous != null) {
            final Lifecycle lifecycle2 = previous.getLifecycle();
            if (lifecycle2 != null) {
                lifecycle2.removeObserver(this);
            }
        }
        this.extra = null;

        if (lifecycle != null) {
            this.extra = lifecycle;
            final Lifecycle lifecycle2 = lifecycle.getLifecycle();
            // 宿主已销毁时不注册观察者，也不保存宿主，避免永远收不到 ON_DESTROY。
            if (lifecycle2.getCurrentState() == Lifecycle.State.DESTROYED) {
                this.extra = null;
            } else {
                lifecycle2.addObserver(this);
            }
        }
    }

    public ViewStubHelper(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ViewStubHelper(PageFragmentAdapter adapter, PageViewHolder holder) {
        this.kind = 0;
        this.extra = adapter;
        this.target = holder;
    }

    /**
     * 解除观察并清空缓存；只适用于缓存模式，其他模式下 target 不是 HashMap，会抛出类型转换异常。
     */
    public void release() {
        androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) this.extra;
        if (owner != null) {
            final Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.extra = null;

        ((HashMap) target).clear();
    }

    /**
     * 返回 ViewStub 对应的 View：先查缓存，其次 inflate，最后在 targetLayout 中查找；类型不符时返回 null。
     */
    public View resolveStubView(ViewStub viewStub, Class viewClass, FrameLayout targetLayout) {
        HashMap cachedViews = (HashMap) target;
        View view = (View) cachedViews.get(viewStub);
        // 已经 Inflate 过
        if (viewClass.isInstance(view)) {
            return (View) viewClass.cast(view);
        }
        // ViewStub 仍有父布局说明尚未 inflate；inflate 后它会被替换而脱离父布局。
        if (viewStub.getParent() instanceof ViewGroup) {
            // 尚未执行 Inflate，动态处理
            view = viewStub.inflate();
            if (!viewClass.isInstance(view)) {
                Log.w("ViewStubHelper", "inflate type mismatch, expect=" + viewClass.getSimpleName() + " actual=" + ((view != null) ? view.getClass().getSimpleName() : null));
                return null;
            }

            final View result = (View) viewClass.cast(view);
            if (result != null) {
                cachedViews.put(viewStub, result);
                return result;
            }
        } else {
            // 已经 Inflate 过，从目标布局中查找
            View result;
            if (targetLayout == null) {
                result = null;
            } else {
                // 优先按 inflatedId 查找，id 缺失或类型不符时退回按类型遍历，可能取到同类型的其他 View。
                final int viewId = viewStub.getInflatedId();
                if (viewId != View.NO_ID) {
                    View found = targetLayout.findViewById(viewId);
                    if (viewClass.isInstance(found)) {
                        result = (View) viewClass.cast(found);
                    } else {
                        result = findViewByClass(targetLayout, viewClass);
                    }
                } else {
                    result = findViewByClass(targetLayout, viewClass);
                }
            }
            if (result != null) {
                cachedViews.put(viewStub, result);
                return result;
            }
        }
        return null;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                PageViewHolder holder = (PageViewHolder) target;
                PageFragmentAdapter adapter = (PageFragmentAdapter) extra;
                // 状态已保存时不能提交 Fragment 事务，保持观察，等下一个事件再试。
                if (!adapter.fragmentManager.isStateSaved()) {
                    source.getLifecycle().removeObserver(this);
                    View itemView = (FrameLayout) holder.itemView;
                    WeakHashMap weakViewMap = ViewCompatUtils.weakViewMap;
                    // 只有 item 已挂到窗口上时才放置页面；未挂载时观察者仍会被移除。
                    if (itemView.isAttachedToWindow()) {
                        adapter.placeFragment(holder);
                    }
                }
                return;
            }
            case 1:
                // 页面销毁时取消尚未执行的延迟任务，防止它在销毁后运行。
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((Handler) target).removeCallbacks((DelayedRunnable) extra);
                    source.getLifecycle().removeObserver(this);
                }
                return;
            case 2:
                // 只执行一次：先移除观察者再执行动作。
                if (event == Lifecycle.Event.ON_START) {
                    ((Lifecycle) target).removeObserver(this);
                    ((PendingStartAction) extra).execute();
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.release();
                }
                return;
        }
    }
}
