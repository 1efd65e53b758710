/*
 * Acts as a zero-argument factory whose invoke result is chosen by the index set at construction.
 * Indexes 0 to 28 each select a case, and every other index falls to the default, which returns a
 * Handler on the main looper. Cases either construct something new, such as adapters, view models,
 * collections, a SoundPool or an animation, call a static factory, or post a room event and return
 * Unit. The class holds nothing but the index, so each invoke repeats its work.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.session.actions.AlbumAction;
import com.netease.nim.uikit.session.dialog.ChatQuickReplyDialog;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;
import com.caltevio.mobile.room.viewmodel.BaseMvpViewModel;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.me.user.adapter.BadgeOnClickListAdapter;
import com.caltevio.mobile.ui.me.user.dialog.AchievementMedalDetailDialog;
import com.caltevio.mobile.ui.me.user.widget.BannerView;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class LazyFactory implements Function0 {
    public final int index;

    public LazyFactory(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        // Several indexes give the same result: 5 and 12 both send event 165, 6 and 13 both send
        // 164, and 9, 10 and 11 each return a new StateHolder(0).
        switch (i) {
            case 0:
                TaskNavigator taskNavigator = AchievementMedalDetailDialog.companion;
                BadgeOnClickListAdapter badgeOnClickListAdapter = new BadgeOnClickListAdapter(R.layout.item_rv_badge_list);
                badgeOnClickListAdapter.selectedPosition = 0;
                return badgeOnClickListAdapter;
            case 1:
                return new HomeCommonViewModel();
            case 2:
                return AlbumAction.selectGiftFromImageDialog();
            case 3:
                return AlbumAction.selectGiftFromVideoDialog();
            case 4:
                BaseQuickAdapter selectableAdapter = new SelectableAdapter(R.layout.item_anchor_impression_tag);
                selectableAdapter.setOnItemClickListener(new ClickDispatcher2(selectableAdapter, 4));
                return selectableAdapter;
            case 5:
                // Posts event code 165 to the chat room event observable; Unit is returned only
                // because Function0 must yield a value.
                RoomEventSender.send(165, IMNetEaseManager.get().getChatRoomEventObservable());
                return Unit.INSTANCE;
            case 6:
                RoomEventSender.send(164, IMNetEaseManager.get().getChatRoomEventObservable());
                return Unit.INSTANCE;
            case 7:
                kotlin.reflect.KProperty[] properties = AudioMicroView.delegatedProperties;
                return new int[2];
            case 8:
                kotlin.reflect.KProperty[] properties2 = AudioMicroView.delegatedProperties;
                return new ArrayList();
            case 9:
                return new StateHolder(0);
            case 10:
                return new StateHolder(0);
            case 11:
                return new StateHolder(0);
            case 12:
                RoomEventSender.send(165, IMNetEaseManager.get().getChatRoomEventObservable());
                return Unit.INSTANCE;
            case 13:
                RoomEventSender.send(164, IMNetEaseManager.get().getChatRoomEventObservable());
                return Unit.INSTANCE;
            case 14:
                int i2 = BannerView.DEFAULT_POSITION;
                return new ArrayList();
            case 15:
                return ObjectFactory.newInstance();
            case 16:
                return ObjectFactory.newInstance();
            case 17:
                return new LinkedList();
            case 18:
                List list = BaseWebViewActivity.HTTP_SCHEMES;
                return null;
            case 19:
                return new BaseMvpViewModel();
            case 20:
                return new BaseMvpViewModel();
            case 21:
                Object systemService = BasicConfig.INSTANCE.getAppContext().getSystemService("vibrator");
                // getClass() throws NullPointerException when getSystemService returns null, so a
                // missing service fails here rather than later at a use site.
                systemService.getClass();
                return (Vibrator) systemService;
            case 22:
                Object systemService2 = BasicConfig.INSTANCE.getAppContext().getSystemService("audio");
                systemService2.getClass();
                return (AudioManager) systemService2;
            case 23:
                // Usage 1 is USAGE_MEDIA and content type 4 is CONTENT_TYPE_SONIFICATION in the
                // platform's AudioAttributes.
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1).setContentType(4).build();
                // With setMaxStreams(1) the pool plays at most one stream at a time.
                SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(0));
                return soundPool;
            case 24:
                CallSoundPlayer callSoundPlayer = CallSoundPlayer.INSTANCE;
                // Loads the call sound into the SoundPool held by CallSoundPlayer.soundPool with
                // priority 1 and returns the sound id that SoundPool.load gives back, boxed as an
                // Integer.
                return ((SoundPool) CallSoundPlayer.soundPool.getValue()).load(BasicConfig.INSTANCE.getAppContext(), R.raw.call, 1);
            case 25:
                return CharDirectionality.i();
            case 26:
                return ChatQuickReplyDialog.createReplyModel();
            case 27:
                return ChatQuickReplyDialog.createReplyAdapter();
            case 28:
                // Scales from 140% to 80% on both axes; pivot type 1 is RELATIVE_TO_SELF, so 0.5f
                // puts the pivot at the view's centre.
                Animation scaleAnimation = new ScaleAnimation(1.4f, 0.8f, 1.4f, 0.8f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(200L);
                scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                // fillAfter keeps the view at the final 0.8 scale after the 200 ms run instead of
                // snapping back.
                scaleAnimation.setFillAfter(true);
                return scaleAnimation;
            // Reached by index 29 and by any out-of-range value, including negatives; index -1,
            // for example, still yields a main-looper Handler.
            default:
                int i3 = ComboGiftView.DEFAULT_VALUE;
                return new Handler(Looper.getMainLooper());
        }
    }
}
