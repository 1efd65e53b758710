/*
 * On click, closes the dialog manager and only then executes the action task, so the task runs
 * after the close call returns.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final DialogManager controller;
    public final ActionTask panel;

    public ButtonClickListener(DialogManager dialogManager, ActionTask actionTask) {
        this.controller = dialogManager;
        this.panel = actionTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.close();
        this.panel.execute();
    }
}
