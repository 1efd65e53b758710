/*
 * Binds the views of the dialog_quit_guild layout to typed fields. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is missing, reporting its resource
 * name. When every lookup succeeds, the binding keeps the root LinearLayout and eight child views.
 * inflate builds the layout with no parent and passes it to bind, so both paths run the same
 * checks.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class DialogQuitGuildBinding implements ViewBinding {
    /**
     * This is the view that was passed to bind, cast to LinearLayout, and it is what getRoot
     * returns.
     */
    private final LinearLayout root_;

    public final DrawableTextView cancelButton;
    public final DrawableTextView ensureButton;
    public final AppCompatImageView copyIdIcon;
    public final AppCompatImageView quitCheckIcon;
    public final TextView guildIdText;
    public final TextView leaderIdText;
    public final TextView guildNameText;
    public final TextView quitAgreeText;

    public DialogQuitGuildBinding(LinearLayout rootView, DrawableTextView cancelButton, DrawableTextView ensureButton, AppCompatImageView copyIdIcon, AppCompatImageView quitCheckIcon, TextView guildIdText, TextView leaderIdText, TextView guildNameText, TextView quitAgreeText) {
        this.root_ = rootView;
        this.cancelButton = cancelButton;
        this.ensureButton = ensureButton;
        this.copyIdIcon = copyIdIcon;
        this.quitCheckIcon = quitCheckIcon;
        this.guildIdText = guildIdText;
        this.leaderIdText = leaderIdText;
        this.guildNameText = guildNameText;
        this.quitAgreeText = quitAgreeText;
    }

    @NonNull
    public static DialogQuitGuildBinding bind(View view) {
        // viewId is advanced before each lookup, so on failure it holds the ID of the first child
        // not found. For example, if dtv_cancel and dtv_ensure exist but iv_copy_guild_id does
        // not, viewId stays at R.id.iv_copy_guild_id.
        int viewId = R.id.dtv_cancel;
        DrawableTextView cancelButton = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dtv_cancel, view);
        if (cancelButton != null) {
            viewId = R.id.dtv_ensure;
            DrawableTextView ensureButton = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dtv_ensure, view);
            if (ensureButton != null) {
                viewId = R.id.iv_copy_guild_id;
                AppCompatImageView copyIdIcon = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_copy_guild_id, view);
                if (copyIdIcon != null) {
                    viewId = R.id.iv_quit_guild_check;
                    AppCompatImageView quitCheckIcon = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_quit_guild_check, view);
                    if (quitCheckIcon != null) {
                        viewId = R.id.ll_guild_id;
                        // The three LinearLayout containers are checked for presence only. A
                        // layout that lacks ll_guild_id still fails the bind, even though the
                        // binding exposes no field for that container.
                        LinearLayout guildIdContainer = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_guild_id, view);
                        if (guildIdContainer != null) {
                            viewId = R.id.ll_guild_leader_id;
                            LinearLayout leaderIdContainer = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_guild_leader_id, view);
                            if (leaderIdContainer != null) {
                                viewId = R.id.ll_guild_name;
                                LinearLayout guildNameContainer = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_guild_name, view);
                                if (guildNameContainer != null) {
                                    viewId = R.id.tv_guild_id;
                                    TextView guildIdText = (TextView) CollectionUtils.findChildViewById(R.id.tv_guild_id, view);
                                    if (guildIdText != null) {
                                        viewId = R.id.tv_guild_leader_id;
                                        TextView leaderIdText = (TextView) CollectionUtils.findChildViewById(R.id.tv_guild_leader_id, view);
                                        if (leaderIdText != null) {
                                            viewId = R.id.tv_guild_name;
                                            TextView guildNameText = (TextView) CollectionUtils.findChildViewById(R.id.tv_guild_name, view);
                                            if (guildNameText != null) {
                                                viewId = R.id.tv_quit_guild_agree;
                                                TextView quitAgreeText = (TextView) CollectionUtils.findChildViewById(R.id.tv_quit_guild_agree, view);
                                                if (quitAgreeText != null) {
                                                    // The root view itself is cast to LinearLayout.
                                                    // Binding a layout whose root is a different type
                                                    // throws ClassCastException here instead of
                                                    // producing the missing-view message.
                                                    return new DialogQuitGuildBinding(
                                                            (LinearLayout) view,
                                                            cancelButton,
                                                            ensureButton,
                                                            copyIdIcon,
                                                            quitCheckIcon,
                                                            guildIdText,
                                                            leaderIdText,
                                                            guildNameText,
                                                            quitAgreeText
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message reads like
        // "Missing required view with ID: com.caltevio.mobile:id/tv_guild_name". The null return
        // is reached only if throwNullPointer returns.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @NonNull
    public static DialogQuitGuildBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToParent false means the root is not added to any view
        // group and has no parent to build layout params from.
        View inflatedView = inflater.inflate(R.layout.dialog_quit_guild, null, false);
        return bind(inflatedView);
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
