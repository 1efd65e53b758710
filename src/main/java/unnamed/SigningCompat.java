/*
 * Static pass-throughs to the signing and long version-code methods of PackageInfo, SigningInfo
 * and PackageManager, all added in Android API 28, so callers reach them from one place.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class SigningCompat {

  public static Signature[] getApkContentsSigners(SigningInfo info) {
    return info.getApkContentsSigners();
  }

  public static long getLongVersionCode(PackageInfo info) {
    return info.getLongVersionCode();
  }

  public static Signature[] getSigningCertificateHistory(SigningInfo info) {
    return info.getSigningCertificateHistory();
  }

  public static boolean hasMultipleSigners(SigningInfo info) {
    return info.hasMultipleSigners();
  }

  /**
   * type selects the certificate form, as in PackageManager.CERT_INPUT_RAW_X509 or
   * CERT_INPUT_SHA256.
   */
  public static boolean hasSigningCertificate(PackageManager manager, String packageName, byte[] certificate, int type) {
    return manager.hasSigningCertificate(packageName, certificate, type);
  }
}
