package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** The device's network state, and the country its SIM or mobile network names. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when a network is connected (or connecting) right now. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", "2g" ... "5g", "unknown", or "none" when no network is connected. */
    public static String getNetworkType(Context context) {
        return com.pelridor.xchat_framework.util.util.NetworkUtils.getNetworkType(context);
    }

    /** True when an HTTP or HTTPS proxy host is set for this process. */
    public static boolean isBehindProxy() {
        String http = System.getProperty("http.proxyHost");
        String https = System.getProperty("https.proxyHost");
        return (http != null && !http.isEmpty()) || (https != null && !https.isEmpty());
    }

    /** True when the active network runs through a VPN. */
    public static boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Upper-case ISO country code of the SIM, else of the mobile network, else of the device
     * locale ("US" for a US SIM).
     */
    public static String getCountryCode(Context context) {
        String code = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (code == null || code.isEmpty()) {
                    code = tm.getNetworkCountryIso();
                }
            }
        }
        if (code == null || code.isEmpty()) {
            code = Locale.getDefault().getCountry();
        }
        return code.toUpperCase(Locale.US);
    }
}
