/*
 * Presenter for a voice group's detail screen. Group actions (following a user, joining, loading
 * details, editing) go through VoiceGroupRepository, and liking a post goes through DynamicApi.
 * Every callback first checks that a view is still attached. Paging depends on the page field:
 * loadDetail sets it only when a load succeeds, so loadNextPage always asks for the page after the
 * last one that loaded.
 */
package com.caltevio.mobile.ui.home.dynamic.presenter;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

import af.DynamicApi;

import ef.VoiceGroupRepository;

import ff.VoiceGroupDetailView;

/**
 * @Description: 语音小组详情
 */
public class VoiceGroupDetailPresenter extends BaseMvpPresenter<VoiceGroupDetailView> {

    /**
     * Last page that loaded successfully; it starts at 1, so calling loadNextPage before any load
     * asks for page 2.
     */
    private int page = 1;
    private final VoiceGroupRepository repository = new VoiceGroupRepository();
    private DynamicApi detailRepository = new DynamicApi();

    public void onGroupUpdated(long groupId) {

    }


    /**
     * 关注用户
     *
     * @param userId
     */
    public void followUser(int userId) {
        // The numeric user id is sent as its decimal string.
        repository.followUser(String.valueOf(userId), new HttpRequestCallBack<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    // The view gets the userId passed to this method, not anything from the
                    // response.
                    getMvpView().onFollowSuccess(userId);
                }
            }
        });
    }

    /**
     * 加入语聊小组
     */
    public void joinVoiceGroup(String id, String code) {
        // Inside onFailure the parameter code hides the invite code passed to this method, so
        // there it means the error code.
        repository.joinGroup(id, code, new HttpRequestCallBack<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().onJoinGroupSuccess();
                }
            }
        });
    }

    /**
     * 点赞动态
     *
     * @param dynamicId
     */
    public void likeDynamic(long dynamicId) {
        detailRepository.likeDynamic(dynamicId, new HttpRequestCallBack<Boolean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, Boolean response) {
                if (getMvpView() != null) {
                    // The long dynamicId is cast to int before it is passed to the view.
                    getMvpView().onLikeSuccess((int) dynamicId);
                }
            }
        });
    }

    /**
     * 加载群聊信息
     *
     * @param pageNo
     * @param groupId
     */
    public void loadDetail(int pageNo, String groupId) {


        repository.getGroupDetail(pageNo, groupId, new HttpRequestCallBack<DynamicItemInfo>() {
            @Override
            public void onSuccess(String message, DynamicItemInfo response) {
                // Set before the view is notified, and only on success: after page 3 loads,
                // loadNextPage asks for 4; if 4 fails, page stays 3, so the next call asks for 4
                // again.
                page = pageNo;
                // These calls do not check for a null response, unlike the failure branch.
                if (getMvpView() != null) {
                    getMvpView().onDetailLoaded(pageNo, response);
                    // The second argument is true only when this response is page 1.
                    getMvpView().showPlayers(response.getPlayerList(), pageNo == 1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // The view is told whether the failed request was for the first page, along
                    // with the error code and message.
                    getMvpView().onDetailLoadFailed(pageNo == 1, code, msg);
                }
            }
        });
    }

    /**
     * 加载下一页群聊信息
     *
     * @param groupId
     */
    public void loadNextPage(String groupId) {
        // Builds on the last successful page, so repeated calls while one request is still pending
        // all ask for the same page number.
        loadDetail(page + 1, groupId);
    }

    /**
     * 加载第一页群聊信息
     *
     * @param groupId
     */
    public void loadFirstPage(String groupId) {
        // Asks for page 1 without clearing page first; page becomes 1 only when the response
        // arrives successfully.
        loadDetail(1, groupId);
    }

    /**
     * 编辑群聊
     *
     * @param id
     * @param label
     * @param avatar
     */
    public void submitGroupInfo(String id, String label, String avatar) {

        repository.updateGroupInfo(id, label, avatar, new HttpRequestCallBack<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onGroupInfoSubmitted();
                }
            }
        });
    }
}
