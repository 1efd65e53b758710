/*
 * A screen for writing a question, with at most one picture, and sending it to the online users
 * the presenter supplied. onCreate gives the title-bar send and the send button one shared action.
 * It also filters the text input, links the photo view to the pick listener, asks the presenter to
 * loadData, and restores the last sent text and picture saved under LAST_SEND_DATA. A send goes
 * one of three ways. A local picture is uploaded and MatchPictureSendCallback finishes the send. A
 * remote or default picture is fetched through Glide and then sent. Otherwise the text goes alone.
 * The last two ways save a draft before calling sendAutoMessage.
 */
package com.caltevio.mobile.ui.me.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.string.MD5;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpTakePhotoActivity;
import com.caltevio.mobile.ui.match.MatchNimMsgPicture;
import com.caltevio.mobile.ui.me.user.match.MsgInfo;
import com.caltevio.mobile.ui.me.user.match.AutoMatchPresenter;
import com.caltevio.mobile.view.match.AutoMatchPhotoView;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.slf4j.LoggerFactory;

import unnamed.CollectionUtils;
import unnamed.MatchPictureSendCallback;
import unnamed.ActivityPickPhotoListener;
import unnamed.ToastUtils;
import unnamed.UserAutoMatchBinding;
import unnamed.CacheUtil;

/**
 * The generic parameters give getMvpPresenter the AutoMatchPresenter type, whose loadData,
 * refreshViewState, requestNextMessage and sendAutoMessage are called below.
 */
@CreatePresenter(AutoMatchPresenter.class)
@SuppressLint("NonConstantResourceId")
public class UserAutoMatchActivity extends BaseMvpTakePhotoActivity<UserAutoMatchActivity, AutoMatchPresenter> {
    public static final int INITIAL_STATE;
    public UserAutoMatchBinding binding;
    public List pendingPhotos;
    public String draftText;
    /**
     * Set to true in onCreate only when a cached MsgInfo is restored, and not cleared anywhere in
     * this class.
     */
    public boolean hasDraft;
    /**
     * Reset to false when picked photos arrive in onPhotosPicked.
     */
    public boolean isPickingPhoto;
    /** The online users of the last request (AutoMatchPresenter.requestOnlineUsers); the message goes to them. */
    public List onlineUsers;
    /** A picture sent when the user picked none; none is known, so a message goes without one. */
    public String defaultImage;
    /**
     * Read only by the send log line.
     */
    public boolean usingDefaultImage;

    /**
     * Built with this activity and set on the photo view in onCreate.
     */
    public final ActivityPickPhotoListener photoPickListener = new ActivityPickPhotoListener(this);

    static {
        INITIAL_STATE = 0;
        LoggerFactory.getLogger(UserAutoMatchActivity.class);
    }

    public UserAutoMatchActivity() {
        maxSelectNum = 5;
    }

    /**
     * The body is empty, so no loading view is shown for this screen.
     */
    @Override
    public void showLoading(View view) {
    }

    public final void setMessageText(String str) {
        binding.etMsg.setText(str);
        // Moves the cursor to the end of the new text.
        binding.etMsg.setSelection(binding.etMsg.getText().length());
    }

    @Override
    public final void onPhotosPicked(ArrayList list) {
        isPickingPhoto = false;
        ((AutoMatchPhotoView) binding.photoView).setTakeMultiplePhoto(list);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserAutoMatchBinding bindingInit = UserAutoMatchBinding.inflate(getLayoutInflater());
        binding = bindingInit;
        setContentView(bindingInit.getRoot());
        back(binding.titleBar);
        // The title's send and the send button send the message alike.
        View.OnClickListener sendAction = v -> {
            // A false result ends the send before any check, toast or dialog.
            if (!getMvpPresenter().refreshViewState()) {
                return;
            }
            // No recipients means a toast, with no progress dialog opened.
            if (CollectionUtils.isEmpty(onlineUsers)) {
                ToastUtils.show(0, getString(R.string.no_online_users_found));
                return;
            }
            // The trimmed text is checked for emptiness, so a message of spaces alone is not
            // sent.
            if (TextUtils.isEmpty(binding.etMsg.getText().toString().trim())) {
                ToastUtils.show(0, getString(R.string.please_enter_a_question));
                return;
            }
            String question = binding.etMsg.getText().toString().trim();
            // Every online user's uid is collected as a string.
            ArrayList<String> uids = new ArrayList<>(onlineUsers.size());
            for (UserInfo info : (List<UserInfo>) onlineUsers) {
                uids.add(String.valueOf(info.getUid()));
            }
            List<String> needUploadFilePaths = ((AutoMatchPhotoView) binding.photoView).getNeedUploadFilePaths();
            // The progress dialog is shown before the checks below, so every early return after
            // this point dismisses it.
            getDialogManager().showProgressDialog(getString(R.string.sending), false);
            if (CollectionUtils.isNotEmpty(needUploadFilePaths)) {
                // Only the first non-empty local file is uploaded, even when more paths are
                // pending; if every entry is empty the file-not-found branch runs.
                String path = null;
                for (String candidate : needUploadFilePaths) {
                    if (!TextUtils.isEmpty(candidate)) {
                        path = candidate;
                        break;
                    }
                }
                // Example: paths ["", "/a.jpg"] pick /a.jpg. If that file no longer exists, the
                // dialog closes and the not-found toast shows.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    getDialogManager().dismissDialog();
                    ToastUtils.show(0, getString(R.string.file_not_found));
                    return;
                }
                // The file goes to the IM file store; its callback sends the question with the
                // picture once the upload has a URL.
                File file = new File(path);
                // The payload is built from the local file with no URL, so its name and extension
                // come from the file's own name. This branch does not save a draft.
                NIMClient.getService(NosService.class).upload(file, "image/jpeg")
                        .setCallback(new MatchPictureSendCallback(this, createPicturePayload(file, null), question, uids));
                return;
            }
            String remotePhotoUrl = ((AutoMatchPhotoView) binding.photoView).getRemotePhotoUrl();
            // A picked remote photo wins over defaultImage. When both are empty, the text is sent
            // with no picture.
            String imageUrl = TextUtils.isEmpty(remotePhotoUrl) ? defaultImage : remotePhotoUrl;
            LogUtil.d("sendAutoMsg", "remoteImage = " + remotePhotoUrl + "defaultImage = " + defaultImage
                    + "  usingDefaultImage: " + usingDefaultImage);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The picture is fetched through the image cache as a file, then sent with the
                // question.
                Glide.with(this).asFile().load(imageUrl).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        // Because a URL is given, the payload's name comes from the URL's download
                        // name rather than the cached file's name.
                        MatchNimMsgPicture picture = createPicturePayload(file, imageUrl);
                        picture.setUrl(imageUrl);
                        // The draft, including the URL, is saved before the presenter call, so the
                        // next onCreate restores both the text and the picture.
                        CacheUtil.saveObject(new MsgInfo(question, imageUrl), "LAST_SEND_DATA");
                        getMvpPresenter().sendAutoMessage(question, JSON.toJSONString(picture), uids);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On a failed fetch, the progress dialog opened before it is closed.
                        getDialogManager().dismissDialog();
                        ToastUtils.show(0, getString(R.string.file_not_found));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
                return;
            }
            // A text-only send saves a draft with no image, so the next onCreate restores only the
            // text.
            CacheUtil.saveObject(new MsgInfo(question, null), "LAST_SEND_DATA");
            getMvpPresenter().sendAutoMessage(question, null, uids);
        };
        binding.titleBar.setOnRightTitleClickListener(sendAction);
        TextView textView = binding.etMsg;
        // Emoji (characters outside the basic plane) are kept out of the message.
        Pattern pattern = Pattern.compile("[\\x{10000}-\\x{10FFFF}]");
        // The first filter returns null to accept the input as typed, or returns it with the
        // matched characters removed. The length filter then caps the text at 200 characters. For
        // example, pasting "ok" followed by an emoji leaves "ok".
        textView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                pattern.matcher(source.subSequence(start, end)).find() ? pattern.matcher(source.subSequence(start, end)).replaceAll("") : null,
                new InputFilter.LengthFilter(200)});
        ((AutoMatchPhotoView) binding.photoView).setAutoMatchPickPhotoListener(photoPickListener);
        View messageView = binding.etMsg;
        // While the text can scroll, the parent is asked not to intercept touches. That request is
        // released on finger up. Returning false leaves the EditText's own touch handling in
        // place.
        messageView.setOnTouchListener((view, motionEvent) -> {
            android.widget.EditText editText = (android.widget.EditText) messageView;
            if (view.getId() == editText.getId()) {
                int scrollY = editText.getScrollY();
                // This is the distance the text can scroll: content height minus the visible text
                // area.
                int height = editText.getLayout().getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());
                // Example: a 600 px layout in a box whose text area is 400 px gives a height of
                // 200. At scrollY 0 the test holds, because 0 < 199.
                if (height != 0 && (scrollY > 0 || scrollY < height - 1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        // Another suggested message replaces the text.
        binding.modifyButton.setOnClickListener(v -> getMvpPresenter().requestNextMessage());
        binding.sendButton.setOnClickListener(sendAction);
        getMvpPresenter().loadData();
        // A restored draft replaces the box's text. A cached image URL is shown in the photo view
        // as a single-item list.
        MsgInfo msgInfo = (MsgInfo) CacheUtil.getObject(MsgInfo.class, "LAST_SEND_DATA");
        if (msgInfo != null) {
            hasDraft = true;
            binding.etMsg.setText(msgInfo.getMsg());
            if (!TextUtils.isEmpty(msgInfo.getImg())) {
                ((AutoMatchPhotoView) binding.photoView).setupAutoMatchPhotoView(Collections.singletonList(msgInfo.getImg()));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The touch listener captures the text view, so it is removed before the base class tears
        // down.
        binding.etMsg.setOnTouchListener(null);
        super.onDestroy();
    }

    // Builds the picture payload from the file's bounds, MD5, name and extension.
    public static MatchNimMsgPicture createPicturePayload(File file, String str) {
        int[] iArrDecodeBound = BitmapDecoder.decodeBound(file);
        String streamMD5 = MD5.getStreamMD5(file.getPath());
        // With a URL, the name is FileUtil.getDownloadFileName of that URL. Without one, the local
        // file name is used.
        String name = TextUtils.isEmpty(str) ? file.getName() : FileUtil.getDownloadFileName(str);
        // 46 is the '.' character. The extension is the lowercased text after the last dot, or
        // empty when there is no dot or the dot ends the name.
        int iLastIndexOf = name.lastIndexOf(46);
        String lowerCase = (iLastIndexOf < 0 || iLastIndexOf == name.length() - 1) ? "" : name.substring(iLastIndexOf + 1).toLowerCase(Locale.ROOT);
        // Examples: "Photo.PNG" gives "png". "IMG_1" becomes "IMG_1.jpg" with "jpg". "a." keeps an
        // empty extension, so it becomes "a..jpg".
        if (TextUtils.isEmpty(lowerCase)) {
            lowerCase = "jpg";
            if (!name.toLowerCase(Locale.ROOT).endsWith(".jpg")) {
                name = name + ".jpg";
                lowerCase = "jpg";
            }
        }
        // The file length is clamped to Integer.MAX_VALUE so that files over 2 GiB still fit the
        // int size argument.
        return new MatchNimMsgPicture(name, streamMD5, null, lowerCase, iArrDecodeBound[0], iArrDecodeBound[1], (int) Math.min(2147483647L, file.length()));
    }

    /** The minutes left before another message may be sent. */
    public final void showCountdownMinutes(int minutes) {
        showSendWaitHint(minutes);
    }

    /** A suggested message replaces the text. */
    public final void showRandomMessage(String message) {
        setMessageText(message);
    }

    /**
     * A positive minute count shows the wait toast, and zero or less skips it. Either way, the
     * title button turns grey and the send button is made visible.
     */
    public final void showSendWaitHint(int i) {
        if (i > 0) {
            ToastUtils.showToast(0, getString(R.string.need_wait_few_time_to_send_msg, String.valueOf(i)));
        }
        binding.titleBar.setRightBtnTitleColor(getColor(R.color.color_999999));
        binding.sendButton.setVisibility(View.VISIBLE);
    }
}
