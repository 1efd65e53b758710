/*
 * Mutable holder for upload endpoints (an LBS URL, a NOS upload URL and its host) and an enabled
 * flag, each starting from the default set here.
 */
package com.netease.nimlib.v2.server;

public class ServerConfig {

    // lbs url
    private String lbsUrl = "https://lbs.files.example/lbs";

    // nos url
    private String nosUrl = "https://upload.files.example";

    // nos host
    private String nosHost = "upload.files.example";

    // 默认为true
    private boolean enabled = true;

    public String getLbsUrl() { return lbsUrl; }
    public String getNosUrl() { return nosUrl; }
    public String getNosHost() { return nosHost; }
    public boolean isEnabled() { return enabled; }
    /**
     * Setters overwrite the default as given, with no checks, so an empty or null value is stored
     * unchanged.
     */
    public void setLbsUrl(String lbsUrl) { this.lbsUrl = lbsUrl; }
    public void setNosUrl(String nosUrl) { this.nosUrl = nosUrl; }
    public void setNosHost(String nosHost) { this.nosHost = nosHost; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
