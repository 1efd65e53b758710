/*
 * Collects a hash for each certificate in a signing chain, in array order, and takes the
 * timestamp, version and package details from the first certificate only. The hashes go into a
 * list kept in certificateHashes and into a JSON array. That array and the other three fields are
 * put into a JSON object under keys decoded once from ViewUtils at class load. A null array leaves
 * the defaults set at the top of the constructor.
 */
package unnamed;

import android.util.Base64;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CertificateSignatureInfo {
    public long timestampMillis;
    public int versionCode;
    public String packageName;
    public ArrayList certificateHashes;
    public static final String KEY_ALGORITHM = ViewUtils.decode(ViewUtils.encodedAlgorithmKey);
    public static final String KEY_TIMESTAMP = ViewUtils.decode(ViewUtils.encodedTimestampKey);
    public static final String KEY_PACKAGE = ViewUtils.decode(ViewUtils.encodedPackageKey);
    public static final String KEY_VERSION = ViewUtils.decode(ViewUtils.encodedVersionKey);
    public static final String KEY_CERTIFICATES = ViewUtils.decode(ViewUtils.encodedCertificatesKey);

    /**
     * Defaults are -1 for both numbers and an empty package name; they remain if the array is null
     * or if CertificateUtils.fill throws.
     */
    public CertificateSignatureInfo(Certificate[] certificateArr) {
        this.timestampMillis = -1;
        this.versionCode = -1;
        this.packageName = "";
        this.certificateHashes = null;
        if (certificateArr != null) {
            try {
                // certificateHashes is assigned only after the loop finishes, so an exception from
                // encoding, hashing, the X509 cast or a JSON put leaves it null instead of partly
                // filled. For two certificates it ends as a two-element list in array order.
                ArrayList arrayList = new ArrayList();
                JSONArray jSONArray = new JSONArray();
                for (int index = 0; index < certificateArr.length; index++) {
                    Certificate certificate = certificateArr[index];
                    Base64.encodeToString(certificate.getEncoded(), 2);
                    String hash = CertificateUtils.hash(certificate);
                    if (index == 0) {
                        // The first certificate must be an X509Certificate; otherwise this cast
                        // throws on the first pass and the outer catch leaves every field at its
                        // default.
                        X509Certificate x509Certificate = (X509Certificate) certificate;
                        try {
                            // the first certificate fills in the timestamp, version and package fields
                            CertificateUtils.fill(x509Certificate, this);
                        } catch (Exception ignored) {
                        }
                    }
                    jSONArray.put(hash);
                    arrayList.add(hash);
                }
                this.certificateHashes = arrayList;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(KEY_CERTIFICATES, jSONArray);
                jSONObject.put(KEY_PACKAGE, this.packageName);
                jSONObject.put(KEY_VERSION, this.versionCode);
                jSONObject.put(KEY_TIMESTAMP, this.timestampMillis);
                jSONObject.toString();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Leaves the Java defaults instead: zero for both numbers and null for packageName and
     * certificateHashes, unlike the -1 and empty string set by the other constructor.
     */
    public CertificateSignatureInfo() {
    }
}
