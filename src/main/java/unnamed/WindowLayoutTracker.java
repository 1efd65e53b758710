/*
 * Receives window layout updates for one activity, converts each through LayoutInfoAdapter and
 * passes the result to every registered listener. All of this runs under one ReentrantLock. The
 * latest converted value is cached, so a listener added later receives it at once.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

public final class WindowLayoutTracker implements Consumer {
public final Activity activity;
public final ReentrantLock lock;
public final LinkedHashSet listeners;
public LayoutInfo layoutInfo;

public WindowLayoutTracker(Activity activity) {
this.activity = activity;
this.lock = new ReentrantLock();
this.listeners = new LinkedHashSet();
}

public final void addListener(androidx.window.layout.d listener) {
ReentrantLock reentrantLock = this.lock;
reentrantLock.lock();
try {
LayoutInfo layoutInfo = this.layoutInfo;
if (layoutInfo != null) {
// Delivering the cached value and registering the listener under the same lock means no update can
// fall between them, so a new listener neither misses nor repeats a value.
listener.accept(layoutInfo);
}
this.listeners.add(listener);
} finally {
reentrantLock.unlock();
}
}

@Override
public final void accept(Object value) {
WindowLayoutInfo newLayoutInfo = (WindowLayoutInfo) value;
ReentrantLock reentrantLock = this.lock;
reentrantLock.lock();
try {
this.layoutInfo = LayoutInfoAdapter.translate(this.activity, newLayoutInfo);
Iterator iterator = this.listeners.iterator();
while (iterator.hasNext()) {
((LayoutInfoConsumer) iterator.next()).accept(this.layoutInfo);
}
} finally {
reentrantLock.unlock();
}
}
}
