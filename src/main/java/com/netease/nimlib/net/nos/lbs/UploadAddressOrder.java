/*
 * Reorders a candidate address list so that one given address is tried last, returning a new list
 * every time and never dropping or adding entries.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 上传地址排序规则
 */
public final class UploadAddressOrder {

    /**
     * 调整地址顺序：与给定地址相同的第一项移到末尾，只调整顺序，不删除/补齐地址
     */
    @NonNull
    public static List<UploadAddress> reorderAddresses(@NonNull List<UploadAddress> addresses, UploadAddress exclude) {
        // Reordering applies only to a non-null, non-default address from IM_NOS_LBS; anything
        // else returns an unchanged copy.
        if (!isPreferredAddress(exclude)) {
            return new ArrayList<>(addresses);
        }
        List<UploadAddress> result = new ArrayList<>(addresses.size());
        UploadAddress preferred = null;
        for (UploadAddress address : addresses) {
            // Only the first match is moved: with [A, B, A2], where A2 equals A by isSameAddress,
            // the result is [B, A2, A].
            if (preferred == null && isSameAddress(address, exclude)) {
                preferred = address;
            } else {
                result.add(address);
            }
        }
        if (preferred != null) {
            result.add(preferred);
        }
        return result;
    }

    private static boolean isPreferredAddress(UploadAddress address) {
        return address != null && !address.isDefaultAddress() && address.getSource() == UploadAddressSource.IM_NOS_LBS;
    }

    /**
     * Matches on source, url and host, with two null hosts counted as equal; the defaultAddress
     * flag is not compared.
     */
    private static boolean isSameAddress(UploadAddress left, UploadAddress right) {
        return left.getSource() == right.getSource() && left.getUrl().equals(right.getUrl())
                && Objects.equals(left.getHost(), right.getHost());
    }
}
