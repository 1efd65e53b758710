/*
 * Click handler for the recharge assistant dialog. It opens the assistant's official URL in the
 * app router when one is set, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo;

public final class AssistantClickListener implements View.OnClickListener {
    public final RechargeAssistantDialog dialog;
    public final View view;

    public AssistantClickListener(View view, RechargeAssistantDialog assistantDialog) {
        this.view = view;
        this.dialog = assistantDialog;
    }

    @Override
    public final void onClick(View view) {
        // The view is disabled before routing so quick repeat taps cannot route twice. It is
        // enabled again 500 ms later.
        this.view.setEnabled(false);
        RechargeAssistantInfo info = this.dialog.assistantInfo;
        // Both a null URL and an empty URL are skipped. In either case the dialog is still
        // dismissed.
        if (info.getOfficialUrl() != null) {
            String officialUrl = info.getOfficialUrl();
            if (officialUrl.length() > 0) {
                RouteUtils.routeUrl(this.dialog.getContext(), info.getOfficialUrl());
            }
        }
        this.dialog.dismiss();
        this.view.postDelayed(() -> this.view.setEnabled(true), 500L);
    }
}
