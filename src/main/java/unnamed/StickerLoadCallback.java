/*
 * Request callback with two jobs chosen by type: type 0 fills the face-effects dialog's sticker
 * adapter, and the other types run a notice translation in two stages. The outer stage, any type
 * other than 0 or 1, starts translating its stored text through a type-1 callback that has the
 * outer one as its target. That inner callback then hands its stored string and the translation to
 * the outer callback's NoticeMsgViewHolder.
 */
package unnamed;

import android.text.TextUtils;

import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.pelridor.xchat_core.manager.sticker.StickerFileManager;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;

import java.util.List;

public final class StickerLoadCallback extends RequestResultCallback {

    public final int type;
    public final Object target;
    public final Object list;

    public StickerLoadCallback(int type, String text, Object target) {
        this.type = type;
        this.target = target;
        // The string is kept in the list field, so for translation types list holds text, not a
        // List.
        this.list = text;
    }

    public StickerLoadCallback(List list, LiveRoomFaceUnityDialog target) {
        this.type = 0;
        this.list = list;
        this.target = target;
    }

    private final void handleError(int code, String message) {
    }

    private final void handleWarning(int code, String message) {
    }

    @Override
    public void onFail(int code, String message) {
        // Failures for types 1 and 2 stay here and are not passed to the base class.
        int currentType = this.type;
        switch (currentType) {
            case 1:
                this.handleError(code, message);
                return;
            case 2:
                this.handleWarning(code, message);
                return;
            default:
                super.onFail(code, message);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        int currentType = this.type;
        Object listRef = this.list;
        Object targetRef = this.target;
        switch (currentType) {
            case 1: {
                String translated = (String) result;
                ((NoticeMsgViewHolder) ((StickerLoadCallback) targetRef).target).onTranslated((String) listRef, translated);
                return;
            }
            case 0: {
                List loaded = (List) result;
                List stickers = (List) listRef;
                stickers.getClass();
                // The list given at construction, not the loaded result, is transformed and shown;
                // getClass() above throws if it is null.
                StickerFileManager.bundleTransform(stickers);
                LiveRoomFaceUnityDialog dialog = (LiveRoomFaceUnityDialog) targetRef;
                Object companion = LiveRoomFaceUnityDialog.Companion;
                dialog.getStickerAdapter().setNewData(stickers);
                return;
            }
            default: {
                String text = (String) result;
                NoticeMsgViewHolder holder = (NoticeMsgViewHolder) targetRef;
                String original = (String) listRef;
                // The inner callback stores this result as its text, so the result, not the
                // original, reaches onTranslated. An empty original skips translation and yields
                // an empty translation.
                StickerLoadCallback translatedCallback = new StickerLoadCallback(1, text, this);
                if (TextUtils.isEmpty(original)) {
                    translatedCallback.onSuccess("");
                } else {
                    TranslateHelper.translate(original, new SwitchingCallback(holder, translatedCallback));
                }

            }
        }
    }
}
