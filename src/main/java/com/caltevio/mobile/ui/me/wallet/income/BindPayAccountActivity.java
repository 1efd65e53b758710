/*
 * Screen where the user enters a mailbox twice to bind it as the pay account. The mailbox comes
 * from the launching intent, or, when that is empty, from a withdraw info request whose answer
 * arrives through the onGetWithdrawUserInfo core events. A shared text watcher switches the bind
 * button between two prebuilt backgrounds as the entries match or differ. A click sends the bind
 * request, and the binding events either close the screen or show the error.
 */
package com.caltevio.mobile.ui.me.wallet.income;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.noober.background.drawable.DrawableCreator;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import unnamed.CacheHolder;
import unnamed.CoreEvent;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class BindPayAccountActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * Mailbox shown in both fields, taken from the "mailbox" intent extra or replaced by the
	 * server's value.
	 */
	public String mailbox;
	public EditText mailboxInput1;
	public EditText mailboxInput2;
	public TextView binderButton;
	/**
	 * Built once in the constructor; the watcher swaps between these two backgrounds.
	 */
	public final Drawable enabledBackground;
	public final Drawable disabledBackground;

	public AppToolBar titleBar;

	@Override
	public void showLoading(View view) {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_pay_account);
		this.mailboxInput1 = (EditText) findViewById(R.id.etMailBox1);
		this.mailboxInput2 = (EditText) findViewById(R.id.etMailBox2);
		this.binderButton = (TextView) findViewById(R.id.tvBinder);
		this.titleBar = findViewById(R.id.title_bar);
		this.mailbox = getIntent().getStringExtra("mailbox");
		// A non-empty extra fills both fields at once; otherwise the loading dialog stays up until
		// onGetWithdrawUserInfo or onGetWithdrawUserInfoFail dismisses it.
		if (!TextUtils.isEmpty(this.mailbox)) {
			this.mailboxInput1.setText(this.mailbox);
			this.mailboxInput2.setText(this.mailbox);
		} else {
			this.getDialogManager().showLoadingDialog(this.getString(R.string.wait_please));
			ArrayMap cores = CacheHolder.cache;
			((IWithdrawCore) ServiceLocator.get(IWithdrawCore.class)).getWithdrawUserInfo(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
		}

		// Binds the mailbox once both entries are filled in and the same; the answer is
		// onBinderAccount (the screen closes) or onBinderAccountFail.
		this.binderButton.setOnClickListener(v -> {
			// Both entries are trimmed here, so entries that differ only by surrounding spaces
			// still count as equal.
			String account1 = mailboxInput1.getText().toString().trim();
			String account2 = mailboxInput2.getText().toString().trim();
			// An empty or mismatched pair returns silently, with no message and no request.
			if (account1.isEmpty() || !account1.equals(account2)) {
				return;
			}
			getDialogManager().showLoadingDialog(getString(R.string.wait_please));
			ServiceLocator.get(IWithdrawCore.class).binderAccount(account1);
		});
		// One watcher serves both fields, so an edit in either re-checks the pair; it only changes
		// the background and never enables or disables the button.
		this.textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String account1 = mailboxInput1.getText().toString();
				String account2 = mailboxInput2.getText().toString();
				LogUtil.d("BindPayAccountActivity", "afterTextChanged->account1:" + account1);
				LogUtil.d("BindPayAccountActivity", "afterTextChanged--account2:" + account2);
				// An empty entry counts as no match, so two empty fields also give the disabled
				// look.
				if (account1.length() == 0 || account2.length() == 0 || !account2.equals(account1)) {
					LogUtil.d("BindPayAccountActivity", "afterTextChanged 输入账号内容不相同");
					binderButton.setBackground(disabledBackground);
				} else {
					LogUtil.d("BindPayAccountActivity", "afterTextChanged 输入账号内容相同");
					binderButton.setBackground(enabledBackground);
				}
			}
		};
		this.mailboxInput1.addTextChangedListener(this.textWatcher);
		this.mailboxInput2.addTextChangedListener(this.textWatcher);
		this.back(this.titleBar);
	}

	@Override
	public final void onDestroy() {
		// The loading dialog may still be showing, for example after onBinderAccount finishes the
		// screen, so it is dismissed here; any exception is only logged.
		try {
			this.getDialogManager().dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
		// The watcher is detached from both fields so it no longer runs on this destroyed screen.
		this.mailboxInput1.removeTextChangedListener(this.textWatcher);
		this.mailboxInput2.removeTextChangedListener(this.textWatcher);
	}

	@CoreEvent(
			coreClientClass = IWithdrawCoreClient.class
	)
	public void onGetWithdrawUserInfo(WithdrawInfo withdrawInfo) {
		this.getDialogManager().dismissLoadingDialog();
		// A null info or empty server mailbox keeps the earlier mailbox, which may itself be null
		// and then clears both fields.
		if (withdrawInfo != null && !TextUtils.isEmpty(withdrawInfo.mailbox)) {
			this.mailbox = withdrawInfo.mailbox;
		}

		this.mailboxInput1.setText(this.mailbox);
		this.mailboxInput2.setText(this.mailbox);
	}

	@CoreEvent(
			coreClientClass = IWithdrawCoreClient.class
	)
	public void onGetWithdrawUserInfoFail(String errorMsg) {
		this.getDialogManager().dismissLoadingDialog();
		// A failed lookup leaves both fields empty for the user to fill in.
		this.mailboxInput1.setText((CharSequence) null);
		this.mailboxInput2.setText((CharSequence) null);
	}

	public TextWatcher textWatcher;
	@CoreEvent(
			coreClientClass = IWithdrawCoreClient.class
	)
	public void onBinderAccount() {
		// Finishing leaves the loading dialog to be dismissed in onDestroy.
		this.finish();
	}

	@CoreEvent(
			coreClientClass = IWithdrawCoreClient.class
	)
	public void onBinderAccountFail(String errorMsg) {
		this.getDialogManager().dismissLoadingDialog();
		// The loading dialog is closed so the user can correct the entries and try again.
		ToastUtils.showToast(0, errorMsg);
	}

	public BindPayAccountActivity() {
		// In a constructor the activity has no base context yet, so the application context
		// supplies the density for the 24 dp corner radius; the enabled look is a two-color
		// gradient and the disabled one a solid grey.
		this.enabledBackground = (new DrawableCreator.Builder()).setCornersRadius(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 24.0F)).setGradientColor(Color.parseColor("#FF10E8C2"), Color.parseColor("#FF09CFC3")).build();
		this.disabledBackground = (new DrawableCreator.Builder()).setCornersRadius(ScreenMetricsUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 24.0F)).setSolidColor(Color.parseColor("#d5d5d5")).build();
	}

}
