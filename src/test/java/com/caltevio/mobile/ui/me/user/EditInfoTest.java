package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.ModifyInfoActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile editor (UserInfoModifyKtActivity): it shows the account's info from the server; a nick typed in the
 * editor it opens (ModifyInfoActivity) and a birthday picked in its date dialog are saved through the user core; an
 * avatar picked is uploaded (to the backend stand-in's upload service) and saved, and the user's page shows it; so is a
 * photo added on the photo wall, which the user's page shows in his album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditInfoTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IFileCore.class, FileStorageCoreImpl.class}, new Class[]{IPraiseCore.class, PraiseCoreImpl.class},
            new Class[]{IIMFriendCore.class, IMFriendCoreImpl.class}, new Class[]{VersionsCore.class, VersionsCoreImpl.class});

    private String stored(String field) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "queryUid", String.valueOf(me.uid)), field).get(0);
    }

    @Test
    public void nickAndBirthdayAreSavedToTheServer() throws Exception {
        UserInfoModifyKtActivity screen = SignedIn.open(UserInfoModifyKtActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInfoModifyKtActivity.class).putExtra("USER_ID", me.uid));
        TextView nick = screen.findViewById(R.id.tv_nick);
        String oldNick = stored("nick");
        SignedIn.waitFor(() -> oldNick.equals(nick.getText().toString()));

        // The nick row opens the editor, whose save hands the new nick back.
        screen.findViewById(R.id.layout_nick).performClick();
        Intent toEditor = shadowOf(screen).getNextStartedActivityForResult().intent;
        ModifyInfoActivity editor = SignedIn.open(ModifyInfoActivity.class, toEditor);
        EditText nickEdit = editor.findViewById(R.id.et_content_nick);
        assertEquals(oldNick, nickEdit.getText().toString());
        nickEdit.setText("Moonwalker");
        editor.toolbar.getTvRightTitle().performClick();
        shadowOf(screen).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        SignedIn.waitFor(() -> {
            try {
                return "Moonwalker".equals(stored("nick"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        screen.findViewById(R.id.layout_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1999, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
        assertEquals("1999-05-20", ((TextView) screen.findViewById(R.id.tv_birth)).getText().toString());
        SignedIn.waitFor(() -> {
            try {
                return "1999-05-20".equals(stored("birthStr"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anAvatarPickedIsUploadedSavedAndShownOnTheUsersPage() throws Exception {
        UserInfoModifyKtActivity screen = SignedIn.open(UserInfoModifyKtActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInfoModifyKtActivity.class).putExtra("USER_ID", me.uid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        screen.findViewById(R.id.layout_avatar).performClick(); // the album
        SignedIn.pick(screen, "avatar.png"); // the picture the user picks in the album
        SignedIn.waitFor(() -> screen.getString(R.string.upload_success_wait_review).equals(ShadowToast.getTextOfLatestToast()));
        String avatar = stored("avatar");
        assertTrue(avatar, avatar.startsWith(me.server.baseUrl() + "/img/upload_"));

        UserInfoActivity page = SignedIn.open(UserInfoActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                UserInfoActivity.class).putExtra("USER_ID", me.uid));
        ImageView shown = page.getBinding().ivAvatar;
        // the page's avatar: Glide's load of the saved address, done (the picture fetched, decoded and shown)
        SignedIn.waitFor(() -> {
            Request load = new DrawableImageViewTarget(shown).getRequest();
            return load != null && load.isComplete() && load.toString().contains("[model=" + avatar + ",");
        });
    }

    @Test
    public void aPhotoAddedOnTheWallIsKeptAndTheUsersPageShowsItInHisAlbum() throws Exception {
        UserInfoModifyKtActivity screen = SignedIn.open(UserInfoModifyKtActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInfoModifyKtActivity.class).putExtra("USER_ID", me.uid));
        ViewGroup wall = screen.findViewById(R.id.rv_photos);
        SignedIn.waitFor(() -> wall.getChildCount() == 1); // the add tile alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        wall.getChildAt(0).performClick(); // the album
        SignedIn.pick(screen, "photo.png");
        SignedIn.waitFor(() -> wall.getChildCount() == 2); // the photo, then the add tile

        UserInfoActivity page = SignedIn.open(UserInfoActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                UserInfoActivity.class).putExtra("USER_ID", me.uid));
        // the page's album: one photo, Glide's load of the uploaded picture's address done
        SignedIn.waitFor(() -> {
            ViewGroup album = page.findViewById(R.id.album_view);
            Request load = album == null || album.getChildCount() != 1 ? null : new DrawableImageViewTarget((ImageView) album.getChildAt(0)).getRequest();
            return load != null && load.isComplete() && load.toString().contains("[model=" + me.server.baseUrl() + "/img/upload_");
        });
    }
}
