/*
 * These plain JUnit tests, with no Android runner, check TrustManagerUtils.prepareTrustManagers
 * with and without certificate streams. They also check WrappingTrustManager with the app's own
 * trust manager and with null. One inline PEM certificate serves both as the app's certificate and
 * as the server chain.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

/** The app's HTTPS trust: its own certificates beside the platform's, and the fallback when it has none. */
public class TrustChoiceTest {

    /**
     * A single PEM certificate, parsed once by the test and once by TrustManagerUtils.
     */
    private static final String SELF_SIGNED =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBQjCB6aADAgECAggKj5wWvxhc4DAKBggqhkjOPQQDAjAVMRMwEQYDVQQDEwp0\n"
            + "ZXN0LmxvY2FsMCAXDTAwMDEwMTAwMDAwMFoYDzIxOTkxMTEzMDAwMDAwWjAVMRMw\n"
            + "EQYDVQQDEwp0ZXN0LmxvY2FsMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAECGSk\n"
            + "fiMQFIeAYaCQP9Ay+r7WlDD5NEr9PnZnl9jSXqz0gx6JtYdS19ECnjm0HHPPxJTE\n"
            + "frUxzucPBPDepyNcc6MhMB8wHQYDVR0OBBYEFKbCpLN5YQHZ5mQX+c1FJbU2qRI3\n"
            + "MAoGCCqGSM49BAMCA0gAMEUCIA3bNAs18ryQw6I199oH/JYLepwSLlEYkf9czg4k\n"
            + "TybWAiEA9YVNiaDrS74u/3o6EOf3jSeY4JXY9gGynpcBRvoJ7hY=\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * A new stream on every call, because reading a stream uses it up and the certificate is read
     * twice in one test.
     */
    private static ByteArrayInputStream pem() {
        return new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void noCertificatesMeansNoOwnTrustManagers() throws Exception {
        // With no streams the result is null, not an empty array.
        assertNull(TrustManagerUtils.prepareTrustManagers());
    }

    @Test
    public void ownCertificateIsTrustedOnlyWhenWrapped() throws Exception {
        // Parsed separately to build the one-element chain a server would present.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(pem());
        X509Certificate[] chain = {cert};
        // own[0] is cast to X509TrustManager, so the first entry must be an X.509 manager.
        TrustManager[] own = TrustManagerUtils.prepareTrustManagers(pem());
        assertNotNull(own);
        // The platform rejects the self-signed chain; the app's own certificate accepts it.
        new WrappingTrustManager((X509TrustManager) own[0]).checkServerTrusted(chain, "ECDHE_ECDSA");
        try {
            // With null there is no app manager, so only a store that already knows the chain
            // could accept it.
            new WrappingTrustManager(null).checkServerTrusted(chain, "ECDHE_ECDSA");
            // Reached only if no CertificateException was thrown.
            fail("a chain no store knows must be rejected");
        } catch (CertificateException expected) {
        }
    }
}
