/*
 * Always throws a TlsClient.TlsProbeException whose message is the given text followed by the
 * cause's string form.
 */
package com.netease.nimlib.push.tls;

public final class ExceptionRethrower {

    public static void rethrow(int errorCode, String message, Throwable cause) throws TlsClient.TlsProbeException {
        StringBuilder sb = new StringBuilder(message);
        sb.append(cause);
        throw new TlsClient.TlsProbeException(errorCode, sb.toString(), cause);
    }

}
