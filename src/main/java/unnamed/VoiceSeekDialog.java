/*
 * Bottom sheet dialog with two 0 to 100 seek bars, one for music volume and one for recording
 * volume, each paired with a percent label. onCreate starts both bars and labels from the player
 * service when one is registered, then sets the sheet's peek height to a fixed dimension plus the
 * navigation bar height when a bar seems present. Every later bar change goes straight to the
 * player and its label through onProgressChanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.player.IPlayerCore;

import java.lang.reflect.Method;

public final class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener {
    public final Context context;
    public SeekBar musicVoiceSeek;
    public TextView musicVoiceNumber;
    public SeekBar voiceSeek;
    public TextView voiceNumber;

    public VoiceSeekDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        // Starts true: a navigation bar is assumed unless the checks below rule it out, and it is
        // read only inside that block.
        boolean z = true;
        setCanceledOnTouchOutside(true);
        musicVoiceSeek = findViewById(R.id.music_voice_seek);
        // Player volumes become progress unscaled, so a value above 100 is clamped to the maximum.
        musicVoiceSeek.setMax(100);
        if (ServiceLocator.get(IPlayerCore.class) != null) {
            musicVoiceSeek.setProgress(ServiceLocator.get(IPlayerCore.class).getCurrentVolume());
        }
        // Registered after setProgress, so the initial value does not call onProgressChanged,
        // whose labels are found only further down.
        musicVoiceSeek.setOnSeekBarChangeListener(this);
        voiceSeek = findViewById(R.id.voice_seek);
        voiceSeek.setMax(100);
        // Like the music bar, the service is checked for null before this call.
        if (ServiceLocator.get(IPlayerCore.class) != null) {
            voiceSeek.setProgress(ServiceLocator.get(IPlayerCore.class).getCurrentRecordingVolume());
        }
        voiceSeek.setOnSeekBarChangeListener(this);
        musicVoiceNumber = findViewById(R.id.music_voice_number);
        voiceNumber = findViewById(R.id.voice_number);
        // Without a player service the labels keep their layout text.
        if (ServiceLocator.get(IPlayerCore.class) != null) {
            musicVoiceNumber.setText(ServiceLocator.get(IPlayerCore.class).getCurrentVolume() + "%");
            voiceNumber.setText(ServiceLocator.get(IPlayerCore.class).getCurrentRecordingVolume() + "%");
        }
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The peek height is set only when the Material sheet container exists.
        if (bottomSheet != null) {
            BottomSheetBehavior from = BottomSheetBehavior.from(bottomSheet);
            int navBarExtraHeight = 0;
            from.setSkipCollapsed(false);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            int dialogHeight = (int) context.getResources().getDimension(R.dimen.dialog_gift_height);
            Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics count the whole screen, plain metrics only the app area; for example
            // real height 2400 against 2280 leaves 120 pixels, so a bar may be showing.
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int realWidth2 = realWidth - metrics.widthPixels;
            int realHeight2 = realHeight - metrics.heightPixels;
            int navigationBarHeight = 0;
            // With no difference in either direction, no bar height is added.
            if (realWidth2 > 0 || realHeight2 > 0) {
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                // Identifier 0 means the config_showNavigationBar resource was not found.
                if (identifier != 0) {
                    boolean hasNavigationBar = resources.getBoolean(identifier);
                    String navBarOverride = null;
                    // Any reflection failure is printed and leaves the override null.
                    try {
                        Class c = Class.forName("android.os.SystemProperties");
                        Method m = c.getDeclaredMethod("get", new Class[]{String.class});
                        m.setAccessible(true);
                        navBarOverride = (String) m.invoke(null, new Object[]{"qemu.hw.mainkeys"});
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Override "1" means no bar, "0" keeps z true, and anything else, null
                    // included, follows the config value.
                    if ("1".equals(navBarOverride)) {
                        z = false;
                    } else if (!"0".equals(navBarOverride)) {
                        z = hasNavigationBar;
                    }
                } else {
                    ViewConfiguration vc = ViewConfiguration.get(context);
                    // Without the config, a device with a permanent menu key is taken to have no
                    // navigation bar.
                    z = true ^ vc.hasPermanentMenuKey();
                }
                if (z) {
                    Resources resources3 = context.getResources();
                    int identifier2 = resources3.getIdentifier("navigation_bar_height", "dimen", "android");
                    // When the dimension is missing the added height stays 0.
                    if (identifier2 > 0) {
                        navigationBarHeight = resources3.getDimensionPixelSize(identifier2);
                    }
                    navBarExtraHeight = navigationBarHeight;
                }
            }
            // For example, 300 pixels of dialog height and a 126 pixel bar give a peek height of
            // 426.
            bottomSheetBehavior.setPeekHeight(dialogHeight + navBarExtraHeight);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT for both width and height. These params are changed but never passed
        // back to setAttributes here.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Touch start and end need no work; volume is applied in onProgressChanged on each change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Any bar other than musicVoiceSeek is treated as the recording bar; fromUser is ignored, so
     * programmatic changes also reach the player.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IPlayerCore playerCore = ServiceLocator.get(IPlayerCore.class);
        if (seekBar == musicVoiceSeek) {
            if (playerCore != null) {
                playerCore.seekVolume(progress);
            }
            musicVoiceNumber.setText(progress + "%");
            return;
        }
        if (playerCore != null) {
            playerCore.seekRecordingVolume(progress);
        }
        voiceNumber.setText(progress + "%");
    }
}
