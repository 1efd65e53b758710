package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData of the CP space and relation screens: update() sets the value at once on the main
 * thread and posts it from any other thread.
 */
public class CpLiveData<T> extends MutableLiveData<T> {

    public void update(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
