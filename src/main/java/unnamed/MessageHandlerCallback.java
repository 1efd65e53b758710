/*
 * Routes handler messages to a ProgressPresenter by their what code, passing the MessageData
 * carried in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
    public final ProgressPresenter presenter;

    public MessageHandlerCallback(ProgressPresenter progressPresenter) {
        this.presenter = progressPresenter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        ProgressPresenter progressPresenter = this.presenter;
        // Code 1 is consumed by returning true. For code 2, and for any other code, false lets the
        // Handler's own handleMessage run as well.
        if (i == 1) {
            progressPresenter.handle((MessageData) message.obj);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            MessageData messageData = (MessageData) message.obj;
            progressPresenter.dispatcher.dispatch(messageData);
            return false;
        }
    }
}
