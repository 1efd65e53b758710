package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server chain that either the platform's default trust store or the app's own
 * certificates (the wrapped manager) accept. The platform is asked first; only when it rejects
 * the chain is the wrapped manager asked, and its rejection is the one thrown.
 */
public final class WrappingTrustManager implements X509TrustManager {

    private final X509TrustManager defaultTrustManager;

    private final X509TrustManager localTrustManager;

    public WrappingTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        this.defaultTrustManager = found;
        this.localTrustManager = localTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            if (defaultTrustManager == null) {
                throw new CertificateException("No default X509TrustManager");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            if (localTrustManager == null) {
                throw e;
            }
            localTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
