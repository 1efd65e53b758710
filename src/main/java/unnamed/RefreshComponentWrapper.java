/*
 * Wraps any View as a refresh header or footer for SmartRefreshLayout. When the view itself
 * implements BaseListener, most callbacks are forwarded to it. Otherwise they do nothing, except
 * that footer movement copies the view's layout background color into the layout, and the spinner
 * style is worked out from the layout params. When a footer wraps a header, or a header wraps a
 * footer, the constructor can flip the view, and onStateChanged converts states so the wrapped
 * component sees its own kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshComponentWrapper extends RelativeLayout implements BaseListener {
    public BaseListener wrappedComponent;
    public View view;
    /**
     * Caches the spinner style once it is worked out; a non-null value here wins over every other
     * source in getSpinnerStyle.
     */
    public LoadMode spinnerStyleOverride;

    public RefreshComponentWrapper(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public RefreshComponentWrapper(View view) {
        super(view.getContext(), null, 0);
        // A view that does not implement BaseListener leaves wrappedComponent null, so the
        // forwarding methods fall back to their no-op paths.
        this.wrappedComponent = view instanceof BaseListener ? (BaseListener) view : null;
        this.view = view;
        // A header reused as a footer, or a footer reused as a header, is mirrored vertically with
        // scaleY -1 when its spinner style is PULL_UP.
        if ((this instanceof RefreshFooter) && (this.wrappedComponent instanceof RefreshHeader) && this.wrappedComponent.getSpinnerStyle() == LoadMode.PULL_UP) {
            this.wrappedComponent.getView().setScaleY(-1.0f);
        } else if ((this instanceof RefreshHeader) && (this.wrappedComponent instanceof RefreshFooter) && ((RefreshComponentWrapper) this.wrappedComponent).getSpinnerStyle() == LoadMode.PULL_UP) {
            ((RefreshComponentWrapper) this.wrappedComponent).getView().setScaleY(-1.0f);
        }
    }

    @Override // unnamed.BaseListener
    public void onHeaderMoving(SmartRefreshLayout smartRefreshLayout, int i, int i2) {
        // The self check stops a component that wraps itself from forwarding calls in an endless
        // loop.
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        this.wrappedComponent.onHeaderMoving(smartRefreshLayout, i, i2);
    }

    @Override // unnamed.BaseListener
    public void onFooterMoving(ActivityCallbackHolder activityCallbackHolder, int i, int i2) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            // With nothing to forward to, this copies backgroundColor from SmartLayoutParams onto
            // the SmartRefreshLayout taken from activityCallbackHolder.target. It creates g1 when
            // that is missing and the color is not 0, then stores the color in m1 if this equals
            // d1, or in n1 if it equals e1.
            if (this.view != null) {
                ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                if (layoutParams instanceof SmartLayoutParams) {
                    int color = ((SmartLayoutParams) layoutParams).backgroundColor;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) activityCallbackHolder.target;
                    if (smartRefreshLayout.g1 == null && color != 0) {
                        smartRefreshLayout.g1 = new Paint();
                    }
                    // equals matches by view, so a different wrapper around the same view as d1 or
                    // e1 also counts.
                    if (equals(smartRefreshLayout.d1)) {
                        smartRefreshLayout.m1 = color;
                        return;
                    } else if (equals(smartRefreshLayout.e1)) {
                        smartRefreshLayout.n1 = color;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        }
        this.wrappedComponent.onFooterMoving(activityCallbackHolder, i, i2);
    }

    @Override // unnamed.BaseListener
    public void onHeaderReleased(int i, int i2, int i3, float f, boolean z) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        this.wrappedComponent.onHeaderReleased(i, i2, i3, f, z);
    }

    @Override // unnamed.BaseListener
    public void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshState refreshState, RefreshState refreshState2) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        // States are translated to the wrapped component's side; for example, when a footer wraps
        // a header, a footer state is passed on as its toHeader counterpart.
        if ((this instanceof RefreshFooter) && (this.wrappedComponent instanceof RefreshHeader)) {
            if (refreshState.isFooter) {
                refreshState = refreshState.toHeader();
            }
            if (refreshState2.isFooter) {
                refreshState2 = refreshState2.toHeader();
            }
        } else if ((this instanceof RefreshHeader) && (this.wrappedComponent instanceof RefreshFooter)) {
            if (refreshState.isHeader) {
                refreshState = refreshState.toFooter();
            }
            if (refreshState2.isHeader) {
                refreshState2 = refreshState2.toFooter();
            }
        }
        this.wrappedComponent.onStateChanged(smartRefreshLayout, refreshState, refreshState2);
    }

    @Override // unnamed.BaseListener
    public int onFinish(SmartRefreshLayout smartRefreshLayout, boolean z) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return 0;
        }
        return this.wrappedComponent.onFinish(smartRefreshLayout, z);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two components are equal when they are the same object or return the same view from
        // getView.
        return this == obj || ((obj instanceof BaseListener) && getView() == ((BaseListener) obj).getView());
    }

    @Override // unnamed.BaseListener
    public void setPrimaryColors(int... iArr) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        this.wrappedComponent.setPrimaryColors(iArr);
    }

    public final boolean isReboundAllowed(boolean z) {
        // True only when the wrapped component is a RefreshFooter whose own isReboundAllowed also
        // returns true.
        return (this.wrappedComponent instanceof RefreshFooter) && ((RefreshComponentWrapper) (RefreshFooter) this.wrappedComponent).isReboundAllowed(z);
    }

    @Override // unnamed.BaseListener
    @NonNull
    public LoadMode getSpinnerStyle() {
        // Lookup order is the cached value, then the wrapped component's style (which is not
        // cached), then spinnerStyle from the layout params, then a height check, and finally
        // NONE.
        if (this.spinnerStyleOverride != null) {
            return this.spinnerStyleOverride;
        }
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            return this.wrappedComponent.getSpinnerStyle();
        }
        if (this.view != null) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams instanceof SmartLayoutParams) {
                this.spinnerStyleOverride = ((SmartLayoutParams) layoutParams).spinnerStyle;
                if (this.spinnerStyleOverride != null) {
                    return this.spinnerStyleOverride;
                }
            }
            // A height of 0 or -1 (MATCH_PARENT) selects the first of the first five
            // LoadMode.VALUES entries with autoLoad set; if none has it, the code falls through to
            // NONE.
            if (layoutParams != null && (layoutParams.height == 0 || layoutParams.height == -1)) {
                for (int i = 0; i < 5; i++) {
                    LoadMode loadMode = LoadMode.VALUES[i];
                    if (loadMode.autoLoad) {
                        this.spinnerStyleOverride = loadMode;
                        return loadMode;
                    }
                }
            }
        }
        // Once NONE is stored, later calls return it even if the layout params change.
        this.spinnerStyleOverride = LoadMode.NONE;
        return this.spinnerStyleOverride;
    }

    @Override // unnamed.BaseListener
    @NonNull
    public View getView() {
        return this.view == null ? this : this.view;
    }

    public final boolean isWrappingNested() {
        // Returns the answer of the wrapped wrapper, recursing down the chain; a wrapper with no
        // distinct wrapped component answers false.
        return (this.wrappedComponent == null || this.wrappedComponent == this || !((RefreshComponentWrapper) this.wrappedComponent).isWrappingNested()) ? false : true;
    }

    public final void onScrolled(int i, float f, int i2) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        ((RefreshComponentWrapper) this.wrappedComponent).onScrolled(i, f, i2);
    }

    public final void onStartAnimator(SmartRefreshLayout smartRefreshLayout, int i, int i2) {
        if (this.wrappedComponent == null || this.wrappedComponent == this) {
            return;
        }
        ((RefreshComponentWrapper) this.wrappedComponent).onStartAnimator(smartRefreshLayout, i, i2);
    }
}
