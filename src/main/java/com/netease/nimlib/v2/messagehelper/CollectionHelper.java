/*
 * Checks the arguments for adding, deleting, updating and querying collections, then sends the
 * matching request. Each public method works the same way. If a check fails, it replies an
 * invalid-parameter error and returns; otherwise it builds a BizRequest, attaches the caller's
 * ReplyHandle, marks the request as V2 and passes it to the RequestManager singleton. Local and
 * remote queries both go through queryCollectionsWithFlag. That method validates the option with
 * isValidOption and works out the time window with getQueryBeginTime and getQueryEndTime, so the
 * checked window and the sent window are the same. The class holds no state.
 */
package com.netease.nimlib.v2.messagehelper;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.collection.AddCollectionRequest;
import com.netease.nimlib.biz.request.collection.DeleteCollectionsRequest;
import com.netease.nimlib.biz.request.collection.QueryCollectionsRequest;
import com.netease.nimlib.biz.request.collection.UpdateCollectionExtensionRequest;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.v2.message.impl.CollectionImpl;
import com.netease.nimlib.v2.service.MessageParamChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorResponder;

/**
 * 收藏消息辅助工具类
 * 提供收藏消息的添加、删除、查询和更新等核心功能的参数校验和请求发起
 */
public class CollectionHelper {

    /**
     * Returns false for a non-positive limit or a negative begin or end time. A zero end time
     * means no upper bound.
     */
    private static boolean isValidOption(V2NIMCollectionOption option) {
        if (option.getLimit() <= 0) {
            return false;
        }
        if (option.getBeginTime() < 0) {
            return false;
        }
        if (option.getEndTime() < 0) {
            return false;
        }
        // Begin must be strictly before end only when end is nonzero. For example, begin 500 with
        // end 0 passes, but begin 500 with end 400 fails.
        if (option.getBeginTime() >= option.getEndTime() && option.getEndTime() > 0) {
            return false;
        }
        // Repeats the order check after the anchor's time is filled in. For example, an ascending
        // query with anchor createTime 1000, begin 0 and end 800 gets effective begin 1000, which
        // is not below 800, so the option is rejected.
        long beginTime = getQueryBeginTime(option);
        long endTime = getQueryEndTime(option);
        if (beginTime >= endTime && endTime > 0) {
            return false;
        }
        // With an anchor, the bound on the side the query starts from (end for DESC, begin for
        // ASC) must be 0 or equal to the anchor's createTime.
        if (option.getAnchorCollection() != null) {
            if (option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC) {
                if (option.getEndTime() != 0 && option.getEndTime() != option.getAnchorCollection().getCreateTime()) {
                    return false;
                }
            } else if (option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC) {
                if (option.getBeginTime() != 0 && option.getBeginTime() != option.getAnchorCollection().getCreateTime()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The anchor's createTime replaces the begin time only for an ascending query with an anchor
     * and begin 0; otherwise begin is returned as given.
     */
    private static long getQueryBeginTime(V2NIMCollectionOption option) {
        return option.getAnchorCollection() != null
                && option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                && option.getBeginTime() == 0
                ? option.getAnchorCollection().getCreateTime() : option.getBeginTime();
    }

    /**
     * Mirror of getQueryBeginTime: the anchor's createTime replaces the end time only for a
     * descending query with an anchor and end 0.
     */
    private static long getQueryEndTime(V2NIMCollectionOption option) {
        return option.getAnchorCollection() != null
                && option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC
                && option.getEndTime() == 0
                ? option.getAnchorCollection().getCreateTime() : option.getEndTime();
    }

    public static void queryCollectionsLocal(ReplyHandle handle, V2NIMCollectionOption option) {
        // Passes true as the isQueryLocal flag.
        queryCollectionsWithFlag(handle, option, true);
    }

    /**
     * 批量删除收藏消息
     *
     * @param handle     操作结果回调句柄
     * @param collections 待删除的收藏消息列表
     */
    public static void deleteCollections(ReplyHandle handle, List<V2NIMCollection> collections) {
        // When the list fails the check, no request is sent; the checker is given the handle.
        if (!MessageParamChecker.checkCollections(handle, collections)) {
            return;
        }

        // 提取收藏消息ID和创建时间
        ArrayList<Pair<Long, Long>> collectionLongs = new ArrayList<>();
        for (V2NIMCollection collection : collections) {
            // Each element must be a CollectionImpl, or this cast throws ClassCastException. Each
            // entry pairs the collection id value with its createTime.
            collectionLongs.add(new Pair<>(((CollectionImpl) collection).getCollectionIdValue(), collection.getCreateTime()));
        }
        BizRequest bizRequest = new DeleteCollectionsRequest(collectionLongs);
        // The handle must be attached before sending, because it is the handle the request replies
        // through.
        bizRequest.setReplyHandle(handle);
        bizRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(bizRequest);
    }


    /**
     * 更新收藏消息的扩展字段
     *
     * @param handle           操作结果回调句柄
     * @param collection       待更新的收藏消息
     * @param collectionExt    新的扩展信息
     */
    public static void updateCollectionExtension(ReplyHandle handle,
                                                V2NIMCollection collection, String collectionExt) {
        if (!MessageParamChecker.checkCollection(handle, collection)) {
            return;
        }

        // The collection must be a CollectionImpl for this cast. The request carries its id value,
        // its createTime and the new extension, which is not checked here.
        BizRequest bizRequest = new UpdateCollectionExtensionRequest(((CollectionImpl) collection).getCollectionIdValue(),
                collection.getCreateTime(), collectionExt);
        bizRequest.setReplyHandle(handle);
        bizRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(bizRequest);
    }

    public static void queryCollections(ReplyHandle handle, V2NIMCollectionOption option) {
        // Passes false as the isQueryLocal flag.
        queryCollectionsWithFlag(handle, option, false);
    }

    /**
     * 查询收藏消息列表
     *
     * @param handle       结果回调句柄
     * @param option       收藏消息查询配置项
     * @param isQueryLocal 透传给查询请求的标志
     */
    public static void queryCollectionsWithFlag(ReplyHandle handle, V2NIMCollectionOption option, boolean isQueryLocal) {
        if (option == null) {
            // A null option is reported through ErrorResponder; an invalid option is reported
            // below through the handle directly.
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "V2NIMCollectionOption is null");
            return;
        }
        if (!isValidOption(option)) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMCollectionOption is invalid: " + option).reply();
            return;
        }
        boolean isDesc = option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
        // The anchor id is sent only when the anchor is a CollectionImpl. Any other anchor
        // contributes only its createTime, through the computed window.
        Long anchorCollectionData = option.getAnchorCollection() instanceof CollectionImpl ? ((CollectionImpl) option.getAnchorCollection()).getCollectionIdValue() : null;
        // Sends the computed window, not the raw option times. The seventh argument is always
        // true, and isQueryLocal is passed on unchanged.
        BizRequest bizRequest = new QueryCollectionsRequest(getQueryBeginTime(option), getQueryEndTime(option), anchorCollectionData,
                option.getLimit(), isDesc, option.getCollectionType(), true, isQueryLocal);

        bizRequest.setReplyHandle(handle);
        bizRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(bizRequest);
    }

    public static void addCollection(ReplyHandle handle, V2NIMAddCollectionParams params) {
        if (params == null) {
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "V2NIMAddCollectionParams is null");
            return;
        }

        // The collection type must be positive, and the data must be neither null nor empty. The
        // server extension and unique id are sent without checks.
        if (params.getCollectionType() <= 0) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMAddCollectionParams is invalid:" + params).reply();
            return;
        }

        if (TextUtils.isEmpty(params.getCollectionData())) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMAddCollectionParams getCollectionData isEmpty:" + params).reply();
            return;
        }

        // 发起添加收藏消息请求
        BizRequest bizRequest = new AddCollectionRequest(params.getCollectionType(), params.getCollectionData(), params.getServerExtension(), params.getUniqueId());
        bizRequest.setReplyHandle(handle);
        bizRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(bizRequest);
    }
}
