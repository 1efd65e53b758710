/*
 * Holds one address family's resolution result: family code, address list, TTL, a status code, and
 * an error message. The object counts as a success only when the status is 0 and at least one
 * address is present. The static pickers return the first address or a random one from a
 * successful result. They return null for a null or failed result, and also for any throwable,
 * which they log.
 */
package com.netease.nim.highavailable;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.CollectionUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class HighAvailableProtocolResult {
    private static final String TAG = "HighAvailableProtocolResult";
    public int family;
    public List<String> addresses = new ArrayList<>();
    public int ttl;
    public int aresStatus;
    public String errorMessage;

    /**
     * Returns null unless isSuccess holds, so get(0) runs only on a list already known to be
     * non-empty; any throwable is logged with the result's toString and turned into null.
     */
    public static String getAddressFirst(HighAvailableProtocolResult result) {
        try {
            if (null == result) {
                return null;
            }
            if (!result.isSuccess()) {
                return null;
            }
            return result.getAddresses().get(0);
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable(TAG, "getAddressFirst catch " + throwable + " " + result + " ", throwable);
        }
        return null;
    }

    public static String getAddressRandom(HighAvailableProtocolResult result) {
        try {//使用随机地址
            if (null == result) {
                return null;
            }
            if (!result.isSuccess()) {
                return null;
            }
            // The bound is the list size, which isSuccess has just proved positive; with 3
            // addresses the index is 0, 1 or 2. A new SecureRandom is built on every call.
            int addrIndex = new SecureRandom().nextInt(result.getAddresses().size());
            return result.getAddresses().get(addrIndex);
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable(TAG, "getAddressRandom catch " + throwable + " " + result + " ", throwable);
        }
        return null;
    }

    @NonNull
    public List<String> getAddresses() {
        // A null field yields a fresh empty list that is not stored, so anything added to the
        // returned list is lost when the field is null.
        return addresses == null ? new ArrayList<>() : addresses;
    }

    public int getAresStatus() {
        return aresStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getFamily() {
        return family;
    }

    public int getTtl() {
        return ttl;
    }

    /**
     * Status 0 with an empty or null list still fails. The method is final, so subclasses cannot
     * change the test both static pickers depend on.
     */
    public final boolean isSuccess() {
        return getAresStatus() == 0 && !CollectionUtils.isEmptyOrNull(getAddresses());
    }

    /**
     * Same outcome as isSuccess, but this checks the field for null directly instead of going
     * through CollectionUtils.
     */
    public boolean isValid() {
        return aresStatus == 0 && addresses != null && !getAddresses().isEmpty();
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    public void setAresStatus(int aresStatus) {
        this.aresStatus = aresStatus;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("HighAvailableDnsResult{family=").append(family)
                .append(", addresses=").append(addresses)
                .append(", ttl=").append(ttl)
                .append(", aresStatus=").append(aresStatus)
                .append(", errorMessage='"), errorMessage, "'}");
    }
}
