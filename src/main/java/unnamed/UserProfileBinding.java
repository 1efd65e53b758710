/*
 * Binds an already inflated profile layout. bind takes its root and looks up 58 child ids in a
 * fixed chain, where each lookup runs only after the previous one succeeded; it then passes 45 of
 * the found views plus the root to the constructor. The view found for layoutPenaltyRecord is the
 * root of an included layout and goes to PenaltyRecordBinding.bind, so the result holds a nested
 * binding for it rather than a plain view. No inflate method is shown here, so callers build the
 * view tree themselves before calling bind. When a lookup comes back null, the resource name of
 * that id is passed to SdkToggleTask.throwNullPointer.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

/**
 * Holds one final reference per bound view. The constructor sets each one once and nothing
 * reassigns it, so an instance stays tied to the view tree it was built from; a freshly inflated
 * tree needs a new call to bind.
 */
public final class UserProfileBinding implements ViewBinding {
    /**
     * A child container, not the root: the root is kept separately in rootView and returned by
     * getRoot.
     */
    public final ConstraintLayout gameLayout;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so setting
     * visibility on this field shows or hides that whole set at once.
     */
    public final Group groupFemaleTopSecond;
    /**
     * Uses the same Group mechanism as groupFemaleTopSecond; bind requires both groups, so a
     * layout variant that carries only one of them cannot be bound.
     */
    public final Group groupMaleTopSecond;
    /**
     * Typed as plain View because bind does not cast this lookup; any view class declared under
     * this id satisfies it.
     */
    public final View hostUnreadPointView;
    public final AppCompatImageView ivAppTheme;
    public final AppCompatImageView ivAvatar;
    public final AppCompatImageView ivCopyId;
    public final AppCompatImageView ivCountry;
    public final AppCompatImageView ivGameLevel;
    public final AppCompatImageView ivHeadwear;
    /**
     * Unlike the neighbouring image fields this has the custom LtRImageView type, so the layout
     * must declare that class or a subclass under ivHostLevelArrow, or bind throws
     * ClassCastException.
     */
    public final LtRImageView ivHostLevelArrow;
    public final AppCompatImageView ivLevelNum;
    public final AppCompatImageView ivMineTop;
    public final AppCompatImageView ivMyDiamond;
    public final AppCompatImageView ivMyIncome;
    public final AppCompatImageView ivTask;
    public final AppCompatImageView ivTaskRedPoint;
    /**
     * Typed RView from the ruffian widget library; the cast in bind fixes this type, so replacing
     * it in the layout with a plain View breaks binding.
     */
    public final RView ivTopSecondBg;
    /**
     * A nested binding rather than a view: reach the included layout's root through its getRoot
     * and its children through its own fields.
     */
    public final PenaltyRecordBinding penaltyRecordLayout;
    public final RecyclerView rvGameList;
    public final SVGAImageView svgaWear;
    public final AppCompatTextView tvAttentionNum;
    public final AppCompatTextView tvAttentions;
    public final AppCompatTextView tvFanNum;
    public final AppCompatTextView tvFans;
    public final AppCompatTextView tvFriend;
    public final AppCompatTextView tvFriendNum;
    /**
     * The cast in bind requires a MultiTextView here, so this field cannot be swapped for an
     * AppCompatTextView like its neighbours without changing both the layout and bind.
     */
    public final MultiTextView tvHostLevelNum;
    /**
     * The field name differs from its resource id, which is tv_id; searches of the layout file
     * must use the id.
     */
    public final TextView tvId;
    /**
     * Bound from the resource id tv_ids_vip; inside bind the local holding it is named idsVip, and
     * it is that local which fills this field.
     */
    public final VipIdView tvIdsVip;
    public final AppCompatTextView tvIncomeBean;
    /**
     * One of two fields typed DrawableTextView, the other being tvSexAge; both must be declared
     * with that class in the layout.
     */
    public final DrawableTextView tvLanguage;
    public final AppCompatTextView tvMyChatPrice;
    public final AppCompatTextView tvMyFamily;
    public final AppCompatTextView tvMyHostLevel;
    public final AppCompatTextView tvMyHostMedal;
    public final AppCompatTextView tvMyMall;
    public final AppCompatTextView tvMyMedal;
    public final AppCompatTextView tvMyReward;
    public final AppCompatTextView tvMyVip;
    /**
     * Must be a ShimmerTextView in the layout; bind only stores the reference and sets no text or
     * effect on it.
     */
    public final ShimmerTextView tvNick;
    public final DrawableTextView tvSexAge;
    public final AppCompatTextView tvWalletDiamond;
    /**
     * Typed RTextView from the ruffian widget library, unlike the AppCompatTextView used by the
     * other wallet text field, tvWalletDiamond.
     */
    public final RTextView tvWalletDiscount;
    /**
     * The last id in bind's chain, so it is searched only after every other required id has been
     * found.
     */
    public final View viewClickGameSeasonArea;

    /**
     * Kept private and typed View because bind never casts the root; callers reach it only through
     * getRoot.
     */
    private final View rootView;

    /**
     * Assigns every argument without checking it. bind is the path that guarantees each one is
     * non-null, so code calling this constructor directly must ensure that itself. Arguments run
     * rootView first, then the public fields in their declaration order.
     */
    public UserProfileBinding(View rootView, ConstraintLayout gameLayout, Group groupFemaleTopSecond, Group groupMaleTopSecond, View hostUnreadPointView, AppCompatImageView ivAppTheme, AppCompatImageView ivAvatar, AppCompatImageView ivCopyId, AppCompatImageView ivCountry, AppCompatImageView ivGameLevel, AppCompatImageView ivHeadwear, LtRImageView ivHostLevelArrow, AppCompatImageView ivLevelNum, AppCompatImageView ivMineTop, AppCompatImageView ivMyDiamond, AppCompatImageView ivMyIncome, AppCompatImageView ivTask, AppCompatImageView ivTaskRedPoint, RView ivTopSecondBg, PenaltyRecordBinding penaltyRecordLayout, RecyclerView rvGameList, SVGAImageView svgaWear, AppCompatTextView tvAttentionNum, AppCompatTextView tvAttentions, AppCompatTextView tvFanNum, AppCompatTextView tvFans, AppCompatTextView tvFriend, AppCompatTextView tvFriendNum, MultiTextView tvHostLevelNum, TextView tvId, VipIdView tvIdsVip, AppCompatTextView tvIncomeBean, DrawableTextView tvLanguage, AppCompatTextView tvMyChatPrice, AppCompatTextView tvMyFamily, AppCompatTextView tvMyHostLevel, AppCompatTextView tvMyHostMedal, AppCompatTextView tvMyMall, AppCompatTextView tvMyMedal, AppCompatTextView tvMyReward, AppCompatTextView tvMyVip, ShimmerTextView tvNick, DrawableTextView tvSexAge, AppCompatTextView tvWalletDiamond, RTextView tvWalletDiscount, View viewClickGameSeasonArea) {
        this.rootView = rootView;
        this.gameLayout = gameLayout;
        this.groupFemaleTopSecond = groupFemaleTopSecond;
        this.groupMaleTopSecond = groupMaleTopSecond;
        this.hostUnreadPointView = hostUnreadPointView;
        this.ivAppTheme = ivAppTheme;
        this.ivAvatar = ivAvatar;
        this.ivCopyId = ivCopyId;
        this.ivCountry = ivCountry;
        this.ivGameLevel = ivGameLevel;
        this.ivHeadwear = ivHeadwear;
        this.ivHostLevelArrow = ivHostLevelArrow;
        this.ivLevelNum = ivLevelNum;
        this.ivMineTop = ivMineTop;
        this.ivMyDiamond = ivMyDiamond;
        this.ivMyIncome = ivMyIncome;
        this.ivTask = ivTask;
        this.ivTaskRedPoint = ivTaskRedPoint;
        this.ivTopSecondBg = ivTopSecondBg;
        this.penaltyRecordLayout = penaltyRecordLayout;
        this.rvGameList = rvGameList;
        this.svgaWear = svgaWear;
        this.tvAttentionNum = tvAttentionNum;
        this.tvAttentions = tvAttentions;
        this.tvFanNum = tvFanNum;
        this.tvFans = tvFans;
        this.tvFriend = tvFriend;
        this.tvFriendNum = tvFriendNum;
        this.tvHostLevelNum = tvHostLevelNum;
        this.tvId = tvId;
        this.tvIdsVip = tvIdsVip;
        this.tvIncomeBean = tvIncomeBean;
        this.tvLanguage = tvLanguage;
        this.tvMyChatPrice = tvMyChatPrice;
        this.tvMyFamily = tvMyFamily;
        this.tvMyHostLevel = tvMyHostLevel;
        this.tvMyHostMedal = tvMyHostMedal;
        this.tvMyMall = tvMyMall;
        this.tvMyMedal = tvMyMedal;
        this.tvMyReward = tvMyReward;
        this.tvMyVip = tvMyVip;
        this.tvNick = tvNick;
        this.tvSexAge = tvSexAge;
        this.tvWalletDiamond = tvWalletDiamond;
        this.tvWalletDiscount = tvWalletDiscount;
        this.viewClickGameSeasonArea = viewClickGameSeasonArea;
    }

    /**
     * Runs the lookups in a fixed order, each nested inside the previous null check, so the first
     * missing id stops the chain and later ids are never searched. Example: if both ivAvatar and
     * tvNick are absent, only ivAvatar is reported, because it comes earlier in the chain.
     */
    @NonNull
    public static UserProfileBinding bind(View rootView) {
        // i holds the id of the lookup currently being made. It is assigned before each call so
        // that, when a check fails, the message built after the chain names exactly that id.
        int i = com.caltevio.mobile.R.id.gameLayout;
        // Each cast runs on the result before the null check. Casting null is legal in Java, so a
        // missing view still reaches the null check, while a present view of the wrong class
        // throws ClassCastException right here.
        ConstraintLayout gameLayout = (ConstraintLayout) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.gameLayout, rootView);
        if (gameLayout != null) {
            i = com.caltevio.mobile.R.id.groupFemaleTopSecond;
            // Requires an androidx Group under this id; a plain View with the same id would fail
            // the cast, not the null check.
            Group groupFemaleTopSecond = (Group) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.groupFemaleTopSecond, rootView);
            if (groupFemaleTopSecond != null) {
                i = com.caltevio.mobile.R.id.groupMaleTopSecond;
                Group groupMaleTopSecond = (Group) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.groupMaleTopSecond, rootView);
                if (groupMaleTopSecond != null) {
                    i = com.caltevio.mobile.R.id.hostUnreadPointView;
                    // No cast here, so this step can fail only through a null result, never
                    // through a type mismatch.
                    View hostUnreadPointView = CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.hostUnreadPointView, rootView);
                    if (hostUnreadPointView != null) {
                        i = com.caltevio.mobile.R.id.ivAppTheme;
                        // The AppCompatImageView casts in this run succeed only if the inflated
                        // view is that class or a subclass; a view of another class under one of
                        // these ids throws ClassCastException.
                        AppCompatImageView ivAppTheme = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivAppTheme, rootView);
                        if (ivAppTheme != null) {
                            i = com.caltevio.mobile.R.id.ivAvatar;
                            AppCompatImageView ivAvatar = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivAvatar, rootView);
                            if (ivAvatar != null) {
                                i = com.caltevio.mobile.R.id.ivCopyId;
                                AppCompatImageView ivCopyId = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivCopyId, rootView);
                                if (ivCopyId != null) {
                                    i = com.caltevio.mobile.R.id.ivCountry;
                                    AppCompatImageView ivCountry = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivCountry, rootView);
                                    if (ivCountry != null) {
                                        i = com.caltevio.mobile.R.id.ivGame;
                                        // This lookup and the next two gate the chain like every
                                        // other step; removing any of these ids from the layout
                                        // makes bind stop and report that id.
                                        AppCompatImageView ivGame = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivGame, rootView);
                                        if (ivGame != null) {
                                            i = com.caltevio.mobile.R.id.ivGameArrow;
                                            AppCompatImageView ivGameArrow = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivGameArrow, rootView);
                                            if (ivGameArrow != null) {
                                                i = com.caltevio.mobile.R.id.ivGameBg;
                                                AppCompatImageView ivGameBg = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivGameBg, rootView);
                                                if (ivGameBg != null) {
                                                    i = com.caltevio.mobile.R.id.ivGameLevel;
                                                    AppCompatImageView ivGameLevel = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivGameLevel, rootView);
                                                    if (ivGameLevel != null) {
                                                        i = com.caltevio.mobile.R.id.ivHeadwear;
                                                        AppCompatImageView ivHeadwear = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivHeadwear, rootView);
                                                        if (ivHeadwear != null) {
                                                            i = com.caltevio.mobile.R.id.ivHostLevel;
                                                            // Required like its neighbours: if ivHostLevel is
                                                            // absent, i holds this id when the chain stops, and
                                                            // ivHostLevelArrow is never searched.
                                                            AppCompatImageView ivHostLevel = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivHostLevel, rootView);
                                                            if (ivHostLevel != null) {
                                                                i = com.caltevio.mobile.R.id.ivHostLevelArrow;
                                                                // The only LtRImageView lookup; a layout that
                                                                // declares a standard image view here passes the
                                                                // null check but throws at this cast.
                                                                LtRImageView ivHostLevelArrow = (LtRImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivHostLevelArrow, rootView);
                                                                if (ivHostLevelArrow != null) {
                                                                    i = com.caltevio.mobile.R.id.ivLevel;
                                                                    // ivLevel and ivLevelArrow are both required before
                                                                    // ivLevelNum, which fills a field, is even searched.
                                                                    AppCompatImageView ivLevel = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivLevel, rootView);
                                                                    if (ivLevel != null) {
                                                                        i = com.caltevio.mobile.R.id.ivLevelArrow;
                                                                        AppCompatImageView ivLevelArrow = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivLevelArrow, rootView);
                                                                        if (ivLevelArrow != null) {
                                                                            i = com.caltevio.mobile.R.id.ivLevelNum;
                                                                            AppCompatImageView ivLevelNum = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivLevelNum, rootView);
                                                                            if (ivLevelNum != null) {
                                                                                i = com.caltevio.mobile.R.id.ivMineTop;
                                                                                AppCompatImageView ivMineTop = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivMineTop, rootView);
                                                                                if (ivMineTop != null) {
                                                                                    i = com.caltevio.mobile.R.id.ivMyDiamond;
                                                                                    AppCompatImageView ivMyDiamond = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivMyDiamond, rootView);
                                                                                    if (ivMyDiamond != null) {
                                                                                        i = com.caltevio.mobile.R.id.ivMyIncome;
                                                                                        AppCompatImageView ivMyIncome = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivMyIncome, rootView);
                                                                                        if (ivMyIncome != null) {
                                                                                            i = com.caltevio.mobile.R.id.ivTask;
                                                                                            AppCompatImageView ivTask = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivTask, rootView);
                                                                                            if (ivTask != null) {
                                                                                                i = com.caltevio.mobile.R.id.ivTaskRedPoint;
                                                                                                AppCompatImageView ivTaskRedPoint = (AppCompatImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivTaskRedPoint, rootView);
                                                                                                if (ivTaskRedPoint != null) {
                                                                                                    i = com.caltevio.mobile.R.id.ivTopSecondBg;
                                                                                                    // Cast to RView, so the ruffian library class must
                                                                                                    // be the one declared under ivTopSecondBg in the
                                                                                                    // layout.
                                                                                                    RView ivTopSecondBg = (RView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivTopSecondBg, rootView);
                                                                                                    if (ivTopSecondBg != null) {
                                                                                                        i = com.caltevio.mobile.R.id.ivTopSecondBg2;
                                                                                                        // Despite its iv prefix, this id must be declared as
                                                                                                        // a DrawableTextView, since the cast requires that
                                                                                                        // class.
                                                                                                        DrawableTextView ivTopSecondBg2 = (DrawableTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.ivTopSecondBg2, rootView);
                                                                                                        if (ivTopSecondBg2 != null) {
                                                                                                            i = com.caltevio.mobile.R.id.layoutPenaltyRecord;
                                                                                                            // Looked up as a plain View because it is the root
                                                                                                            // of an included layout; the binding for its
                                                                                                            // children is built in the next step.
                                                                                                            View layoutPenaltyRecord = CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.layoutPenaltyRecord, rootView);
                                                                                                            if (layoutPenaltyRecord != null) {
                                                                                                                // Runs before rlId is searched, so anything this
                                                                                                                // nested bind throws surfaces from this line, ahead
                                                                                                                // of any later missing-id report from this method.
                                                                                                                PenaltyRecordBinding penaltyRecordLayout = PenaltyRecordBinding.bind(layoutPenaltyRecord);
                                                                                                                // i is updated only after the nested bind returns,
                                                                                                                // so a failure inside PenaltyRecordBinding.bind is
                                                                                                                // not reported by this method under rlId.
                                                                                                                i = com.caltevio.mobile.R.id.rlId;
                                                                                                                // Requires a RelativeLayout; the only lookup in the
                                                                                                                // chain with that class.
                                                                                                                RelativeLayout rlId = (RelativeLayout) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.rlId, rootView);
                                                                                                                if (rlId != null) {
                                                                                                                    i = com.caltevio.mobile.R.id.rvGameList;
                                                                                                                    // Only the reference is captured; bind sets no
                                                                                                                    // adapter or layout manager, so the caller must
                                                                                                                    // configure the RecyclerView before it can show
                                                                                                                    // items.
                                                                                                                    RecyclerView rvGameList = (RecyclerView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.rvGameList, rootView);
                                                                                                                    if (rvGameList != null) {
                                                                                                                        i = com.caltevio.mobile.R.id.svgaWear;
                                                                                                                        // An SVGAImageView from the svgaplayer library; bind
                                                                                                                        // stores it and starts nothing on it.
                                                                                                                        SVGAImageView svgaWear = (SVGAImageView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.svgaWear, rootView);
                                                                                                                        if (svgaWear != null) {
                                                                                                                            i = com.caltevio.mobile.R.id.tvAttentionNum;
                                                                                                                            // Starts the run of text lookups. Many of these
                                                                                                                            // share the type AppCompatTextView, so a cast cannot
                                                                                                                            // catch two ids being swapped; only the id decides
                                                                                                                            // which view lands in which field.
                                                                                                                            AppCompatTextView tvAttentionNum = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvAttentionNum, rootView);
                                                                                                                            if (tvAttentionNum != null) {
                                                                                                                                i = com.caltevio.mobile.R.id.tvAttentions;
                                                                                                                                AppCompatTextView tvAttentions = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvAttentions, rootView);
                                                                                                                                if (tvAttentions != null) {
                                                                                                                                    i = com.caltevio.mobile.R.id.tvFanNum;
                                                                                                                                    AppCompatTextView tvFanNum = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvFanNum, rootView);
                                                                                                                                    if (tvFanNum != null) {
                                                                                                                                        i = com.caltevio.mobile.R.id.tvFans;
                                                                                                                                        AppCompatTextView tvFans = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvFans, rootView);
                                                                                                                                        if (tvFans != null) {
                                                                                                                                            i = com.caltevio.mobile.R.id.tvFriend;
                                                                                                                                            AppCompatTextView tvFriend = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvFriend, rootView);
                                                                                                                                            if (tvFriend != null) {
                                                                                                                                                i = com.caltevio.mobile.R.id.tvFriendNum;
                                                                                                                                                AppCompatTextView tvFriendNum = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvFriendNum, rootView);
                                                                                                                                                if (tvFriendNum != null) {
                                                                                                                                                    i = com.caltevio.mobile.R.id.tvGame;
                                                                                                                                                    // Required before tvHostLevel and tvHostLevelNum are
                                                                                                                                                    // searched; if it is missing, i names tvGame and the
                                                                                                                                                    // host-level lookups are skipped.
                                                                                                                                                    AppCompatTextView tvGame = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvGame, rootView);
                                                                                                                                                    if (tvGame != null) {
                                                                                                                                                        i = com.caltevio.mobile.R.id.tvHostLevel;
                                                                                                                                                        AppCompatTextView tvHostLevel = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvHostLevel, rootView);
                                                                                                                                                        if (tvHostLevel != null) {
                                                                                                                                                            i = com.caltevio.mobile.R.id.tvHostLevelNum;
                                                                                                                                                            // The cast to MultiTextView is what ties the
                                                                                                                                                            // tvHostLevelNum field to that class; a layout
                                                                                                                                                            // change here must keep the class or update the
                                                                                                                                                            // field type too.
                                                                                                                                                            MultiTextView tvHostLevelNum = (MultiTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvHostLevelNum, rootView);
                                                                                                                                                            if (tvHostLevelNum != null) {
                                                                                                                                                                i = com.caltevio.mobile.R.id.tv_id;
                                                                                                                                                                // The id is tv_id in snake case while the field is
                                                                                                                                                                // tvId, so a search for the field name in the layout
                                                                                                                                                                // finds nothing.
                                                                                                                                                                TextView tvId = (TextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tv_id, rootView);
                                                                                                                                                                if (tvId != null) {
                                                                                                                                                                    i = com.caltevio.mobile.R.id.tv_ids_vip;
                                                                                                                                                                    // The local idsVip is the argument that fills the
                                                                                                                                                                    // tvIdsVip parameter; keep that pairing when editing
                                                                                                                                                                    // the constructor call.
                                                                                                                                                                    VipIdView idsVip = (VipIdView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tv_ids_vip, rootView);
                                                                                                                                                                    if (idsVip != null) {
                                                                                                                                                                        i = com.caltevio.mobile.R.id.tvIncomeBean;
                                                                                                                                                                        AppCompatTextView tvIncomeBean = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvIncomeBean, rootView);
                                                                                                                                                                        if (tvIncomeBean != null) {
                                                                                                                                                                            i = com.caltevio.mobile.R.id.tvLanguage;
                                                                                                                                                                            // A DrawableTextView cast like ivTopSecondBg2 and
                                                                                                                                                                            // tvSexAge, so all three ids must carry that class
                                                                                                                                                                            // in the layout.
                                                                                                                                                                            DrawableTextView tvLanguage = (DrawableTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvLanguage, rootView);
                                                                                                                                                                            if (tvLanguage != null) {
                                                                                                                                                                                i = com.caltevio.mobile.R.id.tvLevel;
                                                                                                                                                                                // Required before the tvMy text ids that follow; if
                                                                                                                                                                                // it is absent, the error names tvLevel and none of
                                                                                                                                                                                // them are searched.
                                                                                                                                                                                AppCompatTextView tvLevel = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvLevel, rootView);
                                                                                                                                                                                if (tvLevel != null) {
                                                                                                                                                                                    i = com.caltevio.mobile.R.id.tvMyChatPrice;
                                                                                                                                                                                    AppCompatTextView tvMyChatPrice = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyChatPrice, rootView);
                                                                                                                                                                                    if (tvMyChatPrice != null) {
                                                                                                                                                                                        i = com.caltevio.mobile.R.id.tvMyFamily;
                                                                                                                                                                                        AppCompatTextView tvMyFamily = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyFamily, rootView);
                                                                                                                                                                                        if (tvMyFamily != null) {
                                                                                                                                                                                            i = com.caltevio.mobile.R.id.tvMyHostLevel;
                                                                                                                                                                                            AppCompatTextView tvMyHostLevel = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyHostLevel, rootView);
                                                                                                                                                                                            if (tvMyHostLevel != null) {
                                                                                                                                                                                                i = com.caltevio.mobile.R.id.tvMyHostMedal;
                                                                                                                                                                                                AppCompatTextView tvMyHostMedal = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyHostMedal, rootView);
                                                                                                                                                                                                if (tvMyHostMedal != null) {
                                                                                                                                                                                                    i = com.caltevio.mobile.R.id.tvMyMall;
                                                                                                                                                                                                    AppCompatTextView tvMyMall = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyMall, rootView);
                                                                                                                                                                                                    if (tvMyMall != null) {
                                                                                                                                                                                                        i = com.caltevio.mobile.R.id.tvMyMedal;
                                                                                                                                                                                                        AppCompatTextView tvMyMedal = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyMedal, rootView);
                                                                                                                                                                                                        if (tvMyMedal != null) {
                                                                                                                                                                                                            i = com.caltevio.mobile.R.id.tvMyReward;
                                                                                                                                                                                                            AppCompatTextView tvMyReward = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyReward, rootView);
                                                                                                                                                                                                            if (tvMyReward != null) {
                                                                                                                                                                                                                i = com.caltevio.mobile.R.id.tvMyVip;
                                                                                                                                                                                                                AppCompatTextView tvMyVip = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvMyVip, rootView);
                                                                                                                                                                                                                if (tvMyVip != null) {
                                                                                                                                                                                                                    i = com.caltevio.mobile.R.id.tvNick;
                                                                                                                                                                                                                    // Requires ShimmerTextView; a plain TextView here
                                                                                                                                                                                                                    // passes the null check but throws at this cast.
                                                                                                                                                                                                                    ShimmerTextView tvNick = (ShimmerTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvNick, rootView);
                                                                                                                                                                                                                    if (tvNick != null) {
                                                                                                                                                                                                                        i = com.caltevio.mobile.R.id.tvSexAge;
                                                                                                                                                                                                                        DrawableTextView tvSexAge = (DrawableTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvSexAge, rootView);
                                                                                                                                                                                                                        if (tvSexAge != null) {
                                                                                                                                                                                                                            i = com.caltevio.mobile.R.id.tvWalletDiamond;
                                                                                                                                                                                                                            AppCompatTextView tvWalletDiamond = (AppCompatTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvWalletDiamond, rootView);
                                                                                                                                                                                                                            if (tvWalletDiamond != null) {
                                                                                                                                                                                                                                i = com.caltevio.mobile.R.id.tvWalletDiscount;
                                                                                                                                                                                                                                // An RTextView cast, the only one in the chain; the
                                                                                                                                                                                                                                // wallet discount field depends on that class.
                                                                                                                                                                                                                                RTextView tvWalletDiscount = (RTextView) CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.tvWalletDiscount, rootView);
                                                                                                                                                                                                                                if (tvWalletDiscount != null) {
                                                                                                                                                                                                                                    i = com.caltevio.mobile.R.id.vGameBottomLine;
                                                                                                                                                                                                                                    // No cast, as with hostUnreadPointView; any view
                                                                                                                                                                                                                                    // class declared under this id passes.
                                                                                                                                                                                                                                    View vGameBottomLine = CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.vGameBottomLine, rootView);
                                                                                                                                                                                                                                    if (vGameBottomLine != null) {
                                                                                                                                                                                                                                        i = com.caltevio.mobile.R.id.vTopBottom;
                                                                                                                                                                                                                                        // Like the step above, this can fail only by being
                                                                                                                                                                                                                                        // absent, since it is not cast.
                                                                                                                                                                                                                                        View vTopBottom = CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.vTopBottom, rootView);
                                                                                                                                                                                                                                        if (vTopBottom != null) {
                                                                                                                                                                                                                                            i = com.caltevio.mobile.R.id.viewClickGameSeasonArea;
                                                                                                                                                                                                                                            // The final lookup: when it succeeds, all 58 ids
                                                                                                                                                                                                                                            // have been found and the constructor call below is
                                                                                                                                                                                                                                            // reached.
                                                                                                                                                                                                                                            View viewClickGameSeasonArea = CollectionUtils.findChildViewById(com.caltevio.mobile.R.id.viewClickGameSeasonArea, rootView);
                                                                                                                                                                                                                                            if (viewClickGameSeasonArea != null) {
                                                                                                                                                                                                                                                // Argument order must match the constructor's
                                                                                                                                                                                                                                                // parameter list exactly. Many neighbours share the
                                                                                                                                                                                                                                                // type AppCompatTextView, so a swap would still
                                                                                                                                                                                                                                                // compile yet bind the wrong views.
                                                                                                                                                                                                                                                return new UserProfileBinding(rootView, gameLayout, groupFemaleTopSecond, groupMaleTopSecond, hostUnreadPointView, ivAppTheme, ivAvatar, ivCopyId, ivCountry, ivGameLevel, ivHeadwear, ivHostLevelArrow, ivLevelNum, ivMineTop, ivMyDiamond, ivMyIncome, ivTask, ivTaskRedPoint, ivTopSecondBg, penaltyRecordLayout, rvGameList, svgaWear, tvAttentionNum, tvAttentions, tvFanNum, tvFans, tvFriend, tvFriendNum, tvHostLevelNum, tvId, idsVip, tvIncomeBean, tvLanguage, tvMyChatPrice, tvMyFamily, tvMyHostLevel, tvMyHostMedal, tvMyMall, tvMyMedal, tvMyReward, tvMyVip, tvNick, tvSexAge, tvWalletDiamond, tvWalletDiscount, viewClickGameSeasonArea);
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some check failed. i then holds the failing id, and getResourceName
        // turns it into its package:type/entry name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        // Returns the same root view that was passed to bind.
        return rootView;
    }
}
