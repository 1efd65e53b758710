/*
 * A single Function2 class whose behaviour is chosen by variant. Variant 0 starts the user info
 * navigation for a context and a user id. Variant 1 folds one coroutine context element into an
 * accumulated context. Any other variant compares two strings.
 */
package unnamed;

import android.content.Context;

import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class TwoArgFunction implements Function2 {
    public final int variant;

    public TwoArgFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                Context context = (Context) first;
                long longValue = ((Long) second).longValue();
                // A null context throws NullPointerException here, before any navigation happens.
                context.getClass();
                int i = UserInfoActivity.defaultValue;
                UserInfoNavigator.startUserInfo(context, longValue);
                return Unit.INSTANCE;
            case 1:
                CoroutineContext coroutineContext = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                coroutineContext.getClass();
                element.getClass();
                // The element's key is removed first, so a newer element replaces any older
                // element with the same key.
                CoroutineContext plus = coroutineContext.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (plus == emptyCoroutineContext) {
                    return element;
                }
                // the interceptor is always moved to the end of the combined context
                ContinuationInterceptor interceptor = (ContinuationInterceptor) plus.get(ContinuationInterceptor.Key);
                if (interceptor == null) {
                    return new CombinedContext(plus, element);
                }
                CoroutineContext minusKey = plus.minusKey(ContinuationInterceptor.Key);
                // For example, accumulating Job plus Dispatcher and adding Name gives ((Job,
                // Name), Dispatcher). With only Dispatcher accumulated, the result is (Name,
                // Dispatcher).
                return minusKey == emptyCoroutineContext ? new CombinedContext(element, interceptor) : new CombinedContext(new CombinedContext(minusKey, element), interceptor);
            default:
                String firstText = (String) first;
                String secondText = (String) second;
                firstText.getClass();
                secondText.getClass();
                // Returns String.compareTo boxed as an Integer, so "a" against "b" gives -1. A
                // null string throws NullPointerException first.
                return Integer.valueOf(firstText.compareTo(secondText));
        }
    }
}
