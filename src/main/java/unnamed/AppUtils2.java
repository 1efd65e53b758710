/*
 * Collects unrelated helpers in one final class: static methods that open screens through Intents,
 * build a dialog whose arguments carry JSON, send chat messages through NIMClient, and find native
 * libraries inside the app's base and split APKs. getApkPaths supplies the archive list for both
 * findNativeLibrary and findSupportedAbis. findNativeLibrary passes its open ZipFile on to the
 * result it returns. On the instance side, decode and getDataClass describe a byte-to-ByteBuffer
 * conversion, and executeOperations and commitOperations write the same cached flag to opposite
 * values. loginManager is a static value that getLoginManager creates lazily and shares.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.dialog.GameRageFrenzyRankDialog;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelridor.xchat_core.home.GameRageRankInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppUtils2 implements ByteDecoder, PermissionResultListener, OperationsExecutor {
    public AppUtils2() {
    }

    /**
     * The int argument is ignored; INSTANCE is built through this constructor.
     */
    public AppUtils2(int i) {
        this();
    }

    /**
     * The rank info goes to the dialog as a Gson JSON string under "data", not as a Parcelable, so
     * the dialog has to parse that string back.
     */
    public static GameRageFrenzyRankDialog invoke(GameRageRankInfo gameRageRankInfo) {
        GameRageFrenzyRankDialog gameRageFrenzyRankDialog = new GameRageFrenzyRankDialog();
        Bundle bundle = new Bundle();
        String json = JsonConverter.gson.toJson(gameRageRankInfo);
        bundle.putString("data", json);
        gameRageFrenzyRankDialog.setArguments(bundle);
        return gameRageFrenzyRankDialog;
    }

    /**
     * ByteBuffer.wrap does not copy, so the buffer and the caller's array share contents; later
     * writes to the array show through the buffer.
     */
    @Override
    public final Object decode(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    /**
     * Always writes false to WINDOW_FLOAT_PERMISSION; the toast is shown only when z is true,
     * because appUtils2 is non-null only in that case.
     */
    @Override
    public final void executeOperations(ArrayList arrayList, boolean z) {
        CacheUtil.putBoolean("WINDOW_FLOAT_PERMISSION", false);
        AppUtils2 appUtils2 = z ? this : null;
        if (appUtils2 != null) {
            ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_float_permission));
        }
    }

    /**
     * Locks on this instance while reading and writing the static loginManager, so calls through
     * the same instance (such as INSTANCE) are serialized. A null context falls back to
     * FacebookSdk.a(). If that is also null the method returns null and nothing is cached. Once
     * created, the cached value is returned for every later context.
     */
    public com.facebook.login.p getLoginManager(Context context) {
        Context context2;
        synchronized (this) {
            if (context == null) {
                context2 = FacebookSdk.a();
            } else {
                context2 = context;
            }
            if (context2 != null) {
                com.facebook.login.p pVar = loginManager;
                if (pVar == null) {
                    com.facebook.login.p pVar2 = new com.facebook.login.p(context2, FacebookSdk.b());
                    loginManager = pVar2;
                    pVar = pVar2;
                }
                return pVar;
            }
            return null;
        }
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Bits of i act as defaults: bit 4 forces the text to null and bit 8 forces the attachment to
     * null. When both remain, text wins and the attachment is ignored. For example, i = 12 clears
     * both, so nothing is sent and null is returned. The getClass calls make a null account or
     * session type fail at once.
     */
    public static final IMMessage sendMessage2(String str, SessionTypeEnum sessionTypeEnum, String str2, CustomAttachment customAttachment, int i) {
        IMMessage iMMessage;
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            customAttachment = null;
        }
        str.getClass();
        sessionTypeEnum.getClass();
        if (str2 != null || customAttachment != null) {
            if (str2 == null) {
                if (customAttachment == null) {
                    iMMessage = null;
                } else {
                    iMMessage = MessageBuilder.createCustomMessage(str, sessionTypeEnum, customAttachment);
                }
            } else {
                // A text message gets its extra configuration from InputPanel.defaultFcmConfig
                // before sending; custom messages skip this step.
                iMMessage = MessageBuilder.createTextMessage(str, sessionTypeEnum, str2);
                InputPanel.defaultFcmConfig(iMMessage, str2);
            }
            if (iMMessage != null) {
                // The message is returned only after it has been handed to MsgService, so a
                // non-null result means a send was requested.
                NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
                return iMMessage;
            }
        }
        return null;
    }

    @Override
    public final void commitOperations(ArrayList list, boolean z) {
        // Writes true to the same flag that executeOperations sets to false.
        CacheUtil.putBoolean("WINDOW_FLOAT_PERMISSION", true);
    }

    public static final AppUtils2 INSTANCE = new AppUtils2(0);

    /**
     * Static and shared by every instance; written only inside getLoginManager.
     */
    public static com.facebook.login.p loginManager;

    /**
     * Opens WalletActivity with RECHARGE_TYPE 0 and the given source code. A null context fails at
     * getClass before any Intent is built.
     */
    public static final void invoke(Context context, int i) {
        context.getClass();
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("RECHARGE_TYPE", 0);
        intent.putExtra("TRACK_RECHARGE_SOURCE", i);
        context.startActivity(intent);
    }

    /**
     * i is the rank type and i2 the rank data type, passed straight through as extras.
     */
    public static final void invoke(Context context, int i, int i2) {
        context.getClass();
        Intent intent = new Intent(context, RankContributeListActivity.class);
        intent.putExtra("extra_rank_type", i);
        intent.putExtra("extra_rank_data_type", i2);
        context.startActivity(intent);
    }

    /**
     * Uses the list's default rank type with data type 0; appUtils2 is only null-checked.
     */
    public static final void invoke(AppUtils2 appUtils2, Context context) {
        appUtils2.getClass();
        int i = RankContributeListActivity.DEFAULT_RANK_TYPE;
        appUtils2.getClass();
        invoke(context, i, 0);
    }

    /**
     * Same as the two-argument wallet launcher, but also sets RECHARGE_REFRESH to true.
     */
    public static final void invoke2(Context context, int i) {
        context.getClass();
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("RECHARGE_TYPE", 0);
        intent.putExtra("RECHARGE_REFRESH", true);
        intent.putExtra("TRACK_RECHARGE_SOURCE", i);
        context.startActivity(intent);
    }

    /**
     * Puts the base APK first, then every split in its original order. For example, a base plus
     * splits [a, b] gives [base, a, b]. A null or empty split array gives just the base path.
     */
    public static final String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo.splitSourceDirs != null) {
            if (applicationInfo.splitSourceDirs.length == 0) {
                return new String[]{applicationInfo.sourceDir};
            }
            String[] strArr = applicationInfo.splitSourceDirs;
            String[] strArr2 = new String[strArr.length + 1];
            strArr2[0] = applicationInfo.sourceDir;
            System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
            return strArr2;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    /**
     * Checks each APK in order for lib/<abi>/<str>, trying ABIs in the order of strArr, and
     * returns on the first match. The returned object keeps the ZipFile open, so closing it is the
     * holder's job. Archives that fail to open after five tries are skipped. Archives without a
     * match are closed before the next APK. Returns null when nothing matches.
     */
    public static final ViewBindingDelegate findNativeLibrary(Context context, String[] strArr, String str) {
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        int i = 0;
        while (i < length) {
            String str2 = apkPaths[i];
            ZipFile zipFile = null;
            // up to five attempts to open the APK
            int i3 = 0;
            while (i3 < 5) {
                i3++;
                try {
                    zipFile = new ZipFile(new File(str2), 1);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile != null) {
                // Runs five passes over the ABI list; each pass builds the entry path and logs it
                // before looking it up.
                for (int i6 = 0; i6 < 5; i6++) {
                    int length2 = strArr.length;
                    for (int i7 = 0; i7 < length2; i7++) {
                        Object[] objArr = new Object[2];
                        String str3 = strArr[i7];
                        char c = File.separatorChar;
                        String str4 = "lib" + c + str3 + c + str;
                        objArr[0] = str4;
                        objArr[1] = str2;
                        ThirdLoginResultCallback.log("Looking for %s in APK %s...", objArr);
                        ZipEntry entry = zipFile.getEntry(str4);
                        if (entry != null) {
                            // The entry lives inside zipFile, so the two are stored together and
                            // zipFile is left open.
                            ViewBindingDelegate aVar = new ViewBindingDelegate(4, false);
                            aVar.zipFile = zipFile;
                            aVar.zipEntry = entry;
                            return aVar;
                        }
                    }
                }
                try {
                    zipFile.close();
                } catch (IOException e2) {
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Gathers every ABI directory name that holds an entry exactly named lib/<abi>/<str>. The
     * class [^sep] stops a match across nested directories. For example, with '/' and str
     * "libx.so", "lib/arm64-v8a/libx.so" adds "arm64-v8a". str goes into the regex unquoted, so
     * characters such as '.' act as pattern syntax. The HashSet removes ABIs repeated across
     * splits, and the array order is unspecified.
     */
    public static final String[] findSupportedAbis(Context context, String str) {
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + str);
        HashSet hashSet = new HashSet();
        for (String str2 : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(str2), 1);
            } catch (IOException e) {
                // An APK that cannot be opened is skipped rather than failing the whole scan.
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = compile.matcher(((ZipEntry) entries.nextElement()).getName());
                if (matcher.matches()) {
                    hashSet.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        // Zip files opened here are closed once their entries are scanned.
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Built on System.nanoTime, so it is monotonic and fit for measuring intervals, not wall-clock
     * time. For example, 2,500,000 ns gives 2500.
     */
    public static final long currentMicros() {
        return System.nanoTime() / 1000;
    }

    /**
     * Packs the comment ids, dynamic type, list index, topic flag and keyboard operation code into
     * one Bundle for DynamicDetailActivity. Unlike the other launchers, it does not null-check
     * context first.
     */
    public static final void invoke(Context context, long j, long j2, int i, int i2, int i3, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putLong("commentId", j);
        bundle.putLong("commentUid", j2);
        bundle.putInt("dynamicType", i3);
        bundle.putInt("voice_group_list_index", i2);
        bundle.putBoolean("topic_content", z);
        bundle.putInt("operation_type_open_keyboard", i);
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Null is allowed; an IOException from close is swallowed, so callers cannot tell whether the
     * close succeeded.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
