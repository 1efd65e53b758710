/* Stand-in for com.tencent.msdk.dns.base.log.ILogNode (Tencent HTTPDNS, not served): a log sink. */
package com.tencent.msdk.dns.base.log;

public interface ILogNode {
    void println(int priority, String tag, String msg, Throwable tr);
}
