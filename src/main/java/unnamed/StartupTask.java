/*
 * Startup Runnable whose mode picks the switch case; only mode 0 has code, and any other mode
 * returns without doing anything. Mode 0 first starts the RTC engine, then logs a device report,
 * detects the runtime environment from installed packages and build values, and stores the result
 * in the shared static ActivityUtils.simulatorEnv and in crash-report user data. It then
 * initializes the nine-patch loader and crash reporting, and finally tags the crash, statistics,
 * attribution and IM libraries with the signed-in user's id, all in this order on the calling
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.qualerix.library_utils.SystemUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.NimUIKit;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.avd.InstallUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

public final class StartupTask implements Runnable {
    /**
     * Picks the switch case in run; set once per instance.
     */
    public final int mode;
    public final Context context;

    /**
     * Always mode 0; only the context is kept.
     */
    public StartupTask(NetworkConfigManager configManager, Context context) {
        this.mode = 0;
        this.context = context;
    }

    /**
     * i becomes mode; a value other than 0 makes run do nothing.
     */
    public StartupTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final void run() {
        String str;
        // Mode 0 does the main init, mode 1 hands mode 2 to a background thread, mode 2 starts
        // collection, and any other value calls c_2.h (modes 1, 2 and the rest need library
        // internals; they are in StartupTaskLibraryParts, out of the build: nothing starts them).
        switch (mode) {
            case 0: {
                // Runs outside the try block, so an exception here ends run before the device
                // report and everything after it.
                RtcEngineManager.get().initRtcEngine();
                // The try covers only gathering and logging the report; any failure there is
                // printed and run moves on to the environment check.
                try {
                    int width = this.context.getResources().getDisplayMetrics().widthPixels;
                    int height = this.context.getResources().getDisplayMetrics().heightPixels;
                    // True only when external storage is mounted for reading and writing.
                    boolean externalStorageAvailable = Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED);
                    String RamInfo = DeviceInfoUtils.getRamInfo(this.context);
                    String RomInfo = DeviceInfoUtils.getStorageInfo(this.context, 0);
                    String sdcardInfo = DeviceInfoUtils.getStorageInfo(this.context, 1);
                    String SystemLanguage = Locale.getDefault().getLanguage();
                    String SerialNumber = Build.SERIAL;
                    String Model = Build.MODEL;
                    String Manufacturer = Build.MANUFACTURER;
                    String Fingerprint = Build.FINGERPRINT;
                    String AndroidVersion = Build.VERSION.RELEASE;
                    int AndroidSDKINT = Build.VERSION.SDK_INT;
                    String VERSION_TYPE = Build.TYPE;
                    String USER = Build.USER;
                    String PRODUCT = Build.PRODUCT;
                    String ID = Build.ID;
                    String DISPLAY = Build.DISPLAY;
                    String HARDWARE = Build.HARDWARE;
                    String DEVICE = Build.DEVICE;
                    String BootLoader = Build.BOOTLOADER;
                    String BOARD = Build.BOARD;
                    String VERSION_CODENAME = Build.VERSION.CODENAME;
                    // One log entry with each value on its own line under a Chinese label, ending
                    // with the app's version name and code read through BasicConfig's application
                    // context.
                    LogUtil.i("DeviceInfoUtils",
                            "设备宽度: " + width + "\n设备高度: " + height + "\n是否有内置SD卡: " + externalStorageAvailable + "\nRAM 信息: " + RamInfo + "\n内部存储信息 " + RomInfo + "\nSD卡 信息: " +
                                    sdcardInfo + "\n系统默认语言: " + SystemLanguage + "\n硬件序列号(设备名): " + SerialNumber + "\n手机型号: " + Model + "\n生产厂商: " +
                                    Manufacturer + "\n手机Fingerprint标识: " + Fingerprint + "\nAndroid 版本: " + AndroidVersion + "\nAndroid SDK版本: " + AndroidSDKINT
                                    + "\n版本类型: " + VERSION_TYPE + "\n用户名: " + USER + "\n产品名: " + PRODUCT + "\nID: " + ID + "\n显示ID: " + DISPLAY + "\n硬件名: " +
                                    HARDWARE + "\n产品名: " + DEVICE + "\nBootloader: " + BootLoader + "\n主板名: " + BOARD + "\nCodeName: " + VERSION_CODENAME
                                    + "\nappVersionName: "
                                    + com.pelridor.xchat_framework.util.util.VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext())
                                    + "\nappVersionCode: "
                                    + com.pelridor.xchat_framework.util.util.VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Build values are logged one per line under the kv5 tag before detection, between
                // start and end markers.
                Log.d("kv5", "checkSimulatorEnv-----------start------>");
                // Start time for the elapsed-time figure logged after detection.
                long start = System.currentTimeMillis();
                Log.d("kv5", "checkSimulatorEnv-Build.BRAND:" + Build.BRAND);
                String fingerprint = Build.FINGERPRINT;
                Log.d("kv5", "checkSimulatorEnv-Build.FINGERPRINT:" + fingerprint);
                String deviceName = Build.DEVICE;
                Log.d("kv5", "checkSimulatorEnv-Build.DEVICE:" + deviceName);
                Log.d("kv5", "checkSimulatorEnv-Build.MODEL :" + Build.MODEL);
                Log.d("kv5", "checkSimulatorEnv-Build.PRODUCT:" + Build.PRODUCT);
                Log.d("kv5", "checkSimulatorEnv-Build.SERIAL:" + Build.SERIAL);
                Log.d("kv5", "checkSimulatorEnv-Build.MANUFACTURER:" + Build.MANUFACTURER);
                String hardware = Build.HARDWARE;
                Log.d("kv5", "checkSimulatorEnv-Build.HARDWARE:" + hardware);
                Log.d("kv5", "checkSimulatorEnv-Build.BOARD:" + Build.BOARD);
                Log.d("kv5", "checkSimulatorEnv-Build.BOOTLOADER:" + Build.BOOTLOADER);
                Log.d("kv5", "checkSimulatorEnv-Build.DISPLAY:" + Build.DISPLAY);

                // The checks run in order and the first match sets the tag, so a device matching
                // two rules gets the earlier one: installed package names are tried first, then a
                // fingerprint marker, then more packages, then an aosp device name or x86 hardware
                // as "unknown", and "zhenji" when nothing matches.
                if (InstallUtil.isAppInstalled(this.context, "com.microvirt.launcher")
                        || InstallUtil.isAppInstalled(this.context, "com.microvirt.market")) {
                    ActivityUtils.simulatorEnv = "xiaoyao";
                    str = "xiaoyao";
                } else if (InstallUtil.isAppInstalled(this.context, "com.vphone.helper")
                        || InstallUtil.isAppInstalled(this.context, "com.vphone.launcher")
                        || InstallUtil.isAppInstalled(this.context, "com.bignox.app.store.hd")) {
                    ActivityUtils.simulatorEnv = "yeshen";
                    str = "yeshen";
                } else if (InstallUtil.isAppInstalled(this.context, "com.tencent.tinput")) {
                    ActivityUtils.simulatorEnv = "tencent";
                    str = "tencent";
                } else if (InstallUtil.isAppInstalled(this.context, "com.android.flysilkworm")) {
                    ActivityUtils.simulatorEnv = "leidian";
                    str = "leidian";
                } else if (InstallUtil.isAppInstalled(this.context, "com.mumu.launcher")
                        || InstallUtil.isAppInstalled(this.context, "com.mumu.store")) {
                    ActivityUtils.simulatorEnv = "mumu";
                    str = "mumu";
                } else if (InstallUtil.isAppInstalled(this.context, "com.tiantian.ime") ||
                        InstallUtil.isAppInstalled(this.context, "com.kop.zkop")) {
                    ActivityUtils.simulatorEnv = "tiantian";
                    str = "tiantian";
                } else if (!TextUtils.isEmpty(fingerprint) &&
                        fingerprint.toUpperCase().contains("KOT49H")) {
                    ActivityUtils.simulatorEnv = "bluestacks";
                    str = "bluestacks";
                } else if (InstallUtil.isAppInstalled(this.context, "me.haima.androidassist")
                        || InstallUtil.isAppInstalled(this.context, "com.example.android.softkeyboard")) {
                    ActivityUtils.simulatorEnv = "haima";
                    str = "haima";
                } else if (deviceName.contains("aosp")
                        || hardware.contains("x86")) {
                    str = "unknown";
                    ActivityUtils.simulatorEnv = str;
                } else {
                    ActivityUtils.simulatorEnv = "zhenji";
                    str = "zhenji";
                }

                // str always equals the tag just stored in simulatorEnv.
                Log.d("kv5", "checkSimulatorEnv-currSimulatorEnv:" + str);
                // Elapsed milliseconds since start, covering the logging and every package check.
                Log.d("kv5", "checkSimulatorEnv-----------end ," +
                        "总耗时:" + (System.currentTimeMillis() - start));
                // The label is recorded only when StringFormatUtils.isValid accepts the tag.
                if (StringFormatUtils.isValid(ActivityUtils.simulatorEnv)) {
                    String runtimeEnv = "真机|其他模拟器";
                    if (!TextUtils.isEmpty(ActivityUtils.simulatorEnv)) {
                        // Each emulator tag has its own Chinese label; "unknown" and "zhenji" keep
                        // the default label, which groups real devices with other emulators.
                        switch (ActivityUtils.simulatorEnv) {
                            case "xiaoyao":
                                runtimeEnv = "逍遥模拟器";
                                break;
                            case "yeshen":
                                runtimeEnv = "夜神模拟器";
                                break;
                            case "tencent":
                                runtimeEnv = "腾讯手游助手";
                                break;
                            case "leidian":
                                runtimeEnv = "雷电模拟器";
                                break;
                            case "mumu":
                                runtimeEnv = "木木模拟器";
                                break;
                            case "tiantian":
                                runtimeEnv = "天天模拟器";
                                break;
                            case "bluestacks":
                                runtimeEnv = "蓝叠BS模拟器";
                                break;
                            case "haima":
                                runtimeEnv = "海马模拟器";
                                break;
                            default:
                                break;
                        }
                    }
                    // Stored under the key runtime_environment before initCrashReport runs below.
                    CrashReport.putUserData(this.context,
                            "runtime_environment",
                            runtimeEnv);
                }


                NinePatchBitmapLoader.init(this.context);
                CrashReport.UserStrategy userStrategy =
                        new CrashReport.UserStrategy(this.context);
                // The channel is fixed, not read from the build.
                userStrategy.setAppChannel("google_play");
                String processName = SystemUtil.getProcessName(this.context);
                // Crash uploads are on only for the process named like the package, or when
                // getProcessName returns "null_name"; a process such as "<package>:push" does not
                // upload.
                userStrategy.setUploadProcess(
                        "null_name".equals(processName) || processName.equals(this.context.getPackageName()));
                userStrategy.setCrashHandleCallback(new CrashReportCallback());

                // Initialization uses the strategy built above, so its channel, upload rule and
                // crash callback apply from the start; the false argument leaves debug mode off.
                CrashReport.initCrashReport(this.context, "YOUR_BUGLY_APP_ID", false, userStrategy);

                // The account comes from the service locator; a null account means no user id is
                // set anywhere below.
                AccountInfo mAccountInfo = ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentAccount();
                if (mAccountInfo != null) {
                    // The same decimal uid string goes to all four id setters.
                    String userIdString = String.valueOf(mAccountInfo.getUid());
                    BannedWordChecker bannedWordChecker = ((BannedWordChecker) ServiceLocator.get(
                            BannedWordChecker.class));
                    // The banned check runs only when the locator returns a checker, and before
                    // any id is set.
                    if (bannedWordChecker != null) bannedWordChecker.checkBanned(true);
                    CrashReport.setUserId(this.context, userIdString);
                    FirebaseStatisticManager.setUserId(userIdString);
                    AppsFlyerUtil.setCustomerUserId(userIdString);
                    // NimUIKit gets the same id as its current account.
                    NimUIKit.setAccount(userIdString);
                }
                break;
            }
        }
    }

}
