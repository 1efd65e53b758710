/*
 * Maps an HTTP status code from an upload to an UploadStatus. Connectivity is checked first
 * through a NetworkProbe, which defaults to the platform network check but can be replaced through
 * the second constructor. After that come 200, then a fixed set of special codes, then the
 * standard 4xx and 5xx ranges.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.util.NetworkUtils;

/**
 * 根据网络状态和 HTTP 状态码归类上传结果
 */
public class NetworkStatusClassifier {

    private final NetworkProbe probe;

    /**
     * Lets classification be driven by a connectivity source other than the system check.
     */
    public interface NetworkProbe {
        boolean isNetworkAvailable();
    }

    public NetworkStatusClassifier() {
        this(new NetworkProbe() {
            @Override
            public boolean isNetworkAvailable() {
                return NetworkUtils.isNetworkAvailable(AppContext.getContext());
            }
        });
    }

    public NetworkStatusClassifier(NetworkProbe probe) {
        this.probe = probe;
    }

    @NonNull
    public UploadStatus classifyHttpCode(int statusCode) {
        // Offline wins over any code, so even a 200 is reported as NO_NETWORK when the probe says
        // the network is down.
        if (!probe.isNetworkAvailable()) {
            return UploadStatus.NO_NETWORK;
        }
        if (statusCode == 200) {
            return UploadStatus.SUCCESS;
        }

        // 先处理特定状态码，其余按标准 http 状态码分类
        switch (statusCode) {
            case 520:
            case 600:
            case 699:
            case 10000:
            case 10001:
                return UploadStatus.BUSINESS_FAILURE;

            case 799:
            case 899:
            case 1099:
                return UploadStatus.HTTP_TRANSPORT_FAILURE;

            default:
                break;
        }

        // 按标准 http 状态码分类归档
        if (statusCode >= 400 && statusCode < 500) {
            return UploadStatus.HTTP_4XX;
        }
        if (statusCode >= 500 && statusCode < 600) {
            return UploadStatus.HTTP_5XX;
        }
        // Anything left, such as 302 or 1000, ends as BUSINESS_FAILURE.
        return UploadStatus.BUSINESS_FAILURE;
    }
}
