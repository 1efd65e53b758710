/*
 * Stand-in for com.downloader.PRDownloaderConfig (PRDownloader, not served): the downloader's timeouts,
 * user agent and the connection prototype (the app's own Cloneable HTTP client, cloned per download).
 */
package com.downloader;

import java.lang.reflect.InvocationTargetException;

public class PRDownloaderConfig {

    public static final int DEFAULT_READ_TIMEOUT_IN_MILLS = 20000;
    public static final int DEFAULT_CONNECT_TIMEOUT_IN_MILLS = 20000;

    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    /**
     * This stub accepts any Cloneable, which newHttpClient copies by calling a public clone()
     * through reflection. The library's config takes its own HttpClient type instead.
     */
    private final Cloneable httpClient;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        userAgent = builder.userAgent;
        httpClient = builder.httpClient;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Cloneable getHttpClient() {
        return httpClient;
    }

    /** A fresh copy of the connection prototype for one download (null when none was set). */
    public Object newHttpClient() {
        if (httpClient == null) {
            return null;
        }
        try {
            return httpClient.getClass().getMethod("clone").invoke(httpClient);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("http client can't be cloned", e);
        }
    }

    /**
     * This builder has no setDatabaseEnabled, which the library's builder offers for keeping
     * download state between runs.
     */
    public static class Builder {
        int readTimeout = DEFAULT_READ_TIMEOUT_IN_MILLS;
        int connectTimeout = DEFAULT_CONNECT_TIMEOUT_IN_MILLS;
        String userAgent = "PRDownloader";
        Cloneable httpClient;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setHttpClient(Cloneable httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
