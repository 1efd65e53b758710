/*
 * Runs NetworkAnalysisActivity against the local server of the SignedIn rule and waits for the
 * diagnosis to finish. The test first replaces the JVM-wide default ProxySelector, then builds the
 * diagnostic tool, and only then opens the screen. That order matters because the screen uses the
 * tool that already exists. The @After method releases that tool and puts the earlier selector
 * back, so neither the tool nor the proxy routing carries over into later tests.
 */
package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.setting.activity.NetworkAnalysisActivity;
import com.lanvovo.domain.netdiagnostics.NetworkDiagnosticTool;
import com.qualerix.library_utils.log.XLogProxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The network analysis screen (NetworkAnalysisActivity) runs the diagnosis to its summary. The shared tool is made
 * first on this machine's hosts (the screen takes the one there is), and every other connection goes to a closed
 * local port, as in NetworkDiagnosticToolTest; no crash-report user id is set, as on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkAnalysisTest {
    /**
     * Supplies me.server, whose base URL becomes both the single host the tool checks and the
     * address of its trace request.
     */
    @Rule
    public final SignedIn me = new SignedIn();

    /**
     * Captured when the test instance is constructed, before the test replaces the default
     * selector, so putBack can restore exactly what was there.
     */
    private final ProxySelector previous = ProxySelector.getDefault();
    private NetworkDiagnosticTool tool;

    @After
    public void putBack() {
        // Releases the tool made in the test before the default selector is restored.
        tool.release();
        ProxySelector.setDefault(previous);
    }

    @Test
    public void theDiagnosisRunsToItsSummary() throws Exception {
        // Binding port 0 makes the OS pick a free port. Closing the socket at the end of the try
        // block leaves that port with nothing listening, so every proxied connection to it is
        // refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) ? List.of(Proxy.NO_PROXY) : List.of(new Proxy(
                        "socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)));
            }

            // Left empty because failed connections through the proxy are the expected outcome
            // here.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        Application app = ApplicationProvider.getApplicationContext();
        // Both the host list and the trace URL point at the local server.
        tool = NetworkDiagnosticTool.Companion.getOrCreate(app, "device-1", new XLogProxy(), List.of(new URL(me.server.baseUrl())),
                new URL(me.server.baseUrl() + "/cdn-cgi/trace"));
        NetworkAnalysisActivity screen = SignedIn.open(NetworkAnalysisActivity.class, new Intent(app, NetworkAnalysisActivity.class));
        TextView title = screen.findViewById(R.id.title);
        SignedIn.waitFor(() -> title.getText().toString().equals(screen.getString(R.string.network_diagnosis_completed)));
        String log = ((TextView) screen.findViewById(R.id.log_text)).getText().toString();
        // The whole log is passed as the assertion message, so a failure shows everything the
        // diagnosis printed.
        assertTrue(log, log.contains(screen.getString(R.string.diagnosis_summary)));
    }
}
