/*
 * A fixed-capacity FIFO queue built on a singly linked chain of Node objects. add appends at the
 * tail and, once size reaches capacity, first polls the head so the oldest element is evicted;
 * count alone decides size and emptiness.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.List;

import unnamed.SdkToggleTask;

public class BoundedQueue<T> {

    private int count = 0;

    private Node head;

    private Node tail;

    private final int capacity;

    public BoundedQueue(int capacity) {
        // A non-positive capacity is reported through SdkToggleTask.fail, and throw null then
        // aborts construction with a NullPointerException.
        if (capacity <= 0) {
            SdkToggleTask.fail("capacity invalid");
            throw null;
        }
        this.capacity = capacity;
    }

    private void append(T value) {
        if (count == 0) {
            head = new Node();
            head.value = value;
            tail = head;
            count++;
        } else if (count > 0) {
            Node node = new Node();
            node.value = value;
            tail.next = node;
            tail = node;
            count++;
        }
    }

    public T poll() {
        if (count == 0) {
            // Polling an empty queue throws rather than returning null, so callers check size
            // first.
            throw new ArrayIndexOutOfBoundsException();
        } else {
            Node node = head;
            head = node.next;
            count--;
            return node.value;
        }
    }

    /**
     * The list runs from oldest (head) to newest (tail).
     */
    public List<T> toList() {
        List<T> list = new ArrayList<>(size());
        Node node = head;
        while (node != null) {
            list.add(node.value);
            node = node.next;
        }
        return list;
    }

    // When full, the oldest element is dropped before appending
    public void add(T v) {
        // Example with capacity 3 holding a, b, c: adding d polls a and then appends d, leaving b,
        // c, d.
        if (size() == capacity) {
            poll();
            append(v);
        } else {
            append(v);
        }
    }

    public int size() {
        return count;
    }

    public class Node {
        T value;
        Node next;

        private Node() {
        }
    }
}
