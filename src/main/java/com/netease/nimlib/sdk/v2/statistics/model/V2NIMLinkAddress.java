/*
 * Holds the address of one connection link, as handed to the statistics listener's
 * onConnectRecord. It carries the IP, the port, IPv6/quick-connect/multi-connect flags, the link
 * type and the actual link string. Values are set only through the constructor and read back
 * through getters. There are no setters, so an instance does not change after it is built.
 */
package com.netease.nimlib.sdk.v2.statistics.model;

/**
 * 连接链路地址
 */
public class V2NIMLinkAddress {

    /**
     * IP地址
     */
    private String ip;

    /**
     * 端口
     */
    private int port;

    /**
     * 是否是快速连接（同版本非重要链路connectRecord上报会出现）                      <br>
     * **false**：否                                                              <br>
     * **true**：是
     */
    private boolean isQuickConnect = false;

    /**
     * 是否是mlink多链接（connectRecord上报会出现）   <br>
     * **false**：否                                <br>
     *  **true**：是
     */
    private boolean isMultiConnect = false;

    /**
     * 是否是v6地址 <br>
     * **false**：v4地址 <br>
     * **true**：v6地址
     */
    private boolean isIpv6;

    /**
     * 链接类型 <br>
     * 值为：link / linkv6 / httpdns / defaultdns
     */
    private String linkType;

    /**
     * 实际链接 <br>
     * ip:port 或 域名:port
     */
    private String link;

    /**
     * Leaves both strings null, the port 0 and all three flags false.
     */
    public V2NIMLinkAddress() {
    }

    /**
     * The parameter order differs from the field order: ip, port, isIpv6, isMultiConnect,
     * isQuickConnect, then link before linkType. The three booleans and the two trailing strings
     * are adjacent and share a type, so a swapped argument still compiles; callers must match this
     * order exactly.
     */
    public V2NIMLinkAddress(String ip, int port, boolean isIpv6, boolean isMultiConnect, boolean isQuickConnect, String link, String linkType) {
        this.ip = ip;
        this.isIpv6 = isIpv6;
        this.isMultiConnect = isMultiConnect;
        this.isQuickConnect = isQuickConnect;
        this.link = link;
        this.linkType = linkType;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getPort() {
        return port;
    }

    public boolean isIpv6() {
        return isIpv6;
    }

    public boolean isMultiConnect() {
        return isMultiConnect;
    }

    public boolean isQuickConnect() {
        return isQuickConnect;
    }

    @Override
    public String toString() {
        // Prints every field and quotes the strings, so a null string appears as 'null' inside
        // quotes.
        return "V2NIMLinkAddress{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", isQuickConnect=" + isQuickConnect +
                ", isMultiConnect=" + isMultiConnect +
                ", isIpv6=" + isIpv6 +
                ", linkType='" + linkType + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
