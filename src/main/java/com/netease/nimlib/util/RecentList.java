/*
 * add drops the head of a LinkedList once it holds capacity items, so size never exceeds capacity;
 * the default of 100 also replaces non-positive sizes, and contains is a linear scan.
 */
package com.netease.nimlib.util;

import java.util.LinkedList;

/**
 * 保存最近加入的元素，超过容量时移除最早的元素。
 */
public class RecentList<E> {

    private LinkedList<E> items = new LinkedList<>();

    private final int capacity;

    public RecentList() {
        this(100);
    }

    public RecentList(int sizeLimit) {
        if (sizeLimit <= 0) {
            sizeLimit = 100;
        }
        capacity = sizeLimit;
    }

    public boolean add(E element) {
        if (items.size() >= capacity) {
            items.removeFirst();
        }

        return items.add(element);
    }

    public boolean contains(E item) {
        return items.contains(item);
    }
}
