package com.pelridor.xchat_framework.http_image.http;

/** Receives the answer of a request made through the download queue. */
public abstract class ResponseListener<T> {
    public abstract void onResponse(T response);
}
