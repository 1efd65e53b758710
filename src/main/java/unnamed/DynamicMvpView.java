package unnamed;

import com.pelridor.xchat_core.dynamic.DynamicInfo;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo;
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo;
import com.pelridor.xchat_core.dynamic.PaidMsgAutoInfo;
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo;
import com.pelridor.xchat_core.dynamic.PlayerInfo;
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback has an empty default, so an implementing view overrides only the events it cares
 * about and ignores the rest.
 */
public interface DynamicMvpView extends IMvpBaseView {
    /**
     * Reports one item change with its list position.
     */
    default void onDynamicItemChanged(int position, DynamicItemInfo itemInfo) {
    }

    /**
     * The two flags arrive alongside the loaded info and are passed through unchanged.
     */
    default void onPaidMsgAutoInfoLoaded(PaidMsgAutoInfo info, boolean enabled, boolean showTip) {
    }

    default void onRefreshAll() {
    }

    default void onRefreshStart() {
    }

    default void showDynamicError(String errorMsg) {
    }

    default void onTagListLoaded(ArrayList tagInfoList) {
    }

    default void showDynamicEmpty() {
    }

    default void showNoNet() {
    }

    default void onPraiseSuccess() {
    }

    default void onCommentSuccess() {
    }

    default void onBannerListLoaded(List bannerInfoList) {
    }

    default void onShowRecommendSuccess(DynamicRecommendInfo info, int position) {
    }

    default void onRecommendListLoaded(List recommendInfoList) {
    }

    default void onDynamicListLoaded(List dynamicInfoList) {
    }

    default void onTopicListLoaded(ArrayList topicInfoList) {
    }

    default void onDeleteDynamicSuccess() {
    }

    default void onDynamicDetailLoaded(DynamicInfo info) {
    }

    default void onTopicInfoLoaded(DynamicTopicInfo info) {
    }

    default void onFollowTopicSuccess() {
    }

    default void onMyDynamicListLoaded(List myDynamicInfoList) {
    }

    /** A user's media list; null when the request failed. */
    default void onMediaListLoaded(List mediaList) {
    }

    default void onTopDynamicSuccess() {
    }

    default void onTopicDetailListLoaded(List dynamicInfoList) {
    }

    /**
     * Review failures carry a numeric code as well as a message, unlike showDynamicError, which
     * gets only text.
     */
    default void onDynamicReviewError(int code, String message) {
    }

    default void onPraiseResult(String message) {
    }

    default void onGetNotice(String notice) {
    }

    default void onCancelTopDynamicSuccess() {
    }

    default void onRefreshNumber(String number) {
    }

    /**
     * Release outcome comes as a single boolean, not as separate success and error callbacks.
     */
    default void onDynamicReleaseResult(boolean isSuccess) {
    }

    default void onEditDynamicSuccess() {
    }

    default void onVoiceGroupListLoaded(List recommendInfoList) {
    }

    default void onPageSelected(int position) {
    }

    default void onCommentListLoaded(List commentList) {
    }

    /** A page of a post's detail (getReplayCommentList): the post with that page of its comments. */
    default void onReplayCommentListLoaded(PlayerInfo info) {
    }

    default void onUpdateMyContent(int type) {
    }

    /** The poster of the moment at [position] is followed now (the detail page syncs its list). */
    default void onAddFans(int position, DynamicItemInfo itemInfo) {
    }

    /** The topic vote counted: [side] 1 is the left (red) one, 2 the right (blue), [title] its title. */
    default void onDynamicActionFailed(int side, String title) {
    }

    /** The publish was refused: [result] is the server's message. */
    default void onCommentResult(String result) {
    }

    /** The contacts search found nobody. */
    default void onLoadComplete() {
    }

    /** The contacts a paid message may go to could not be loaded. */
    default void onLoadMoreStart() {
    }

    /** The server accepted the batch send to [list]: the paid message goes out to them. */
    default void onTagsUpdated(List<SendPaidMsgInfo> list) {
    }

    /** The batch send was refused ([result]: the server's message). */
    default void onShareResult(String result) {
    }

    /** The auto-reply paid messages could not be loaded. */
    default void onDynamicDeleted() {
    }

    /** A new auto-reply paid message was added. */
    default void onDataEmpty() {
    }

    /** The auto-reply paid message at [position] is the one sent now. */
    default void onCountUpdated(int position) {
    }

    /** The paid messages sent (null or empty: none). */
    default void onFeedAppended(List<PaidMsgHistoryInfo> items) {
    }

    /** The history could not be loaded. */
    default void onDataCleared() {
    }

    /** The chosen paid messages were deleted. */
    default void onPublishSuccess() {
    }

    /** The paid message (a video gift) went out to every chosen contact (VideoSendCallback). */
    default void onNetworkRetry() {
    }
}
