/*
 * Holds what a network diagnosis needs: the context with its connectivity and telephony managers,
 * the target URL and host list, a reporter, a tag, five ISP lookup services and a coroutine scope
 * on the IO dispatcher. performDiagnosisAsync builds NetworkDiagnosticTool$performDiagnosisAsync$1
 * from the tool, its hosts, the case dispatcher and the callback, and passes it to
 * kotlinx.coroutines.b.k with the tool's scope.
 */
package com.lanvovo.domain.netdiagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import kotlin.collections.CollectionsKt;
import unnamed.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import unnamed.LanguageConfig;
import unnamed.LockObject;
import unnamed.NetworkDiagnosisCallback;
import unnamed.RemoteDataService;
import unnamed.TaskNavigator;

public final class NetworkDiagnosticTool {
    public static volatile NetworkDiagnosticTool instance = null;
    public static final LockObject lock = new LockObject();
    public static final List ipLookupUrls = CollectionsKt.listOf(new String[]{"https://checkip.amazonaws.com",
            "https://ifconfig.me/ip", "https://ipinfo.io/ip"});

    public NetworkDiagnosticTool(Context ctx, TaskNavigator reporter, URL url, ArrayList hosts, String tag) {
        this.context = ctx;
        this.reporter = reporter;
        this.url = url;
        this.hosts = hosts;
        this.tag = tag;
        // "connectivity" and "phone" are the values of Context.CONNECTIVITY_SERVICE and
        // Context.TELEPHONY_SERVICE.
        Object systemService = ctx.getSystemService("connectivity");
        this.connectivityManager = (ConnectivityManager) systemService;
        Object systemService2 = ctx.getSystemService("phone");
        this.telephonyManager = (TelephonyManager) systemService2;

        // Work in the scope runs on the IO dispatcher, with the LanguageConfig.create() element
        // added to its context.
        this.scope = ActivityUtils.createScope(Dispatchers.getIO().plus(LanguageConfig.create()));
        this.diagnosticTools = CollectionsKt.listOf(new RemoteDataService[]{new IpapicoIspQueryService(), new GeojsIspQueryService(), new IpwhoisIspQueryService(), new IpinfoIspQueryService(), new IpsbIspQueryService()});
    }

    /**
     * Static, so the tool is passed in and its hosts and scope are read from it.
     */
    public static void performDiagnosisAsync(NetworkDiagnosticTool tool, kotlin.jvm.functions.Function1 caseDispatcher, NetworkDiagnosisCallback callback) {
        ArrayList list = tool.hosts;
        CoroutineScope scope = tool.scope;
        kotlinx.coroutines.b.d(scope.a);
        kotlinx.coroutines.b.k(scope, null, null,
                new NetworkDiagnosticTool$performDiagnosisAsync$1(tool, list, caseDispatcher, callback, null), 3);
    }

    public final List diagnosticTools;
    public final ConnectivityManager connectivityManager;
    public final ArrayList hosts;
    public final TaskNavigator reporter;
    public final String tag;
    public final TelephonyManager telephonyManager;
    public final Context context;
    public final CoroutineScope scope;
    public final URL url;
}
