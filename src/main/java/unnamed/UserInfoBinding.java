/*
 * Binds the views of the user info layout. bind looks up fifty child views by resource id under
 * the given root, in a fixed order, and stops at the first one that is absent, passing a message
 * that names its resource to SdkToggleTask.throwNullPointer. Thirty-eight of those views, plus the
 * root cast to ConstraintLayout, become public final fields of the returned binding; the other
 * twelve only have to exist. inflate builds the layout with no parent and passes it to bind, and
 * getRoot returns the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.BannerView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.widget.MySpinKitView;

public final class UserInfoBinding implements ViewBinding {
   /**
    * Looked up under R.id.app_bar_layout, the first id bind checks; it is non-null in any binding
    * that bind returns.
    */
   public final AppBarLayout appBarLayout;
   /**
    * Looked up under R.id.banner, so the field name and the id differ; a rename must keep that
    * pairing.
    */
   public final BannerView bannerView;
   /**
    * From R.id.cl_bottom, cast to ConstraintLayout; a view of another class there makes bind throw
    * ClassCastException.
    */
   public final ConstraintLayout clBottom;
   /**
    * From R.id.fl_preview, looked up after the dt_content check, which is not kept.
    */
   public final FrameLayout flPreview;
   /**
    * From R.id.iv_avatar, a RoundedImageView like surfaceViewContainerHolder.
    */
   public final RoundedImageView ivAvatar;
   /**
    * From R.id.iv_call, typed as a plain ImageView, so any ImageView subclass in the layout is
    * accepted.
    */
   public final ImageView ivCall;
   /**
    * From R.id.iv_country; one of three country views, with llCountry and tvCountry, each under
    * its own id.
    */
   public final AppCompatImageView ivCountry;
   /**
    * From R.id.iv_headwear, checked just after ivCountry and before ivLevelGameLevel.
    */
   public final AppCompatImageView ivHeadwear;
   /**
    * From R.id.iv_level_game_level; the iv_level_space view checked right after it is not kept.
    */
   public final AppCompatImageView ivLevelGameLevel;
   /**
    * From R.id.ll_audio, a BLLinearLayout of the same class as llCountry.
    */
   public final BLLinearLayout llAudio;
   /**
    * From R.id.ll_country; the llUserContactInfo layout checked next is required but not stored.
    */
   public final BLLinearLayout llCountry;
   /**
    * From R.id.magic_indicator, found early in the order, while viewPager, also a field, is found
    * last.
    */
   public final MagicIndicator magicIndicator;
   /**
    * From R.id.rl_id, a RelativeLayout checked just before sivUserCelebrity.
    */
   public final RelativeLayout rlId;
   /**
    * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the only
    * field not found by id.
    */
   public final ConstraintLayout rootView;
   /**
    * From R.id.sivUserCelebrity, whose id has the same spelling as the field.
    */
   public final SVGAImageView sivUserCelebrity;
   /**
    * From R.id.spin_kit, looked up after the space view, which is not kept.
    */
   public final MySpinKitView spinKit;
   /**
    * From R.id.surface_view_container_holder, typed as a RoundedImageView.
    */
   public final RoundedImageView surfaceViewContainerHolder;
   /**
    * From R.id.sv_audio_top; one of three SVGAImageView fields, with sivUserCelebrity and
    * svgaWear.
    */
   public final SVGAImageView svAudioTop;
   /**
    * From R.id.svga_wear, checked right before toolbar.
    */
   public final SVGAImageView svgaWear;
   /**
    * From R.id.toolbar, an AppToolBar; after it bind requires the tv_call_bg view, which is not
    * kept.
    */
   public final AppToolBar toolbar;
   /**
    * From R.id.tv_country, an AppCompatTextView.
    */
   public final AppCompatTextView tvCountry;
   /**
    * From R.id.tvFansNum; the tvFans view checked before it is not stored.
    */
   public final TextView tvFansNum;
   /**
    * From R.id.tvFollowNum; likewise, the tvFollow view before it is only checked.
    */
   public final TextView tvFollowNum;
   /**
    * From R.id.tv_follow_state, a BLTextView like tvGender.
    */
   public final BLTextView tvFollowState;
   /**
    * From R.id.tv_gender, checked between tvFollowState and tvId.
    */
   public final BLTextView tvGender;
   public final AppCompatTextView tvId;
   /**
    * From R.id.tv_ids, a separate view from tvId and tvIdsVip.
    */
   public final AppCompatTextView tvIds;
   /**
    * From R.id.tv_ids_vip, typed as VipIdView.
    */
   public final VipIdView tvIdsVip;
   /**
    * From R.id.tv_level_charmLevelPic, typed as AppCompatImageView.
    */
   public final AppCompatImageView tvLevelCharmLevelPic;
   /**
    * From R.id.tv_level_experLevelPic, also an AppCompatImageView.
    */
   public final AppCompatImageView tvLevelExperLevelPic;
   /**
    * From R.id.tv_message_bg; the tv_message view checked before it is not stored.
    */
   public final TextView tvMessageBg;
   /**
    * From R.id.tv_nick, typed as ShimmerTextView.
    */
   public final ShimmerTextView tvNick;
   /**
    * From R.id.tv_price, checked just before tvPriceTitle.
    */
   public final TextView tvPrice;
   /**
    * From R.id.tv_price_title, a plain TextView.
    */
   public final TextView tvPriceTitle;
   /**
    * From R.id.tvRoomType, checked right after the two price views.
    */
   public final TextView tvRoomType;
   /**
    * From R.id.tv_signature, an AppCompatTextView.
    */
   public final AppCompatTextView tvSignature;
   /**
    * From R.id.tv_state, a DrawableTextView of the same class as the dt_content view, which is not
    * kept.
    */
   public final DrawableTextView tvState;
   /**
    * From R.id.tv_video_call_title; after it, bind requires v_holder without even keeping a local.
    */
   public final TextView tvVideoCallTitle;
   /**
    * From R.id.view_pager, the last lookup; bind constructs the binding only once this view is
    * found.
    */
   public final ViewPager viewPager;

   /**
    * Stores the views exactly as given, with no null checks; bind passes only views it has found,
    * and its call must list them in this parameter order, with rootView first.
    */
   public UserInfoBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, BannerView bannerView, ConstraintLayout clBottom, FrameLayout flPreview, RoundedImageView ivAvatar, ImageView ivCall, AppCompatImageView ivCountry, AppCompatImageView ivHeadwear, AppCompatImageView ivLevelGameLevel, BLLinearLayout llAudio, BLLinearLayout llCountry, MagicIndicator magicIndicator, RelativeLayout rlId, SVGAImageView sivUserCelebrity, MySpinKitView spinKit, RoundedImageView surfaceViewContainerHolder, SVGAImageView svAudioTop, SVGAImageView svgaWear, AppToolBar toolbar, AppCompatTextView tvCountry, TextView tvFansNum, TextView tvFollowNum, BLTextView tvFollowState, BLTextView tvGender, AppCompatTextView tvId, AppCompatTextView tvIds, VipIdView tvIdsVip, AppCompatImageView tvLevelCharmLevelPic, AppCompatImageView tvLevelExperLevelPic, TextView tvMessageBg, ShimmerTextView tvNick, TextView tvPrice, TextView tvPriceTitle, TextView tvRoomType, AppCompatTextView tvSignature, DrawableTextView tvState, TextView tvVideoCallTitle, ViewPager viewPager) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.bannerView = bannerView;
      this.clBottom = clBottom;
      this.flPreview = flPreview;
      this.ivAvatar = ivAvatar;
      this.ivCall = ivCall;
      this.ivCountry = ivCountry;
      this.ivHeadwear = ivHeadwear;
      this.ivLevelGameLevel = ivLevelGameLevel;
      this.llAudio = llAudio;
      this.llCountry = llCountry;
      this.magicIndicator = magicIndicator;
      this.rlId = rlId;
      this.sivUserCelebrity = sivUserCelebrity;
      this.spinKit = spinKit;
      this.surfaceViewContainerHolder = surfaceViewContainerHolder;
      this.svAudioTop = svAudioTop;
      this.svgaWear = svgaWear;
      this.toolbar = toolbar;
      this.tvCountry = tvCountry;
      this.tvFansNum = tvFansNum;
      this.tvFollowNum = tvFollowNum;
      this.tvFollowState = tvFollowState;
      this.tvGender = tvGender;
      this.tvId = tvId;
      this.tvIds = tvIds;
      this.tvIdsVip = tvIdsVip;
      this.tvLevelCharmLevelPic = tvLevelCharmLevelPic;
      this.tvLevelExperLevelPic = tvLevelExperLevelPic;
      this.tvMessageBg = tvMessageBg;
      this.tvNick = tvNick;
      this.tvPrice = tvPrice;
      this.tvPriceTitle = tvPriceTitle;
      this.tvRoomType = tvRoomType;
      this.tvSignature = tvSignature;
      this.tvState = tvState;
      this.tvVideoCallTitle = tvVideoCallTitle;
      this.viewPager = viewPager;
   }

   /**
    * Each lookup goes through CollectionUtils.findChildViewById, and a null result ends the
    * nesting, so control falls through to the error call with id still set to the failing
    * resource. Each cast runs before its null check, so a view of the wrong class throws
    * ClassCastException instead. Example: if iv_call is absent, steps 1 to 9 succeed, id holds
    * R.id.iv_call, and the message names that resource.
    */
   @NonNull
   public static UserInfoBinding bind(View view) {
      // Step 1 of 50; id is reassigned before every lookup so that the error names the failing
      // view.
      int id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout)CollectionUtils.findChildViewById(id, view);
      if (appBarLayout != null) {
         // Step 2; a missing banner means only app_bar_layout was found.
         id = R.id.banner;
         BannerView bannerView = (BannerView)CollectionUtils.findChildViewById(id, view);
         if (bannerView != null) {
            // Step 3; clBottom must be a ConstraintLayout, like the root.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout)CollectionUtils.findChildViewById(id, view);
            if (clBottom != null) {
               // Step 4; dt_content must exist but is not kept in the binding.
               id = R.id.dt_content;
               DrawableTextView dtContent = (DrawableTextView)CollectionUtils.findChildViewById(id, view);
               if (dtContent != null) {
                  // Step 5; reached only after the dt_content check passed.
                  id = R.id.fl_preview;
                  FrameLayout flPreview = (FrameLayout)CollectionUtils.findChildViewById(id, view);
                  if (flPreview != null) {
                     // Step 6; flexBoxLayout must be a FlexboxLayout and is required but not
                     // stored.
                     id = R.id.flexBoxLayout;
                     FlexboxLayout flexBoxLayout = (FlexboxLayout)CollectionUtils.findChildViewById(id, view);
                     if (flexBoxLayout != null) {
                        // Step 7; head_layout is required but not stored.
                        id = R.id.head_layout;
                        ConstraintLayout headLayout = (ConstraintLayout)CollectionUtils.findChildViewById(id, view);
                        if (headLayout != null) {
                           // Step 8; head_root_container must be a CollapsingToolbarLayout and is
                           // not stored.
                           id = R.id.head_root_container;
                           CollapsingToolbarLayout headRootContainer = (CollapsingToolbarLayout)CollectionUtils.findChildViewById(id, view);
                           if (headRootContainer != null) {
                              // Step 9; failure here means the first eight views were all found.
                              id = R.id.iv_avatar;
                              RoundedImageView ivAvatar = (RoundedImageView)CollectionUtils.findChildViewById(id, view);
                              if (ivAvatar != null) {
                                 // Step 10; the message names iv_call if this lookup returns null.
                                 id = R.id.iv_call;
                                 ImageView ivCall = (ImageView)CollectionUtils.findChildViewById(id, view);
                                 if (ivCall != null) {
                                    // Step 11; first of the three country views in the order.
                                    id = R.id.iv_country;
                                    AppCompatImageView ivCountry = (AppCompatImageView)CollectionUtils.findChildViewById(id, view);
                                    if (ivCountry != null) {
                                       // Step 12; an AppCompatImageView, as are the next lookup
                                       // and both level pictures.
                                       id = R.id.iv_headwear;
                                       AppCompatImageView ivHeadwear = (AppCompatImageView)CollectionUtils.findChildViewById(id, view);
                                       if (ivHeadwear != null) {
                                          // Step 13; kept, unlike the Space checked next.
                                          id = R.id.iv_level_game_level;
                                          AppCompatImageView ivLevelGameLevel = (AppCompatImageView)CollectionUtils.findChildViewById(id, view);
                                          if (ivLevelGameLevel != null) {
                                             // Step 14; iv_level_space must be an androidx.legacy
                                             // Space and is not stored.
                                             id = R.id.iv_level_space;
                                             Space ivLevelSpace = (Space)CollectionUtils.findChildViewById(id, view);
                                             if (ivLevelSpace != null) {
                                                // Step 15; first of the two BLLinearLayout lookups.
                                                id = R.id.ll_audio;
                                                BLLinearLayout llAudio = (BLLinearLayout)CollectionUtils.findChildViewById(id, view);
                                                if (llAudio != null) {
                                                   // Step 16; the second BLLinearLayout, stored as
                                                   // llCountry.
                                                   id = R.id.ll_country;
                                                   BLLinearLayout llCountry = (BLLinearLayout)CollectionUtils.findChildViewById(id, view);
                                                   if (llCountry != null) {
                                                      // Step 17; llUserContactInfo is required but not
                                                      // stored.
                                                      id = R.id.llUserContactInfo;
                                                      LinearLayout llUserContactInfo = (LinearLayout)CollectionUtils.findChildViewById(id, view);
                                                      if (llUserContactInfo != null) {
                                                         // Step 18; of the seventeen earlier views, eleven
                                                         // are kept and six are only checked.
                                                         id = R.id.magic_indicator;
                                                         MagicIndicator magicIndicator = (MagicIndicator)CollectionUtils.findChildViewById(id, view);
                                                         if (magicIndicator != null) {
                                                            // Step 19; rl_id must be a RelativeLayout.
                                                            id = R.id.rl_id;
                                                            RelativeLayout rlId = (RelativeLayout)CollectionUtils.findChildViewById(id, view);
                                                            if (rlId != null) {
                                                               // Step 20; first of three SVGAImageView lookups.
                                                               id = R.id.sivUserCelebrity;
                                                               SVGAImageView sivUserCelebrity = (SVGAImageView)CollectionUtils.findChildViewById(id, view);
                                                               if (sivUserCelebrity != null) {
                                                                  // Step 21; a Space with id space, required but not
                                                                  // stored.
                                                                  id = R.id.space;
                                                                  Space space = (Space)CollectionUtils.findChildViewById(id, view);
                                                                  if (space != null) {
                                                                     // Step 22; spin_kit must be a MySpinKitView.
                                                                     id = R.id.spin_kit;
                                                                     MySpinKitView spinKit = (MySpinKitView)CollectionUtils.findChildViewById(id, view);
                                                                     if (spinKit != null) {
                                                                        // Step 23; cast to RoundedImageView, the same class
                                                                        // as iv_avatar.
                                                                        id = R.id.surface_view_container_holder;
                                                                        RoundedImageView surfaceViewContainerHolder = (RoundedImageView)CollectionUtils.findChildViewById(id, view);
                                                                        if (surfaceViewContainerHolder != null) {
                                                                           // Step 24; second SVGAImageView lookup.
                                                                           id = R.id.sv_audio_top;
                                                                           SVGAImageView svAudioTop = (SVGAImageView)CollectionUtils.findChildViewById(id, view);
                                                                           if (svAudioTop != null) {
                                                                              // Step 25; third and last SVGAImageView lookup.
                                                                              id = R.id.svga_wear;
                                                                              SVGAImageView svgaWear = (SVGAImageView)CollectionUtils.findChildViewById(id, view);
                                                                              if (svgaWear != null) {
                                                                                 // Step 26; toolbar must be an AppToolBar.
                                                                                 id = R.id.toolbar;
                                                                                 AppToolBar toolbar = (AppToolBar)CollectionUtils.findChildViewById(id, view);
                                                                                 if (toolbar != null) {
                                                                                    // Step 27; tv_call_bg is required but not stored.
                                                                                    id = R.id.tv_call_bg;
                                                                                    TextView tvCallBg = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                    if (tvCallBg != null) {
                                                                                       // Step 28; last of the three country views.
                                                                                       id = R.id.tv_country;
                                                                                       AppCompatTextView tvCountry = (AppCompatTextView)CollectionUtils.findChildViewById(id, view);
                                                                                       if (tvCountry != null) {
                                                                                          // Step 29; tvFans is required but not stored, while
                                                                                          // tvFansNum next is kept.
                                                                                          id = R.id.tvFans;
                                                                                          TextView tvFans = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                          if (tvFans != null) {
                                                                                             // Step 30; failure here means tvFans itself was
                                                                                             // found.
                                                                                             id = R.id.tvFansNum;
                                                                                             TextView tvFansNum = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                             if (tvFansNum != null) {
                                                                                                // Step 31; tvFollow is required but not stored.
                                                                                                id = R.id.tvFollow;
                                                                                                TextView tvFollow = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                if (tvFollow != null) {
                                                                                                   // Step 32; mirrors steps 29 and 30, with the first
                                                                                                   // view only checked and this one kept.
                                                                                                   id = R.id.tvFollowNum;
                                                                                                   TextView tvFollowNum = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                   if (tvFollowNum != null) {
                                                                                                      // Step 33; first of two BLTextView lookups.
                                                                                                      id = R.id.tv_follow_state;
                                                                                                      BLTextView tvFollowState = (BLTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                      if (tvFollowState != null) {
                                                                                                         // Step 34; second BLTextView lookup.
                                                                                                         id = R.id.tv_gender;
                                                                                                         BLTextView tvGender = (BLTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                         if (tvGender != null) {
                                                                                                            // Step 35; first of three id-named views: tv_Id,
                                                                                                            // tv_ids and tv_ids_vip.
                                                                                                            id = R.id.tv_Id;
                                                                                                            AppCompatTextView tvId = (AppCompatTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                            if (tvId != null) {
                                                                                                               // Step 36; second of the id-named views.
                                                                                                               id = R.id.tv_ids;
                                                                                                               AppCompatTextView tvIds = (AppCompatTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                               if (tvIds != null) {
                                                                                                                  // Step 37; must be a VipIdView.
                                                                                                                  id = R.id.tv_ids_vip;
                                                                                                                  VipIdView tvIdsVip = (VipIdView)CollectionUtils.findChildViewById(id, view);
                                                                                                                  if (tvIdsVip != null) {
                                                                                                                     // Step 38; cast to AppCompatImageView.
                                                                                                                     id = R.id.tv_level_charmLevelPic;
                                                                                                                     AppCompatImageView tvLevelCharmLevelPic = (AppCompatImageView)CollectionUtils.findChildViewById(id, view);
                                                                                                                     if (tvLevelCharmLevelPic != null) {
                                                                                                                        // Step 39; also cast to AppCompatImageView.
                                                                                                                        id = R.id.tv_level_experLevelPic;
                                                                                                                        AppCompatImageView tvLevelExperLevelPic = (AppCompatImageView)CollectionUtils.findChildViewById(id, view);
                                                                                                                        if (tvLevelExperLevelPic != null) {
                                                                                                                           // Step 40; tv_message is required but not stored.
                                                                                                                           id = R.id.tv_message;
                                                                                                                           TextView tvMessage = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                           if (tvMessage != null) {
                                                                                                                              // Step 41; of the tv_message pair, only
                                                                                                                              // tv_message_bg is kept.
                                                                                                                              id = R.id.tv_message_bg;
                                                                                                                              TextView tvMessageBg = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                              if (tvMessageBg != null) {
                                                                                                                                 // Step 42; must be a ShimmerTextView.
                                                                                                                                 id = R.id.tv_nick;
                                                                                                                                 ShimmerTextView tvNick = (ShimmerTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                 if (tvNick != null) {
                                                                                                                                    // Step 43; first of the two price views.
                                                                                                                                    id = R.id.tv_price;
                                                                                                                                    TextView tvPrice = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                    if (tvPrice != null) {
                                                                                                                                       // Step 44; second price view.
                                                                                                                                       id = R.id.tv_price_title;
                                                                                                                                       TextView tvPriceTitle = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                       if (tvPriceTitle != null) {
                                                                                                                                          // Step 45; a camel-case id, unlike most ids here.
                                                                                                                                          id = R.id.tvRoomType;
                                                                                                                                          TextView tvRoomType = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                          if (tvRoomType != null) {
                                                                                                                                             // Step 46; cast to AppCompatTextView.
                                                                                                                                             id = R.id.tv_signature;
                                                                                                                                             AppCompatTextView tvSignature = (AppCompatTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                             if (tvSignature != null) {
                                                                                                                                                // Step 47; the second DrawableTextView lookup after
                                                                                                                                                // dt_content, and the one that is kept.
                                                                                                                                                id = R.id.tv_state;
                                                                                                                                                DrawableTextView tvState = (DrawableTextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                                if (tvState != null) {
                                                                                                                                                   // Step 48; the last TextView lookup.
                                                                                                                                                   id = R.id.tv_video_call_title;
                                                                                                                                                   TextView tvVideoCallTitle = (TextView)CollectionUtils.findChildViewById(id, view);
                                                                                                                                                   if (tvVideoCallTitle != null) {
                                                                                                                                                      // Step 49; v_holder is only tested for presence,
                                                                                                                                                      // with no cast, so a view of any class passes.
                                                                                                                                                      id = R.id.v_holder;
                                                                                                                                                      if (CollectionUtils.findChildViewById(id, view) != null) {
                                                                                                                                                         // Step 50; once viewPager is found, every required
                                                                                                                                                         // view exists.
                                                                                                                                                         id = R.id.view_pager;
                                                                                                                                                         ViewPager viewPager = (ViewPager)CollectionUtils.findChildViewById(id, view);
                                                                                                                                                         if (viewPager != null) {
                                                                                                                                                            // Reached only when all fifty lookups succeed; the
                                                                                                                                                            // root is cast to ConstraintLayout here, after its
                                                                                                                                                            // children were found.
                                                                                                                                                            return new UserInfoBinding((ConstraintLayout)view, appBarLayout, bannerView, clBottom, flPreview, ivAvatar, ivCall, ivCountry, ivHeadwear, ivLevelGameLevel, llAudio, llCountry, magicIndicator, rlId, sivUserCelebrity, spinKit, surfaceViewContainerHolder, svAudioTop, svgaWear, toolbar, tvCountry, tvFansNum, tvFollowNum, tvFollowState, tvGender, tvId, tvIds, tvIdsVip, tvLevelCharmLevelPic, tvLevelExperLevelPic, tvMessageBg, tvNick, tvPrice, tvPriceTitle, tvRoomType, tvSignature, tvState, tvVideoCallTitle, viewPager);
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

      // Reached when any lookup returned null; getResourceName turns the id into its full resource
      // name for the message.
      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // If that call returns normally instead of throwing, bind returns null.
      return null;
   }

   /**
    * Inflates the layout with no parent and attachToRoot false, so the root gets no LayoutParams
    * until a caller adds it to a parent, then binds it.
    */
   @NonNull
   public static UserInfoBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.activity_user_info_kt, null, false));
   }

   /**
    * Returns the root view that was passed to bind, never a child view.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
