/*
 * Maps an upload status, the address used and the retry count to a RetryDecision, and treats a
 * negative maxRetryTime as 0.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

public class RetryPolicy {

    @NonNull
    public RetryDecision decide(UploadStatus status, UploadAddress address, int retryTime, int maxRetryTime) {
        int normalizedMaxRetryTime = Math.max(0, maxRetryTime);
        boolean imNosLbsAddress = isImNosLbsAddress(address);

        switch (status) {
            case HTTP_TRANSPORT_FAILURE:
                // 仅当“已经用完内部重试次数”时才走下一个备用，先尽量一直用完内部重试次数再尝试下一个备用
                if (retryTime < normalizedMaxRetryTime) {
                    return RetryDecision.giveUpAndTryNext();
                }
                // 内部重试用完了，仅IM_NOS_LBS给他降权
                return RetryDecision.retryThenRefresh(imNosLbsAddress, false);
            // A 5xx always moves to the next address, and only an IM NOS LBS address is both
            // lowered and refreshed.
            case HTTP_5XX:
                // 仅IM_NOS_LBS给他降权+刷新
                return RetryDecision.retryThenRefresh(imNosLbsAddress, imNosLbsAddress);
            default:
                return RetryDecision.retryNow();
        }
    }

    /**
     * Same condition as the first branch of decide, so the two methods agree on when a transport
     * failure stays on the same address.
     */
    public boolean shouldRetrySameAddress(UploadStatus status, int retryTime, int maxRetryTime) {
        int normalizedMaxRetryTime = Math.max(0, maxRetryTime);
        return status == UploadStatus.HTTP_TRANSPORT_FAILURE && retryTime < normalizedMaxRetryTime;
    }

    private static boolean isImNosLbsAddress(UploadAddress address) {
        // Null, default and non-LBS addresses are never lowered or refreshed.
        return address != null && !address.isDefaultAddress() && address.getSource() == UploadAddressSource.IM_NOS_LBS;
    }
}
