/*
 * One object type that answers several unrelated callback interfaces, with the int type field
 * choosing the behaviour where a method branches on it. Four shared instances for types 0 to 3 are
 * built when the class loads. On the Facebook SDK path, findFacebookServiceIntent runs first;
 * sendEventToService then binds to the intent it returns, waits for the binder, sends one event
 * bundle and unbinds. Both of those methods return null at once when CrashReporter.reportedObjects
 * holds this instance, and they pass any throwable to CrashReporter.recordCrash instead of letting
 * it escape. The remaining methods are small hooks for JSON shape values, a sign-reward popup,
 * profile results, picture-selector layout and tips, and the video encoder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment;
import com.pelridor.xchat_core.manager.rtc.RtcEncoderConfigurationFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo;

import io.agora.rtc2.RtcEngine;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class AdvertisingIdChecker implements ResponseConverter, ImageCaptureCallback, OnSelectLimitTipsListener, ShapeParser, OnInjectLayoutResourceListener, LifecycleListener, EncoderController {
    public static final AdvertisingIdChecker zeroType;
    public static final AdvertisingIdChecker oneType;
    public static final AdvertisingIdChecker twoType;
    public static final AdvertisingIdChecker threeType;
    public static Boolean cachedFlag;
    /**
     * Only readPercentPair reads this field: 2 picks the single-number branch, and every other
     * value, 18 included, takes the default branch.
     */
    public final int type;

    static {
        AdvertisingIdChecker zero = new AdvertisingIdChecker(0);
        zeroType = zero;
        oneType = new AdvertisingIdChecker(1);
        twoType = new AdvertisingIdChecker(2);
        threeType = new AdvertisingIdChecker(3);
    }

    /**
     * The fragment argument is not kept; the instance only gets type 18.
     */
    public AdvertisingIdChecker(VideoMsModeMasterFragment fragment) {
        this.type = 18;
    }

    public AdvertisingIdChecker(int type) {
        this.type = type;
    }

    @Override
    public Object castToResponseBody(Object value) {
        // A value that is not a ResponseBody throws ClassCastException, while null passes through
        // as null.
        ResponseBody body = (ResponseBody) value;
        return body;
    }

    public static void showSignRewardPopup(Context context, RoomLevelSignRewardItemInfo itemInfo) {
        int i = RoomSignRewardDialog.STABLE;
        // These getClass calls throw NullPointerException on a null context or item before any
        // dialog is made.
        context.getClass();
        itemInfo.getClass();
        RoomSignRewardDialog dialog = new RoomSignRewardDialog(context);
        dialog.itemInfo = itemInfo;
        PopupInfo popupInfo = new PopupInfo();
        // night mode is on when the UI mode's night bits equal UI_MODE_NIGHT_YES
        popupInfo.isDarkTheme = (context.getResources().getConfiguration().uiMode & 48) == 32;
        dialog.popupInfo = popupInfo;
        dialog.show();
    }

    @Override
    public Object readPercentPair(JsonReader jsonReader, float f) throws IOException {
        // The default label comes first but still covers every type except 2.
        switch (this.type) {
            default:
                boolean z = true;
                if (jsonReader.peek() != JsonToken.BEGIN_ARRAY) {
                    z = false;
                }
                // The pair may come bare or wrapped in an array; z remembers which, so endArray is
                // only called for an array that was opened.
                if (z) {
                    jsonReader.beginArray();
                }
                float f2 = (float) jsonReader.nextDouble();
                float f3 = (float) jsonReader.nextDouble();
                // Any values after the first two are skipped, so the reader ends at the close of
                // the array.
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                if (z) {
                    jsonReader.endArray();
                }
                // Both numbers are percentages of f: [50, 200] with f = 2 gives 1.0 and 4.0.
                return new ScalePair((f2 / 100.0f) * f, (f3 / 100.0f) * f);
            case 2:
                // One number from ObjectStringifier.readFloat is scaled by f and rounded to the
                // nearest int: 1.6 with f = 2 gives 3.2, so 3.
                return Integer.valueOf(Math.round(ObjectStringifier.readFloat(jsonReader) * f));
        }
    }

    public Intent findFacebookServiceIntent(Context context) {
        if (CrashReporter.reportedObjects.contains(this)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            // The first package is tried first and is used only when it resolves the service
            // action and passes SignatureChecker.isValid. Otherwise the second package is checked
            // the same way, and null means neither qualified.
            Intent intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.katana");
            ResolveInfo resolveService = packageManager.resolveService(intent, 0);
            if (resolveService != null && SignatureChecker.isValid(context, "com.facebook.katana")) {
                return intent;
            }
            Intent intent2 = new Intent("ReceiverService");
            intent2.setPackage("com.facebook.wakizashi");
            ResolveInfo resolveService2 = packageManager.resolveService(intent2, 0);
            if (resolveService2 == null || !SignatureChecker.isValid(context, "com.facebook.wakizashi")) {
                return null;
            }
            return intent2;
        } catch (Throwable th) {
            // Any failure is recorded against this instance and reported to the caller as no
            // intent.
            CrashReporter.recordCrash(this, th);
            return null;
        }
    }

    public RemoteServiceWrapper.ServiceResult sendEventToService(RemoteServiceWrapper.EventType eventType, String str, List list) {
        if (CrashReporter.reportedObjects.contains(this)) {
            return null;
        }
        try {
            // When no intent is found, the service is reported as not available rather than as an
            // error.
            RemoteServiceWrapper.ServiceResult fail = RemoteServiceWrapper.ServiceResult.SERVICE_NOT_AVAILABLE;
            Context context = FacebookSdk.getApplicationContext();
            Intent findFacebookServiceIntent = findFacebookServiceIntent(context);
            if (findFacebookServiceIntent == null) {
                return fail;
            }
            RemoteServiceConnection serviceConnection = new RemoteServiceConnection();
            // Flag 1 is Context.BIND_AUTO_CREATE; a refused bind returns SERVICE_ERROR without
            // unbinding, since nothing was bound.
            if (!context.bindService(findFacebookServiceIntent, serviceConnection, 1)) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR;
            }
            try {
                // Waits at most five seconds for the connection to set its binder; if the binder
                // is still null afterwards, the result is SERVICE_NOT_AVAILABLE.
                serviceConnection.latch.await(5L, TimeUnit.SECONDS);
                IBinder iBinder = serviceConnection.binder;
                if (iBinder != null) {
                    ReceiverService asInterface = ReceiverServiceStub.asInterface(iBinder);
                    Bundle buildEventBundle = DialogUtil.buildEventBundle(eventType, str, list);
                    // When no bundle can be built nothing is sent, yet the result is still
                    // OPERATION_SUCCESS.
                    if (buildEventBundle != null) {
                        ((ReceiverServiceProxy) asInterface).sendEvents(buildEventBundle);
                        buildEventBundle.toString();
                    }
                    return RemoteServiceWrapper.ServiceResult.OPERATION_SUCCESS;
                }
                return fail;
            } catch (InterruptedException e) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR;
            } catch (RemoteException e) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR;
            } finally {
                // Runs for every outcome after a successful bind, so the service is unbound on
                // success, on timeout and on error alike.
                context.unbindService(serviceConnection);
            }
        } catch (Throwable th) {
            // Errors other than the two caught kinds are recorded and give null, which is distinct
            // from all three ServiceResult values.
            CrashReporter.recordCrash(this, th);
            return null;
        }
    }

    @Override
    public void onFacebookError(FacebookException facebookException) {
        Log.e(UserProfile.TAG, "Got unexpected exception: " + facebookException);
    }

    @Override
    public void onFacebookMeResult(JSONObject jSONObject) {
        // optString gives null here only when the object itself is null; a missing id yields an
        // empty string, which passes this check.
        String optString = jSONObject != null ? jSONObject.optString("id") : null;
        if (optString == null) {
            Log.w(UserProfile.TAG, "No user ID returned on Me request");
            return;
        }
        // optString without a fallback returns an empty string for a missing link, so the link is
        // always parsed. profile_picture uses a null fallback, so a missing picture gives a null
        // Uri.
        String link = jSONObject.optString("link");
        String optString2 = jSONObject.optString("profile_picture", null);
        UserProfile userProfile = new UserProfile(optString, jSONObject.optString("first_name"),
                jSONObject.optString("middle_name"), jSONObject.optString("last_name"), jSONObject.optString("name"),
                link != null ? Uri.parse(link) : null, optString2 != null ? Uri.parse(optString2) : null);
        UserProfile.Companion.getClass();
        // The new profile goes to setCurrentProfile with true as its second argument.
        TaskExecutor.holder.getInstance().setCurrentProfile(userProfile, true);
    }

    @Override // com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
    public int getLayoutResourceId(Context context, int i) {
        // Only i == 1 gets the custom video selector layout; every other value returns 0.
        if (1 == i) {
            return R.layout.fragment_custom_video_selector3;
        }
        return 0;
    }

    @Override
    public void applyEncoderConfig() {
        RtcEngine rtcEngine = RtcEngineManager.getAgoraRtcEngine().getRtcEngine();
        // With no engine created yet the call does nothing, so no configuration is applied until
        // an engine exists.
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraVideoMasterRelayMSConfig());
    }

    @Override // com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
    public boolean onSelectLimitTips(Context context, LocalMedia localMedia, SelectorConfig selectorConfig, int i) {
        // Only limit code 4 is handled here; returning false leaves every other code to the
        // caller.
        if (i != 4) {
            return false;
        }
        // The message shows the configured maxSelectNum, or 9 when no config is given; a null
        // context gives a null message.
        ToastUtils.showToast(1, context != null ? context.getString(R.string.picture_message_max_num, String.valueOf(selectorConfig != null ? selectorConfig.maxSelectNum : 9)) : null);
        // Returning true reports that the tip was shown.
        return true;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onStart() {
    }
}
