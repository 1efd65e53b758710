package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import java.util.WeakHashMap;

/**
 * The other kinds of ViewStubHelper (0 to 2), moved here unchanged: library pieces
 * that no app code constructs (viewpager2's fragment adapter placing a page once its state may be
 * committed, a handler's delayed runnable removed on destroy, an action run once on start). Out of
 * the build; ViewStubHelper keeps the view-stub cache the room screens use.
 */
public final class ViewStubHelperLibraryParts implements LifecycleEventListener {
    // kind 决定生命周期回调的行为：0 放置页面，1 销毁时移除回调，2 启动时执行动作
    public final int kind;
    public final Object target;
    public Object extra;

    public ViewStubHelperLibraryParts(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ViewStubHelperLibraryParts(PageFragmentAdapter adapter, PageViewHolder holder) {
        this.kind = 0;
        this.extra = adapter;
        this.target = holder;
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
                    ((LifecycleTracker) target).removeObserver(this);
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
