/*
 * Edits one profile text, either the signature or the nickname, chosen by the "title" intent
 * extra. onCreate picks the visible field and its length limit and prefills it from the cached
 * UserInfo of the current uid. It also attaches watchers that enable the toolbar save button only
 * for a changed value. Saving strips control characters and returns the text through setResult
 * before finishing.
 */
package com.caltevio.mobile.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.InputFilter;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.regex.Pattern;

import unnamed.CacheHolder;
import unnamed.ServiceLocator;
import unnamed.StringFormatUtils;

public class ModifyInfoActivity extends BaseActivity {
    /**
     * Matches tabs, carriage returns and newlines.
     */
    public static final Pattern CONTROL_CHAR_PATTERN = Pattern.compile("\t|\r|\n");
    public EditText contentEdit;
    public EditText nickEdit;
    public LinearLayout coordinatorLayout;
    public String title;
    public AppToolBar toolbar;

    @Override
    public void showLoading(View view) {
    }

    /** The toolbar's save button, enabled (opaque) or not (faded). */
    private void setSaveEnabled(boolean enabled) {
        this.toolbar.getTvRightTitle().setEnabled(enabled);
        this.toolbar.getTvRightTitle().setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Hands the edited text back to the profile editor, which sends the update (request 3 reads
     * "contentNick", request 4 "content"), after CONTROL_CHAR_PATTERN's replacement.
     */
    private void save() {
        // The mode follows the title. If it equals the nick string, the code uses nickEdit and the
        // "contentNick" key; any other title uses contentEdit and "content".
        boolean isNick = getString(R.string.nick).equals(this.title);
        EditText edit = isNick ? this.nickEdit : this.contentEdit;
        // For example, "Hi\tthere\n" is returned as "Hithere"; ordinary spaces are kept.
        String text = CONTROL_CHAR_PATTERN.matcher(edit.getText().toString()).replaceAll("");
        Intent data = new Intent();
        data.putExtra(isNick ? "contentNick" : "content", text);
        // RESULT_OK and the extra go to whichever activity started this one for a result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_info);
        this.toolbar = (AppToolBar) findViewById(R.id.toolbar);
        this.contentEdit = (EditText) findViewById(R.id.et_content);
        this.nickEdit = (EditText) findViewById(R.id.et_content_nick);
        this.coordinatorLayout = (LinearLayout) findViewById(R.id.layout_coordinator);
        this.toolbar.setOnBackBtnListener(v -> finish());
        this.toolbar.setOnRightBtnClickListener(v -> save());
        ArrayMap map = CacheHolder.cache;
        // Fetched once here, and both watchers compare against this same object.
        UserInfo cacheUserInfoByUid = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheUserInfoByUid(((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid());
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Saving is offered only for a signature that differs from the one the user has.
            @Override
            public void afterTextChanged(Editable s) {
                // A missing signature counts as "", so an empty field with no stored signature
                // keeps save disabled.
                String old = cacheUserInfoByUid != null ? cacheUserInfoByUid.getUserDesc() : null;
                setSaveEnabled(!s.toString().equals(old == null ? "" : old));
            }
        });
        this.nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A nickname can be saved when it is not blank and differs from the current one.
            @Override
            public void afterTextChanged(Editable s) {
                String nick = s.toString().trim();
                // The text is trimmed first, so "  " disables save, and " Ann " counts as
                // unchanged against a current nick "Ann".
                setSaveEnabled(!nick.isEmpty() && (cacheUserInfoByUid == null || !nick.equals(cacheUserInfoByUid.getNick())));
            }
        });
        // The title is both the mode switch and the toolbar text, and it is compared with the
        // signature and nick strings.
        String stringExtra = getIntent().getStringExtra("title");
        this.title = stringExtra;
        // A signature allows up to 60 characters. A nickname switches to the nick field, capped at
        // 15. Any other title keeps contentEdit with no length filter.
        if (stringExtra.equals(getString(R.string.signature))) {
            this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        } else if (this.title.equals(getString(R.string.nick))) {
            this.nickEdit.setVisibility(View.VISIBLE);
            this.contentEdit.setVisibility(View.GONE);
            this.nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
        this.toolbar.setTitle(this.title);
        UserInfo cacheUserInfoByUid2 = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheUserInfoByUid(((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid());
        // With an empty title or no cached user, nothing is prefilled.
        if (!StringFormatUtils.isNotEmpty(this.title) || cacheUserInfoByUid2 == null) {
            return;
        }
        if (this.title.equals(getString(R.string.signature))) {
            // setText fires the watcher. Because the text equals the stored signature, the watcher
            // disables save, so the screen opens with save off.
            this.contentEdit.setText(cacheUserInfoByUid2.getUserDesc());
            try {
                // Moves the cursor to the end. A null description makes length() throw, and that
                // exception is caught and printed.
                this.contentEdit.setSelection(cacheUserInfoByUid2.getUserDesc().length());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Any title other than the signature one reaches this line, so nickEdit is prefilled even
        // when the title is not the nick string.
        this.nickEdit.setText(cacheUserInfoByUid2.getNick());
        try {
            this.nickEdit.setSelection(cacheUserInfoByUid2.getNick().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
