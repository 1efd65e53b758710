package com.caltevio.mobile.ui.widget;

/**
 * The items of a {@link WheelView}: how many there are, the one at a position (shown as its
 * text), and the position of an item.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
