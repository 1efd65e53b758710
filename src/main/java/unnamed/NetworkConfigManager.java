/*
 * Process-wide singleton that starts the app's startup configuration requests and picks a default
 * country. Construction posts a deferred init task to the main thread and registers a receiver for
 * connectivity-change broadcasts on the app context. fetchInitConfig() sends three asynchronous
 * requests through InitService; while the requesting flag is set, a later call only logs.
 * saveUserDefaultCountry() stores the cached country entry that matches the network's country,
 * unless a selection is already saved.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Build;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.InitService;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.HashSet;
import java.util.List;

public final class NetworkConfigManager extends BaseMvpModel {

    /**
     * volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    public static volatile NetworkConfigManager instance;
    public final HashSet registeredTokens;
    /**
     * Set to true before the requests go out; while true, fetchInitConfig() logs and sends
     * nothing.
     */
    public boolean requesting;
    public ConnectivityReceiver connectivityReceiver;

    public NetworkConfigManager() {
        registeredTokens = new HashSet();
        DeferredInit deferredInit = new DeferredInit(this, 0);
        TaskExecutors.postToMain(deferredInit);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectivityReceiver(this, 1);
        // Without an app context no receiver is registered, although the receiver object is still
        // created.
        if (BasicConfig.INSTANCE.getAppContext() != null) {
            // From Tiramisu on, runtime-registered receivers take an exported flag, so the compat
            // helper is used there; older releases use the plain registerReceiver call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AndroidCompatUtils.registerExportedReceiver(BasicConfig.INSTANCE.getAppContext(), this.connectivityReceiver, intentFilter);
            } else {
                BasicConfig.INSTANCE.getAppContext().registerReceiver(this.connectivityReceiver, intentFilter);
            }

        }
    }

    public static NetworkConfigManager getInstance() {
        // Double-checked locking; the field is volatile.
        if (instance == null) {
            synchronized (NetworkConfigManager.class) {
                if (instance == null) {
                    NetworkConfigManager.instance = new NetworkConfigManager();
                }
            }
        }

        return instance;
    }

    public final void fetchInitConfig() {
        if (requesting) {
            LogUtil.d("requesting=true");
        } else {
            requesting = true;
            BasicConfig config = BasicConfig.INSTANCE;
            if (config != null) {
                if (config.getAppContext() != null) {
                    // The three requests are enqueued independently and none waits for another.
                    // Two report to InitResponseHandler with different int arguments, and one
                    // reports to RetrofitConfigCallback.
                    RxNet.get().getService(InitService.class).getInit(ParamsFactory.create()).enqueue(new InitResponseHandler(this, 0));
                    RxNet.get().getService(InitService.class).getLoginindexconf(ParamsFactory.create()).enqueue(new RetrofitConfigCallback(0));
                    // This request takes the base model's getDefaultParams() instead of a fresh
                    // ParamsFactory.create() map.
                    RxNet.get().getService(InitService.class).getConfigUrl(this.getDefaultParams()).enqueue(new InitResponseHandler(this, 1));
                }
            }
        }
    }

    /**
     * Until the user has picked a country, the cached list's entry for the network's country
     * (matched on countryShort ignoring case, as the phone login screen does) is saved as the
     * selected one.
     */
    public final void saveUserDefaultCountry() {
        // An already-saved country choice takes precedence; the network default never overwrites
        // it.
        if (DemoCache.readCountryInfoIsSet()) {
            return;
        }
        // shortCode must not be null, because equalsIgnoreCase is called on it below.
        String shortCode = NetworkUtils.getCountryCode(BasicConfig.INSTANCE.getAppContext());
        List<CountryInfo> countries = DemoCache.readCountryInfo();
        if (countries == null) {
            return;
        }
        for (CountryInfo country : countries) {
            // First match wins; for example, shortCode "us" matches an entry whose countryShort is
            // "US". Null entries are skipped, and with no match nothing is saved.
            if (country != null && shortCode.equalsIgnoreCase(country.getCountryShort())) {
                DemoCache.saveSelectCountryInfo(country);
                return;
            }
        }
    }

}
