/*
 * A Function0 whose action is chosen by the caseIndex given at construction, each case acting on
 * an OpenLiveSettingsDialog. Case 0 calls the dialog's resetListener if one is set. Cases 1 and 2
 * look up language text by key and show LiveSettingsGuide only when that text is non-empty. Any
 * other index shows the guide with null text. Every case returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.caltevio.mobile.room.dialog.OpenLiveSettingsDialog;
import com.pelridor.xchat_core.translate.LanguageTextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLiveSettingsAction implements Function0 {
    /**
     * Values 0, 1 and 2 select the specific cases; any other value selects the default.
     */
    public final int caseIndex;
    public final OpenLiveSettingsDialog dialog;

    public OpenLiveSettingsAction(OpenLiveSettingsDialog openLiveSettingsDialog, int i) {
        this.caseIndex = i;
        this.dialog = openLiveSettingsDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        OpenLiveSettingsDialog openLiveSettingsDialog = this.dialog;
        switch (i) {
            case 0:
                LivePrepareAction livePrepareAction = openLiveSettingsDialog.resetListener;
                // A null resetListener makes case 0 do nothing.
                if (livePrepareAction != null) {
                    livePrepareAction.invoke();
                    break;
                }
                break;
            case 1:
                String languageText = LanguageTextExtensionsKt.getLanguageText("400181", openLiveSettingsDialog.getContext());
                // Empty text skips the guide. getContext may return null here, but requireContext
                // below throws if the dialog has no context.
                if (languageText.length() != 0) {
                    int flag = LiveSettingsConfig.flag;
                    Context requireContext = openLiveSettingsDialog.requireContext();
                    // getClass() acts as a null check before the context is passed on.
                    requireContext.getClass();
                    LiveSettingsGuide.show(requireContext, languageText);
                    break;
                }
                break;
            case 2:
                String languageText2 = LanguageTextExtensionsKt.getLanguageText("400182", openLiveSettingsDialog.getContext());
                if (languageText2.length() != 0) {
                    int flag2 = LiveSettingsConfig.flag;
                    Context requireContext2 = openLiveSettingsDialog.requireContext();
                    requireContext2.getClass();
                    LiveSettingsGuide.show(requireContext2, languageText2);
                    break;
                }
                break;
            default:
                // The default has no emptiness check and passes null text, so it always shows the
                // guide.
                int flag3 = LiveSettingsConfig.flag;
                Context requireContext3 = openLiveSettingsDialog.requireContext();
                requireContext3.getClass();
                LiveSettingsGuide.show(requireContext3, null);
                break;
        }
        return unit;
    }
}
