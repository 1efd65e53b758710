/*
 * No-argument Kotlin callback on a VoiceGroupDetailActivity, chosen by actionId. Id 0 updates the
 * like state and sends player action 1 for a comment. Any other id closes the activity. Both
 * branches return null.
 */
package unnamed;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;

import kotlin.jvm.functions.Function0;

public final class VoiceGroupDetailAction implements Function0 {
    public final int actionId;
    public final VoiceGroupDetailActivity activity;

    public VoiceGroupDetailAction(VoiceGroupDetailActivity voiceGroupDetailActivity, int i) {
        this.actionId = i;
        this.activity = voiceGroupDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoiceGroupDetailActivity voiceGroupDetailActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                int i = VoiceGroupDetailActivity.$r8$clinit;
                voiceGroupDetailActivity.notifyLikeChanged();
                // Uses newCommentId when it is set; otherwise it uses commentInfo's id converted
                // to a string.
                voiceGroupDetailActivity.getMvpPresenter().sendPlayerAction(1, voiceGroupDetailActivity.newCommentId == null ? String.valueOf(voiceGroupDetailActivity.commentInfo.getId()) : voiceGroupDetailActivity.newCommentId);
                return null;
            }
            default: {
                int i = VoiceGroupDetailActivity.$r8$clinit;
                voiceGroupDetailActivity.finish();
                return null;
            }
        }
    }
}
