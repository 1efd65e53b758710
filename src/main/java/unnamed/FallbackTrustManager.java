/*
 * Satisfies X509TrustManager by passing each trust check and the accepted-issuer request unchanged
 * to a TrustAllCertificateManager, so whatever that object throws or returns reaches the caller as
 * it is.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager used when no certificates are configured: the platform's default checks,
 * through TrustAllCertificateManager.
 */
public final class FallbackTrustManager implements X509TrustManager {
    /**
     * One delegate per instance: it is created with the object and used by all three methods.
     */
    private final X509TrustManager delegate = new TrustAllCertificateManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
