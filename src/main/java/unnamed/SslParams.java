package unnamed;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and trust manager that the network client uses for HTTPS, kept as one pair
 * so that OkHttp gets a matching factory and manager.
 */
public final class SslParams {

    public SSLSocketFactory sslSocketFactory;

    public X509TrustManager trustManager;

    /**
     * Both fields start unset; the application fills them once its SSL context is built. The
     * arguments are the default-argument mask of the original constructor and carry no value.
     */
    public SslParams(int defaultsMask, boolean marker) {
    }
}
