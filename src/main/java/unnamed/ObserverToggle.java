/*
 * Tracks whether one observer of a LiveData is active, keeps the LiveData's active-observer count
 * in step, and notifies the observer when it becomes active.
 */
package unnamed;

public abstract class ObserverToggle {
    public boolean active;
    public final LiveData group;
    public int lastVersion = -1;
    public final LoaderObserver observer;

    public ObserverToggle(LiveData group, LoaderObserver loaderObserver) {
        this.group = group;
        this.observer = loaderObserver;
    }

    public final void setSelected(boolean z) {
        if (z != this.active) {
            this.active = z;
            LiveData liveData = this.group;
            int i = this.active ? 1 : -1;
            int i2 = liveData.activeCount;
            liveData.activeCount = i2 + i;
            // Only the outermost call runs this loop; nested calls from onActive or onInactive
            // just change the count. The loop re-reads the count until it stops changing, e.g.
            // going from 0 to 1 fires onActive once and then breaks.
            if (!liveData.dispatching) {
                liveData.dispatching = true;
                while (true) {
                    try {
                        int i3 = liveData.activeCount;
                        if (i2 == i3) {
                            break;
                        }
                        boolean z2 = i2 > 0 && i3 == 0;
                        boolean z3 = i2 == 0 && i3 > 0;
                        if (z3) {
                            liveData.onActive();
                        } else if (z2) {
                            liveData.onInactive();
                        }
                        i2 = i3;
                    } catch (Throwable th) {
                        // Clears the flag before rethrowing so later calls can dispatch again.
                        liveData.dispatching = false;
                        throw th;
                    }
                }
                liveData.dispatching = false;
            }
            // Delivery happens only on becoming active.
            if (this.active) {
                liveData.notifyObserver(this);
            }
        }
    }

    public void onActivated() {
    }

    public boolean handleEvent(LifecycleOwner lifecycleOwner) {
        return false;
    }

    public abstract boolean isReady();
}
