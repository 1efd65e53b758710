package unnamed;

/**
 * What the SMS countdown needs of the presenter that started it: the send-code view's own text,
 * put back when the countdown ends.
 */
public final class SmsSendInfo {
    public final VerifyCodePresenter info;

    public SmsSendInfo(VerifyCodePresenter info) {
        this.info = info;
    }
}
