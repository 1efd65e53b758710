/*
 * Resolves host names with the system resolver for dual-stack connects. resolve collects every
 * returned address as text, keeps the first non-loopback address as a socket address, and picks
 * one random IPv4 and one random IPv6 address. It marks the result SYSTEM_DNS only when a pick
 * exists, and otherwise returns empty NONE data. resolveWithTimeout runs the lookup on a one-off
 * single-thread executor and bounds the wait. When the dual-stack A/B flag is off, it builds a
 * plain socket address instead. It returns null on timeout or failure. isIpV4 and isIpV6 classify
 * a string by what InetAddress.getByName returns, and log and return false on error.
 */
package com.netease.nimlib.v2.network.connect;

import androidx.annotation.NonNull;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.CollectionUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class QuickConnectUtils {

    public static boolean isIpV6(String ip) {
        try {
            // getByName parses a literal address directly but performs a lookup for a host name,
            // so a host name is classified by its first resolved address.
            return InetAddress.getByName(ip) instanceof Inet6Address;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("QuickConnectUtils", "isIpV6Ip " + ip, e);
        }
        return false;
    }

    public static boolean isIpV4(String ip) {
        try {
            return InetAddress.getByName(ip) instanceof Inet4Address;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("QuickConnectUtils", "isIpV4Ip " + ip, e);
        }
        return false;
    }

    /**
     * 系统DNS解析
     */
    @NonNull
    public static DnsResult resolve(String host, int port) {
        // Stays null when the host is null or empty, when every address is loopback, or when the
        // lookup throws.
        InetSocketAddress resolvedFirstAddress = null;
        ArrayList<String> resolvedIpList = new ArrayList<>();
        ArrayList<String> addressList = new ArrayList<>();
        // The default result has empty lists and the NONE source; it is returned unless at least
        // one non-loopback address is picked.
        com.netease.nimlib.push.net.PushConnection.DualStackAddress ipAddress = new com.netease.nimlib.push.net.PushConnection.DualStackAddress(resolvedIpList, addressList, com.netease.nimlib.push.net.PushConnection.AddressSource.NONE);
        try {
            if (host != null && !host.isEmpty()) {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                LogFacade.logVerbose("QuickConnectUtils", "resolveAddress " + host + ": " + CollectionUtils.joinWithComma(Arrays.asList(addresses)));
                ArrayList<String> v4List = new ArrayList<>();
                ArrayList<String> v6List = new ArrayList<>();
                for (InetAddress address : addresses) {
                    // Every address, loopback included, is recorded before filtering.
                    addressList.add(address.getHostAddress());
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    // The first non-loopback address wins regardless of family, so it may be IPv6
                    // even though the pick list puts IPv4 first.
                    if (resolvedFirstAddress == null) {
                        resolvedFirstAddress = new InetSocketAddress(address.getHostAddress(), port);
                    }
                    if (address instanceof Inet6Address) {
                        v6List.add(address.getHostAddress());
                    } else if (address instanceof Inet4Address) {
                        v4List.add(address.getHostAddress());
                    } else {
                        LogFacade.logErrorMessage("QuickConnectUtils", "resolveAddress skip: " + address);
                    }
                }

                if (!v4List.isEmpty()) {
                    // One address is chosen at random per family. With three IPv4 results,
                    // nextInt(3) picks index 0, 1 or 2, so resolvedIpList holds at most two
                    // entries, IPv4 first.
                    int i = new Random().nextInt(v4List.size());
                    resolvedIpList.add(v4List.get(i));
                }
                if (!v6List.isEmpty()) {
                    int i = new Random().nextInt(v6List.size());
                    resolvedIpList.add(v6List.get(i));
                }
                if (!resolvedIpList.isEmpty()) {
                    // The new object reuses the same addressList and resolvedIpList instances
                    // built above.
                    ipAddress = new com.netease.nimlib.push.net.PushConnection.DualStackAddress(resolvedIpList, addressList, com.netease.nimlib.push.net.PushConnection.AddressSource.SYSTEM_DNS);
                }
            }
        } catch (Exception e) {
            // A lookup failure such as an unknown host is logged, and the defaults built above are
            // returned.
            LogFacade.logErrorWithThrowable("QuickConnectUtils", "resolveAddress " + host + " Exception: " + e, e);
        }
        return new DnsResult(resolvedFirstAddress, ipAddress);
    }

    /**
     * Pairs the first usable socket address with the dual-stack picks. When built by the flag-off
     * path of resolveWithTimeout, the dual-stack part is null.
     */
    public static class DnsResult {
        private final InetSocketAddress resolvedFirstAddress;
        private final com.netease.nimlib.push.net.PushConnection.DualStackAddress resolvedDualStackAddress;

        public DnsResult(InetSocketAddress resolvedFirstAddress, com.netease.nimlib.push.net.PushConnection.DualStackAddress ipAddress) {
            this.resolvedFirstAddress = resolvedFirstAddress;
            this.resolvedDualStackAddress = ipAddress;
        }

        public InetSocketAddress getResolvedFirstAddress() {
            return this.resolvedFirstAddress;
        }

        public com.netease.nimlib.push.net.PushConnection.DualStackAddress getResolvedDualStackAddress() {
            return this.resolvedDualStackAddress;
        }

        @Override
        public String toString() {
            return "DnsResult{resolvedFirstAddress=" + this.resolvedFirstAddress + ", resolvedDualStackAddress=" + this.resolvedDualStackAddress + '}';
        }
    }

    public static DnsResult resolveWithTimeout(final String host, final int port, long timeout, TimeUnit unit) {
        // A new executor is created for each call and shut down in the finally block.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<DnsResult> future =
                (Future<DnsResult>)
                        executor.submit(
                                new Callable<DnsResult>() {
                                    @Override
                                    public DnsResult call() throws InterruptedException {
                                        if (ABTestConfigHelper.isDualStackRacingEnabled()) {
                                            return com.netease.nimlib.v2.network.connect.QuickConnectUtils.resolve(host, port);
                                        } else {
                                            // With the flag off, the InetSocketAddress constructor
                                            // itself tries to resolve the host, so even this path
                                            // runs inside the timed task.
                                            return new com.netease.nimlib.v2.network.connect.QuickConnectUtils.DnsResult(new InetSocketAddress(host, port), null);
                                        }
                                    }
                                });

        try {
            // Blocks the caller for at most the given timeout.
            DnsResult result = future.get(timeout, unit);
            return result;
        } catch (TimeoutException e) {
            LogFacade.logVerbose("QuickConnectUtils", "DNS resolution timed out, trying to cancel task...");
            // cancel(true) interrupts the task's thread; the method then falls through and returns
            // null.
            future.cancel(true);
        } catch (Exception e) {
            // Execution failures and interruption of the caller are printed, and null is returned.
            e.printStackTrace();
        } finally {
            // shutdownNow runs on every path, including success, so no executor thread is left
            // behind by the call.
            executor.shutdownNow();
        }

        // Null means timeout or failure, so callers must check for it before using the result.
        return null;
    }
}
