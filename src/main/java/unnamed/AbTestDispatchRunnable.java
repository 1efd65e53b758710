/*
 * Defers one call into AbTestController: the controller, a response and an action code are
 * captured at construction, and run() forwards the response to the static handler that the code
 * selects. Nothing changes after construction, so an instance dispatches the same way each time it
 * runs.
 */
package unnamed;

import com.netease.nimlib.abtest.AbTestController;
import com.netease.nimlib.biz.AbTestHelper;

public final class AbTestDispatchRunnable implements Runnable {

    public final int action;
    public final AbTestController controller;
    public final AbTestHelper.Response response;

    public AbTestDispatchRunnable(AbTestController controller, AbTestHelper.Response response, int i) {
        this.action = i;
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        int i = this.action;
        AbTestHelper.Response response = this.response;
        AbTestController controller = this.controller;
        // Code 0 goes to handleStart, 1 to handleUpdate and 2 to handleComplete; any other value,
        // including a negative one, reaches handleError.
        switch (i) {
            case 0:
                AbTestController.handleStart(controller, response);
                break;
            case 1:
                AbTestController.handleUpdate(controller, response);
                break;
            case 2:
                AbTestController.handleComplete(controller, response);
                break;
            default:
                AbTestController.handleError(controller, response);
                break;
        }
    }
}
