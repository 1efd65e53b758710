package unnamed;

import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo;

import java.util.List;

/**
 * Background list callbacks; each has an empty default, so implementers override only what they
 * need.
 */
public interface CustomBackgroundListener extends MvpView2 {
    default void onBackgroundListChanged(List backgroundList){}
    default void onBackgroundListLoaded(List backList) {};
    default void onCustomBackgroundSelected(CustomBackgroundInfo info) {};
    }
