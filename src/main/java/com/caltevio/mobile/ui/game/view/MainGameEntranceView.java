/*
 * A draggable entrance to games that holds a banner pager. The constructor inflates the layout,
 * binds it, keeps the binding's bannerPager in banner, and gives it a GameBannerAdapter.
 * setShowState decides whether the view is visible from the caller's flag together with the
 * IUserCore check, and it calls the banner's k() or l() based on the flag alone.
 * updateBannerPlayback makes the same k()/l() choice, but only while the view is visible. games
 * and gamePanelInfo are only stored and returned here.
 */
package com.caltevio.mobile.ui.game.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.bean.GamePanelInfo;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.CacheHolder;
import unnamed.DraggableViewKt;
import unnamed.GameBannerAdapter;
import unnamed.GameEntranceBinding;
import unnamed.ServiceLocator;

public final class MainGameEntranceView extends ConstraintLayout {
    @Nullable
    public List<RoomGameInfo> games;
    @Nullable
    public GameEntranceBinding mBind;
    @Nullable
    public BannerViewPager banner;
    @Nullable
    public GamePanelInfo gamePanelInfo;

    public MainGameEntranceView(Context context, @Nullable AttributeSet attributeSet, int i) {
        // bit 2 of the mask drops the given attributes
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.view_main_game_entrance, this);
        this.mBind = GameEntranceBinding.bind(this);
        // Draggable through the shared helper, called with 5 and true, which differs from the room
        // entrance's 4.
        DraggableViewKt.makeDraggable(this, 5, true);
        GameEntranceBinding bind = this.mBind;
        // If the binding is missing, banner stays null, and every later k()/l() call is skipped.
        BannerViewPager bannerViewPager = bind != null ? bind.bannerPager : null;
        this.banner = bannerViewPager;
        if (bannerViewPager != null) {
            bannerViewPager.setAdapter(new GameBannerAdapter());
        }
    }

    public MainGameEntranceView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public MainGameEntranceView(Context context) {
        this(context, null, 6);
    }

    public final void setShowState(boolean z) {
        IUserCore iUserCore;
        boolean canShowMainAudioGame;
        boolean visible = false;
        if (!z) {
            canShowMainAudioGame = false;
        } else {
            ArrayMap map = CacheHolder.cache;
            // The user core service is looked up on every call, and a missing service counts as
            // "cannot show".
            iUserCore = (IUserCore) ServiceLocator.getService(IUserCore.class);
            canShowMainAudioGame = iUserCore != null ? iUserCore.canShowMainAudioGame() : false;
        }
        if (canShowMainAudioGame) {
            visible = true;
        }
        // The view is visible only when z is true and canShowMainAudioGame() returns true. For
        // example, z true with no IUserCore service gives GONE.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        // This branch depends on z alone, not on visibility. So z true still calls k() even when
        // the user core has just hidden the view, and z false always calls l().
        if (z) {
            BannerViewPager bannerViewPager = this.banner;
            if (bannerViewPager != null) {
                bannerViewPager.k();
                return;
            }
            return;
        }
        BannerViewPager bannerViewPager = this.banner;
        if (bannerViewPager != null) {
            bannerViewPager.l();
        }
    }

    /**
     * Called with true it triggers k(), and with false it triggers l().
     */
    public final void updateBannerPlayback(boolean z) {
        // A hidden entrance leaves banner playback untouched.
        if (getVisibility() == View.VISIBLE) {
            if (z) {
                BannerViewPager bannerViewPager = this.banner;
                if (bannerViewPager != null) {
                    bannerViewPager.k();
                    return;
                }
                return;
            }
            BannerViewPager bannerViewPager = this.banner;
            if (bannerViewPager != null) {
                bannerViewPager.l();
            }
        }
    }

    @Nullable
    public final BannerViewPager getBanner() {
        return this.banner;
    }

    @Nullable
    public final GamePanelInfo getGamePanelInfo() {
        return this.gamePanelInfo;
    }

    @Nullable
    public final List<RoomGameInfo> getGames() {
        return this.games;
    }

    @Nullable
    public final GameEntranceBinding getMBind() {
        return this.mBind;
    }

    public final void setBanner(@Nullable BannerViewPager bannerViewPager) {
        this.banner = bannerViewPager;
    }

    public final void setGamePanelInfo(@Nullable GamePanelInfo gamePanelInfo) {
        this.gamePanelInfo = gamePanelInfo;
    }

    public final void setGames(@Nullable List<RoomGameInfo> list) {
        this.games = list;
    }

    public final void setMBind(@Nullable GameEntranceBinding gameEntranceBinding) {
        this.mBind = gameEntranceBinding;
    }
}
