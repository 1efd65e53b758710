/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object. The
 * static table gives each known resource id a local index from 1 to 164. getDataBinder reads the
 * root view's tag, splits that index into blocks of 50, and in each block compares the tag with
 * the exact string expected for that layout before it builds the binding. A second getDataBinder
 * overload does the same for layouts supplied as an array of root views. getLayoutId goes the
 * other way, from a tag string to a resource id. collectDependencies returns two further library
 * mappers.
 */
package com.pelridor.erban;

import android.util.SparseIntArray;
import android.view.View;


import com.caltevio.mobile.R;

import com.pelridor.erban.databinding.ListItemMicroBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetVideoBottomBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetPkPageDetailBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetMusicPlayerViewBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetMinimizeBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLuckyPoundBannerBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetHomeRankBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetCoupleDetailBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetComingMsgBindingImpl;
import com.pelridor.erban.databinding.LayoutVoteBtnBindingImpl;
import com.pelridor.erban.databinding.LayoutRoomVideoSlaveBottomViewBindingImpl;
import com.pelridor.erban.databinding.LayoutMicroUserInfoBindingImpl;
import com.pelridor.erban.databinding.LayoutGiveUpRowMicroBindingImpl;
import com.pelridor.erban.databinding.ViewWeeklyRechargeHeadBindingImpl;
import com.pelridor.erban.databinding.ViewRecentContactsTopBindingImpl;
import com.pelridor.erban.databinding.ViewAudioRoomMasterRankBindingImpl;
import com.pelridor.erban.databinding.LayoutDynamicNinePictureBindingImpl;
import com.pelridor.erban.databinding.LayoutDynamicHeaderBindingImpl;
import com.pelridor.erban.databinding.ItemVoiceGroupItemBindingImpl;
import com.pelridor.erban.databinding.FragmentLiveRoomBanStateBindingImpl;
import com.pelridor.erban.databinding.FragmentLivePrepareBindingImpl;
import com.pelridor.erban.databinding.FragmentDynamicListHotTopicItemBindingImpl;
import com.pelridor.erban.databinding.FragmentDynamicBindingImpl;
import com.pelridor.erban.databinding.DynamicDetailItemBindingImpl;
import com.pelridor.erban.databinding.DialogWaitUpMicListBindingImpl;
import com.pelridor.erban.databinding.DialogVirtualUserInfoBindingImpl;
import com.pelridor.erban.databinding.DialogShare2BindingImpl;
import com.pelridor.erban.databinding.DialogLiveRoomFaceunityBindingImpl;
import com.pelridor.erban.databinding.DialogLayoutMultiVideoMicroModelSwitchBindingImpl;
import com.pelridor.erban.databinding.DialogLackOfCandyBindingImpl;
import com.pelridor.erban.databinding.DialogAudioMasterRankSupporterBindingImpl;
import com.pelridor.erban.databinding.DialogAppEvaluateBindingImpl;
import com.pelridor.erban.databinding.ActivitySearchRoomBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomSelectMicBgBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomPlayTipBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomChatBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomBindingImpl;
import com.pelridor.erban.databinding.ActivityPasswordLogBindingImpl;
import com.pelridor.erban.databinding.ActivityGoldCoinAgentBindingImpl;
import com.pelridor.erban.databinding.ActivityFloatBottomWalletBindingImpl;
import com.pelridor.erban.databinding.ActivityCustomRoomBackgroundBindingImpl;
import com.pelridor.erban.databinding.ActivityBirthdayBindingImpl;
import com.pelridor.erban.databinding.ActivityBinderPhoneNumberBindingImpl;
import com.pelridor.erban.databinding.ActivityAboutBindingImpl;
import com.pelridor.erban.databinding.ActivityCompleteInfoBindingImpl;
import com.pelridor.erban.databinding.ActivityCpSpaceBindingImpl;
import com.pelridor.erban.databinding.ActivityDebugToolBindingImpl;
import com.pelridor.erban.databinding.ActivityDressUpMallBindingImpl;
import com.pelridor.erban.databinding.ActivityDynamicDetailBindingImpl;
import com.pelridor.erban.databinding.ActivityDynamicPublishBindingImpl;
import com.pelridor.erban.databinding.ActivityDynamicTopicDetailBindingImpl;
import com.pelridor.erban.databinding.ActivityFansBindingImpl;
import com.pelridor.erban.databinding.ActivityFansListBindingImpl;
import com.pelridor.erban.databinding.ActivityFeedbackBindingImpl;
import com.pelridor.erban.databinding.ActivityForgetPswBindingImpl;
import com.pelridor.erban.databinding.ActivityGiveGoodsBindingImpl;
import com.pelridor.erban.databinding.ActivityInteractiveNotificationBindingImpl;
import com.pelridor.erban.databinding.ActivityLoginMainBindingImpl;
import com.pelridor.erban.databinding.ActivityMedalListBindingImpl;
import com.pelridor.erban.databinding.ActivityPrivacySettingBindingImpl;
import com.pelridor.erban.databinding.ActivityPwdLoginBindingImpl;
import com.pelridor.erban.databinding.ActivityRankContributeListBindingImpl;
import com.pelridor.erban.databinding.ActivityRankGiftContributeListBindingImpl;
import com.pelridor.erban.databinding.ActivityRankingChatListBindingImpl;
import com.pelridor.erban.databinding.ActivityRegisterSetPwBindingImpl;
import com.pelridor.erban.databinding.ActivityResetPwdBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomFinishedBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomNameBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomSettingBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomSettingsByAudienceBindingImpl;
import com.pelridor.erban.databinding.ActivitySettingsBindingImpl;
import com.pelridor.erban.databinding.ActivityVerifyLoginBindingImpl;
import com.pelridor.erban.databinding.ActivityVirtualVideoCallBindingImpl;
import com.pelridor.erban.databinding.ActivityVirtualVideoCallEvaluateBindingImpl;
import com.pelridor.erban.databinding.ActivityWalletNormalBindingImpl;
import com.pelridor.erban.databinding.ActivityWithdrawPwSetBindingImpl;
import com.pelridor.erban.databinding.AdapterDynamicInfoItemBindingImpl;
import com.pelridor.erban.databinding.AdapterDynamicInfoItemTopicBindingImpl;
import com.pelridor.erban.databinding.CheckboxFaceuBindingImpl;
import com.pelridor.erban.databinding.DialogAchievementMedalDetailBindingImpl;
import com.pelridor.erban.databinding.DialogAudioMasterRankRuleBindingImpl;
import com.pelridor.erban.databinding.DialogAudioRoomMasterRankBindingImpl;
import com.pelridor.erban.databinding.DialogBottomGiftRvBindingImpl;
import com.pelridor.erban.databinding.DialogGrowthTaskBindingImpl;
import com.pelridor.erban.databinding.DialogInviteShareBindingImpl;
import com.pelridor.erban.databinding.DialogLayoutCoupleCertificateBindingImpl;
import com.pelridor.erban.databinding.DialogLayoutMicroModelSwitchBindingImpl;
import com.pelridor.erban.databinding.DialogMicroApplyListBindingImpl;
import com.pelridor.erban.databinding.DialogMicroStyleSwitchBindingImpl;
import com.pelridor.erban.databinding.DialogRoomLevelBindingImpl;
import com.pelridor.erban.databinding.DialogRoomTopicBindingImpl;
import com.pelridor.erban.databinding.DialogSignInMissionBindingImpl;
import com.pelridor.erban.databinding.DialogSignInRewardBindingImpl;
import com.pelridor.erban.databinding.DialogUserInfoBindingImpl;
import com.pelridor.erban.databinding.DynamicDetailCountItemBindingImpl;
import com.pelridor.erban.databinding.DynamicDetailItemEmptyBindingImpl;
import com.pelridor.erban.databinding.DynamicSelectTopicListItemBindingImpl;
import com.pelridor.erban.databinding.DynamicTopicListItemBindingImpl;
import com.pelridor.erban.databinding.DynamicTopicListItemVoteBindingImpl;
import com.pelridor.erban.databinding.FragmentDressUpMallBindingImpl;
import com.pelridor.erban.databinding.FragmentDynamicListTopicItemBindingImpl;
import com.pelridor.erban.databinding.FragmentHomeRoomBindingImpl;
import com.pelridor.erban.databinding.FragmentLiveRoomEvaluateBindingImpl;
import com.pelridor.erban.databinding.FragmentMessageBindingImpl;
import com.pelridor.erban.databinding.FragmentRankContributeListBindingImpl;
import com.pelridor.erban.databinding.FragmentRankingChatListBindingImpl;
import com.pelridor.erban.databinding.FragmentRoomGiftListBindingImpl;
import com.pelridor.erban.databinding.InteractiveListItemBindingImpl;
import com.pelridor.erban.databinding.ItemBossMicroBindingImpl;
import com.pelridor.erban.databinding.LayoutAvatarWithHeadwearBindingImpl;
import com.pelridor.erban.databinding.LayoutCpGiftBannerBindingImpl;
import com.pelridor.erban.databinding.LayoutDialogRoomExceptionUserBindingImpl;
import com.pelridor.erban.databinding.LayoutDynamicOnLiveBindingImpl;
import com.pelridor.erban.databinding.LayoutDynamicRecommendListBindingImpl;
import com.pelridor.erban.databinding.LayoutDynamicRecommendListItemBindingImpl;
import com.pelridor.erban.databinding.LayoutGameRoomBottomViewBindingImpl;
import com.pelridor.erban.databinding.LayoutLuckyGiftViewBindingImpl;
import com.pelridor.erban.databinding.LayoutMicApplyTipsBindingImpl;
import com.pelridor.erban.databinding.LayoutRefreshPullRandomViewBindingImpl;
import com.pelridor.erban.databinding.LayoutRoomAudioBottomViewBindingImpl;
import com.pelridor.erban.databinding.LayoutTopicHeaderBindingImpl;
import com.pelridor.erban.databinding.LayoutVipIdViewBindingImpl;
import com.pelridor.erban.databinding.LayoutVoteBindingImpl;
import com.pelridor.erban.databinding.LayoutWaitUpMicEnterBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetClearScreenPointBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetCoupleBannerBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetGameRewardNotifyBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetGiftAvatarBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetGiftEffectsBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetHourRankBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLazyGiftViewBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLevelLabelsBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLoadTransitionBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLuckyBagBannerBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLuckyBagFloatBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetLuckyPoundBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetMultiAudioMicroBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetNickLabelBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetOnlineMemberBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetPkConnectBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetPublicMessageBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetRankListAgentBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetRankListWealthBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetRoomTicketsDetailBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetTabBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetUserLiveBindingImpl;
import com.pelridor.erban.databinding.LayoutWidgetWealthUpgradeBannerBindingImpl;
import com.pelridor.erban.databinding.RoomTopicEditBindingImpl;
import com.pelridor.erban.databinding.ViewAudioMasterRankBannerBindingImpl;
import com.pelridor.erban.databinding.ViewFirstRechargeHeadBindingImpl;
import com.pelridor.erban.databinding.ViewGameRewardBannerBindingImpl;
import com.pelridor.erban.databinding.ViewRoomMessageBindingImpl;
import com.pelridor.erban.databinding.ViewUserHomeCpBindingImpl;

import com.pelridor.erban.databinding.ActivityMainBindingImpl;
import com.pelridor.erban.databinding.FragmentHomeLivePagerBindingImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutKeyMapper;
import unnamed.StringUtils;
import androidx.databinding.DataBindingComponent;
import unnamed.ViewGameRageFrenzyBonusBannerBinding;
import unnamed.RoomMicroLinkMsBinding;
import unnamed.GiftCountdownBinding;
import unnamed.SdkToggleTask;
import unnamed.ViewGameRageProgressBinding;
import unnamed.CommonComfirmLayoutBinding;
import unnamed.TaskRewardBinding;
import unnamed.DialogGameRageFrenzyBonusBinding;
import unnamed.RankDialogBinding;
import unnamed.ViewOfficeAudioRoomRankBinding;
import androidx.databinding.ViewDataBinding;
import unnamed.FailureUtils;
import androidx.databinding.DataBinderMapper;

/**
 * All state is static. The index table is filled once, when the class is initialized, so every
 * instance sees the same mapping, and so does any direct call to the static bindFirstGroup. The
 * lookup methods keep no per-instance data and write nothing after initialization.
 */
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
  // Maps layout resource ids to local indexes 1..164
  public static final SparseIntArray layoutIndexes = new SparseIntArray(163);

  static {
    // Each index here must match its case label in both getDataBinder overloads and in
    // bindFirstGroup. The grouping in getDataBinder relies on indexes running 1..164 with no gaps,
    // so inserting a layout means renumbering every later entry and its case.
    layoutIndexes.put(R.layout.activity_about, 1);
    // SparseIntArray.put replaces the value of a key that is already present. Listing one layout
    // twice would keep only its later index and leave the earlier case label unreachable. Every
    // value must stay above zero, because getDataBinder treats the 0 that get returns for a
    // missing key as "not in this table".
    layoutIndexes.put(R.layout.activity_binder_phone_number, 2);
    layoutIndexes.put(R.layout.activity_birthday, 3);
    layoutIndexes.put(R.layout.activity_complete_info, 4);
    layoutIndexes.put(R.layout.activity_cp_space, 5);
    layoutIndexes.put(R.layout.activity_custom_room_background, 6);
    layoutIndexes.put(R.layout.activity_debug_tool, 7);
    layoutIndexes.put(R.layout.activity_dress_up_mall, 8);
    layoutIndexes.put(R.layout.activity_dynamic_detail, 9);
    layoutIndexes.put(R.layout.activity_dynamic_publish, 10);
    layoutIndexes.put(R.layout.activity_dynamic_topic_detail, 11);
    layoutIndexes.put(R.layout.activity_fans, 12);
    layoutIndexes.put(R.layout.activity_fans_list, 13);
    layoutIndexes.put(R.layout.activity_feedback, 14);
    layoutIndexes.put(R.layout.activity_float_bottom_wallet, 15);
    layoutIndexes.put(R.layout.activity_forget_psw, 16);
    layoutIndexes.put(R.layout.activity_give_goods, 17);
    layoutIndexes.put(R.layout.activity_gold_coin_agent, 18);
    layoutIndexes.put(R.layout.activity_interactive_notification, 19);
    layoutIndexes.put(R.layout.activity_login_main, 20);
    // activity_main has index 21, and (21 - 1) / 50 = 0, so a single-view lookup for it goes
    // through bindFirstGroup. There, case 21 builds ActivityMainBindingImpl from the root view and
    // the component.
    layoutIndexes.put(R.layout.activity_main, 21);
    layoutIndexes.put(R.layout.activity_medal_list, 22);
    layoutIndexes.put(R.layout.activity_password_log, 23);
    layoutIndexes.put(R.layout.activity_privacy_setting, 24);
    layoutIndexes.put(R.layout.activity_pwd_login, 25);
    layoutIndexes.put(R.layout.activity_rank_contribute_list, 26);
    layoutIndexes.put(R.layout.activity_rank_gift_contribute_list, 27);
    layoutIndexes.put(R.layout.activity_ranking_chat_list, 28);
    layoutIndexes.put(R.layout.activity_register_set_pw, 29);
    layoutIndexes.put(R.layout.activity_reset_pwd, 30);
    layoutIndexes.put(R.layout.activity_room, 31);
    layoutIndexes.put(R.layout.activity_room_chat, 32);
    layoutIndexes.put(R.layout.activity_room_finished, 33);
    layoutIndexes.put(R.layout.activity_room_name, 34);
    layoutIndexes.put(R.layout.activity_room_play_tip, 35);
    layoutIndexes.put(R.layout.activity_room_select_mic_bg, 36);
    layoutIndexes.put(R.layout.activity_room_setting, 37);
    layoutIndexes.put(R.layout.activity_room_settings_by_audience, 38);
    layoutIndexes.put(R.layout.activity_search_room, 39);
    layoutIndexes.put(R.layout.activity_settings, 40);
    layoutIndexes.put(R.layout.activity_verify_login, 41);
    layoutIndexes.put(R.layout.activity_virtual_video_call, 42);
    layoutIndexes.put(R.layout.activity_virtual_video_call_evaluate, 43);
    layoutIndexes.put(R.layout.activity_wallet_normal, 44);
    layoutIndexes.put(R.layout.activity_withdraw_pw_set, 45);
    layoutIndexes.put(R.layout.adapter_dynamic_info_item, 46);
    layoutIndexes.put(R.layout.adapter_dynamic_info_item_topic, 47);
    layoutIndexes.put(R.layout.checkbox_faceu, 48);
    layoutIndexes.put(R.layout.dialog_achievement_medal_detail, 49);
    // Index 50 is the last one in block 0, since (50 - 1) / 50 = 0. Any layout whose index moves
    // past 50 must also have its case moved out of bindFirstGroup and into the block-1 switch.
    layoutIndexes.put(R.layout.dialog_app_evaluate, 50);
    // Index 51 starts block 1, since (51 - 1) / 50 = 1. Layouts from here through index 100 are
    // resolved by the switch inside getDataBinder that stores its result in the local binding
    // variable.
    layoutIndexes.put(R.layout.dialog_audio_master_rank_rule, 51);
    layoutIndexes.put(R.layout.dialog_audio_master_rank_supporter, 52);
    layoutIndexes.put(R.layout.dialog_audio_room_master_rank, 53);
    // dialog_bottom_gift_rv, at 54, is one of the layouts whose binding constructor takes a View
    // array. Because of that, both getDataBinder overloads carry a case 54 for it.
    layoutIndexes.put(R.layout.dialog_bottom_gift_rv, 54);
    // Index 55 builds DialogGameRageFrenzyBonusBinding and index 56 builds RankDialogBinding. Both
    // are built from the root view alone, with no DataBindingComponent. The case labels, not the
    // class names, tie these layouts to their bindings.
    layoutIndexes.put(R.layout.dialog_game_rage_frenzy_bonus, 55);
    layoutIndexes.put(R.layout.dialog_game_rage_frenzy_rank, 56);
    layoutIndexes.put(R.layout.dialog_growth_task, 57);
    layoutIndexes.put(R.layout.dialog_invite_share, 58);
    layoutIndexes.put(R.layout.dialog_lack_of_candy, 59);
    layoutIndexes.put(R.layout.dialog_layout_couple_certificate, 60);
    layoutIndexes.put(R.layout.dialog_layout_micro_model_switch, 61);
    layoutIndexes.put(R.layout.dialog_layout_multi_video_micro_model_switch, 62);
    layoutIndexes.put(R.layout.dialog_live_room_faceunity, 63);
    layoutIndexes.put(R.layout.dialog_micro_apply_list, 64);
    layoutIndexes.put(R.layout.dialog_micro_style_switch, 65);
    layoutIndexes.put(R.layout.dialog_room_level, 66);
    layoutIndexes.put(R.layout.dialog_room_topic, 67);
    layoutIndexes.put(R.layout.dialog_share2, 68);
    layoutIndexes.put(R.layout.dialog_sign_in_mission, 69);
    layoutIndexes.put(R.layout.dialog_sign_in_reward, 70);
    layoutIndexes.put(R.layout.dialog_user_info, 71);
    layoutIndexes.put(R.layout.dialog_virtual_user_info, 72);
    layoutIndexes.put(R.layout.dialog_wait_up_mic_list, 73);
    layoutIndexes.put(R.layout.dynamic_detail_count_item, 74);
    layoutIndexes.put(R.layout.dynamic_detail_item, 75);
    layoutIndexes.put(R.layout.dynamic_detail_item_empty, 76);
    layoutIndexes.put(R.layout.dynamic_select_topic_list_item, 77);
    layoutIndexes.put(R.layout.dynamic_topic_list_item, 78);
    layoutIndexes.put(R.layout.dynamic_topic_list_item_vote, 79);
    layoutIndexes.put(R.layout.fragment_dress_up_mall, 80);
    layoutIndexes.put(R.layout.fragment_dynamic, 81);
    layoutIndexes.put(R.layout.fragment_dynamic_list_hot_topic_item, 82);
    layoutIndexes.put(R.layout.fragment_dynamic_list_topic_item, 83);
    layoutIndexes.put(R.layout.fragment_home_live_pager, 84);
    layoutIndexes.put(R.layout.fragment_home_room, 85);
    layoutIndexes.put(R.layout.fragment_live_prepare, 86);
    layoutIndexes.put(R.layout.fragment_live_room_ban_state, 87);
    layoutIndexes.put(R.layout.fragment_live_room_evaluate, 88);
    layoutIndexes.put(R.layout.fragment_message, 89);
    layoutIndexes.put(R.layout.fragment_rank_contribute_list, 90);
    layoutIndexes.put(R.layout.fragment_ranking_chat_list, 91);
    layoutIndexes.put(R.layout.fragment_room_gift_list, 92);
    layoutIndexes.put(R.layout.interactive_list_item, 93);
    layoutIndexes.put(R.layout.item_boss_micro, 94);
    layoutIndexes.put(R.layout.item_voice_group_item, 95);
    layoutIndexes.put(R.layout.layout_avatar_with_headwear, 96);
    layoutIndexes.put(R.layout.layout_cp_gift_banner, 97);
    layoutIndexes.put(R.layout.layout_dialog_room_exception_user, 98);
    layoutIndexes.put(R.layout.layout_dynamic_header, 99);
    // Index 100 closes block 1, since (100 - 1) / 50 = 1. A 101st entry would fall into block 2
    // and would need its case in that switch.
    layoutIndexes.put(R.layout.layout_dynamic_nine_picture, 100);
    // Index 101 starts block 2, since (101 - 1) / 50 = 2. That value reaches the else branch of
    // the group != 2 test in getDataBinder, not the branch that follows it.
    layoutIndexes.put(R.layout.layout_dynamic_on_live, 101);
    layoutIndexes.put(R.layout.layout_dynamic_recommend_list, 102);
    layoutIndexes.put(R.layout.layout_dynamic_recommend_list_item, 103);
    layoutIndexes.put(R.layout.layout_game_room_bottom_view, 104);
    layoutIndexes.put(R.layout.layout_give_up_row_micro, 105);
    layoutIndexes.put(R.layout.layout_lucky_gift_view, 106);
    layoutIndexes.put(R.layout.layout_mic_apply_tips, 107);
    layoutIndexes.put(R.layout.layout_micro_user_info, 108);
    layoutIndexes.put(R.layout.layout_refresh_pull_random_view, 109);
    layoutIndexes.put(R.layout.layout_room_audio_bottom_view, 110);
    layoutIndexes.put(R.layout.layout_room_video_slave_bottom_view, 111);
    layoutIndexes.put(R.layout.layout_topic_header, 112);
    // layout_video_multi_other_micro, at 113, is bound by RoomMicroLinkMsBinding in case 113 of
    // block 2. That constructor takes only the root view, so the caller's component is not passed
    // to it.
    layoutIndexes.put(R.layout.layout_video_multi_other_micro, 113);
    layoutIndexes.put(R.layout.layout_vip_id_view, 114);
    layoutIndexes.put(R.layout.layout_vote, 115);
    layoutIndexes.put(R.layout.layout_vote_btn, 116);
    layoutIndexes.put(R.layout.layout_wait_up_mic_enter, 117);
    layoutIndexes.put(R.layout.layout_widget_clear_screen_point, 118);
    layoutIndexes.put(R.layout.layout_widget_coming_msg, 119);
    layoutIndexes.put(R.layout.layout_widget_couple_banner, 120);
    layoutIndexes.put(R.layout.layout_widget_couple_detail, 121);
    layoutIndexes.put(R.layout.layout_widget_game_reward_notify, 122);
    layoutIndexes.put(R.layout.layout_widget_gift_avatar, 123);
    layoutIndexes.put(R.layout.layout_widget_gift_effects, 124);
    layoutIndexes.put(R.layout.layout_widget_home_rank, 125);
    layoutIndexes.put(R.layout.layout_widget_hour_rank, 126);
    layoutIndexes.put(R.layout.layout_widget_lazy_gift_view, 127);
    layoutIndexes.put(R.layout.layout_widget_level_labels, 128);
    layoutIndexes.put(R.layout.layout_widget_load_transition, 129);
    layoutIndexes.put(R.layout.layout_widget_lucky_bag_banner, 130);
    layoutIndexes.put(R.layout.layout_widget_lucky_bag_float, 131);
    layoutIndexes.put(R.layout.layout_widget_lucky_pound, 132);
    layoutIndexes.put(R.layout.layout_widget_lucky_pound_banner, 133);
    layoutIndexes.put(R.layout.layout_widget_minimize, 134);
    layoutIndexes.put(R.layout.layout_widget_multi_audio_micro, 135);
    layoutIndexes.put(R.layout.layout_widget_music_player_view, 136);
    layoutIndexes.put(R.layout.layout_widget_nick_label, 137);
    layoutIndexes.put(R.layout.layout_widget_online_member, 138);
    layoutIndexes.put(R.layout.layout_widget_pk_connect, 139);
    layoutIndexes.put(R.layout.layout_widget_pk_page_detail, 140);
    layoutIndexes.put(R.layout.layout_widget_public_message, 141);
    layoutIndexes.put(R.layout.layout_widget_rank_list_agent, 142);
    layoutIndexes.put(R.layout.layout_widget_rank_list_wealth, 143);
    layoutIndexes.put(R.layout.layout_widget_room_tickets_detail, 144);
    layoutIndexes.put(R.layout.layout_widget_tab, 145);
    layoutIndexes.put(R.layout.layout_widget_user_live, 146);
    layoutIndexes.put(R.layout.layout_widget_video_bottom, 147);
    layoutIndexes.put(R.layout.layout_widget_wealth_upgrade_banner, 148);
    layoutIndexes.put(R.layout.list_item_micro, 149);
    // Index 150 is the last one in block 2, since (150 - 1) / 50 = 2. This is also the last index
    // that the else-branch switch handles.
    layoutIndexes.put(R.layout.room_topic_edit, 150);
    // Index 151 starts block 3, since (151 - 1) / 50 = 3. Block 3 holds only 151 through 164,
    // because the table ends there, so it is the smallest block.
    layoutIndexes.put(R.layout.view_audio_master_rank_banner, 151);
    layoutIndexes.put(R.layout.view_audio_room_master_rank, 152);
    // view_audio_room_task, at 153, is bound by TaskRewardBinding. Indexes 156, 157 and 159 below
    // also use bindings built from the root view without the DataBindingComponent.
    layoutIndexes.put(R.layout.view_audio_room_task, 153);
    layoutIndexes.put(R.layout.view_first_recharge_head, 154);
    layoutIndexes.put(R.layout.view_game_rage_frenzy_bonus_banner, 155);
    layoutIndexes.put(R.layout.view_game_rage_open, 156);
    layoutIndexes.put(R.layout.view_game_rage_progress, 157);
    layoutIndexes.put(R.layout.view_game_reward_banner, 158);
    layoutIndexes.put(R.layout.view_office_audio_room_rank, 159);
    layoutIndexes.put(R.layout.view_recent_contacts_top, 160);
    layoutIndexes.put(R.layout.view_room_message, 161);
    layoutIndexes.put(R.layout.view_user_home_cp, 162);
    layoutIndexes.put(R.layout.view_weekly_recharge_head, 163);
    // common_comfirm_layout is placed at 164 instead of in name order. Its index still lands in
    // block 3, since (164 - 1) / 50 = 3, so its case sits in the block-3 switch. A new entry at
    // 165 would also compute to block 3 and would need its case there.
    layoutIndexes.put(R.layout.common_comfirm_layout, 164);
  }

  // Creates the binding for local indexes 1..50
  public static ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // localizedLayoutId is expected to be 1 through 50 here. Any other value reaches default and
    // returns null without calling fail. getDataBinder calls this only with a non-null tag. A
    // direct caller passing a null tag gets false from the literal-first equals, so the fail path
    // runs instead of a NullPointerException.
    switch(localizedLayoutId) {
      // Case 1 shows the shape every case in this method follows. The tag must equal the expected
      // string exactly, and String.equals returns false for a tag that is not a String, so only a
      // matching String tag builds the binding.
      case 1: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(bindingComponent, view);
        }
        // On a mismatch, StringUtils.concat receives the tag that was actually found together with
        // a message naming the expected layout, and the result goes to SdkToggleTask.fail. If that
        // call returns normally, execution continues to the null return below.
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_about is invalid. Received: "));
        // The caller receives null whenever the fail call returns instead of throwing. Code that
        // asks for a binding therefore has to cope with a null result for a mistagged view.
        return null;
      }
      // Index 2 computes to block (2 - 1) / 50 = 0, so a single-view lookup for
      // activity_binder_phone_number comes here. The array overload has no case 2, so asking for
      // this layout with a View array returns null.
      case 2: {
        if ("layout/activity_binder_phone_number_0".equals(tag)) {
          return new ActivityBinderPhoneNumberBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_binder_phone_number is invalid. Received: "));
        return null;
      }
      case 3: {
        if ("layout/activity_birthday_0".equals(tag)) {
          return new ActivityBirthdayBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_birthday is invalid. Received: "));
        return null;
      }
      // The expected tag is the layout name between "layout/" and "_0". A view whose tag names a
      // different layout, even a related one, fails this comparison and gets no binding.
      case 4: {
        if ("layout/activity_complete_info_0".equals(tag)) {
          return new ActivityCompleteInfoBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_complete_info is invalid. Received: "));
        return null;
      }
      case 5: {
        if ("layout/activity_cp_space_0".equals(tag)) {
          return new ActivityCpSpaceBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_cp_space is invalid. Received: "));
        return null;
      }
      // Index 6 gives (6 - 1) / 50 = 0. Like most cases in this block, it passes the single view
      // and the component straight to the constructor, with no array wrapping.
      case 6: {
        if ("layout/activity_custom_room_background_0".equals(tag)) {
          return new ActivityCustomRoomBackgroundBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_custom_room_background is invalid. Received: "));
        return null;
      }
      case 7: {
        if ("layout/activity_debug_tool_0".equals(tag)) {
          return new ActivityDebugToolBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_debug_tool is invalid. Received: "));
        return null;
      }
      case 8: {
        if ("layout/activity_dress_up_mall_0".equals(tag)) {
          return new ActivityDressUpMallBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_dress_up_mall is invalid. Received: "));
        return null;
      }
      case 9: {
        if ("layout/activity_dynamic_detail_0".equals(tag)) {
          return new ActivityDynamicDetailBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_dynamic_detail is invalid. Received: "));
        return null;
      }
      // The number 10 here must match the value put for activity_dynamic_publish in the static
      // table. Changing one without the other would route this layout's id to a different case,
      // and the tag check there would reject the view.
      case 10: {
        if ("layout/activity_dynamic_publish_0".equals(tag)) {
          return new ActivityDynamicPublishBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_dynamic_publish is invalid. Received: "));
        return null;
      }
      case 11: {
        if ("layout/activity_dynamic_topic_detail_0".equals(tag)) {
          return new ActivityDynamicTopicDetailBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_dynamic_topic_detail is invalid. Received: "));
        return null;
      }
      case 12: {
        if ("layout/activity_fans_0".equals(tag)) {
          return new ActivityFansBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_fans is invalid. Received: "));
        return null;
      }
      case 13: {
        if ("layout/activity_fans_list_0".equals(tag)) {
          return new ActivityFansListBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_fans_list is invalid. Received: "));
        return null;
      }
      case 14: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_feedback is invalid. Received: "));
        return null;
      }
      // activity_float_bottom_wallet has index 15 and is built from one root view. It has no case
      // in the array overload, so a multi-root lookup for it ends at that method's default and
      // returns null.
      case 15: {
        if ("layout/activity_float_bottom_wallet_0".equals(tag)) {
          return new ActivityFloatBottomWalletBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_float_bottom_wallet is invalid. Received: "));
        return null;
      }
      case 16: {
        if ("layout/activity_forget_psw_0".equals(tag)) {
          return new ActivityForgetPswBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_forget_psw is invalid. Received: "));
        return null;
      }
      case 17: {
        if ("layout/activity_give_goods_0".equals(tag)) {
          return new ActivityGiveGoodsBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_give_goods is invalid. Received: "));
        return null;
      }
      case 18: {
        if ("layout/activity_gold_coin_agent_0".equals(tag)) {
          return new ActivityGoldCoinAgentBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_gold_coin_agent is invalid. Received: "));
        return null;
      }
      case 19: {
        if ("layout/activity_interactive_notification_0".equals(tag)) {
          return new ActivityInteractiveNotificationBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_interactive_notification is invalid. Received: "));
        return null;
      }
      // Index 20 is one below activity_main. Inserting an entry between them in the table would
      // shift 21 and every later index, and each shifted case label would then have to follow.
      case 20: {
        if ("layout/activity_login_main_0".equals(tag)) {
          return new ActivityLoginMainBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_login_main is invalid. Received: "));
        return null;
      }
      // Case 21 is reached by the resource id of activity_main. The tag "layout/activity_main_0"
      // is compared before ActivityMainBindingImpl is built, so a view without that tag yields the
      // fail call and null.
      case 21: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
        return null;
      }
      case 22: {
        if ("layout/activity_medal_list_0".equals(tag)) {
          return new ActivityMedalListBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_medal_list is invalid. Received: "));
        return null;
      }
      case 23: {
        if ("layout/activity_password_log_0".equals(tag)) {
          return new ActivityPasswordLogBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_password_log is invalid. Received: "));
        return null;
      }
      case 24: {
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new ActivityPrivacySettingBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_privacy_setting is invalid. Received: "));
        return null;
      }
      case 25: {
        if ("layout/activity_pwd_login_0".equals(tag)) {
          return new ActivityPwdLoginBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_pwd_login is invalid. Received: "));
        return null;
      }
      case 26: {
        if ("layout/activity_rank_contribute_list_0".equals(tag)) {
          return new ActivityRankContributeListBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_rank_contribute_list is invalid. Received: "));
        return null;
      }
      case 27: {
        if ("layout/activity_rank_gift_contribute_list_0".equals(tag)) {
          return new ActivityRankGiftContributeListBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_rank_gift_contribute_list is invalid. Received: "));
        return null;
      }
      case 28: {
        if ("layout/activity_ranking_chat_list_0".equals(tag)) {
          return new ActivityRankingChatListBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_ranking_chat_list is invalid. Received: "));
        return null;
      }
      case 29: {
        if ("layout/activity_register_set_pw_0".equals(tag)) {
          return new ActivityRegisterSetPwBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_register_set_pw is invalid. Received: "));
        return null;
      }
      case 30: {
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ActivityResetPwdBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_reset_pwd is invalid. Received: "));
        return null;
      }
      // activity_room at index 31 is handled like the others in this block. Its tag must match
      // exactly, and a mismatch names activity_room in the message passed to fail.
      case 31: {
        if ("layout/activity_room_0".equals(tag)) {
          return new ActivityRoomBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room is invalid. Received: "));
        return null;
      }
      case 32: {
        if ("layout/activity_room_chat_0".equals(tag)) {
          return new ActivityRoomChatBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_chat is invalid. Received: "));
        return null;
      }
      case 33: {
        if ("layout/activity_room_finished_0".equals(tag)) {
          return new ActivityRoomFinishedBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_finished is invalid. Received: "));
        return null;
      }
      case 34: {
        if ("layout/activity_room_name_0".equals(tag)) {
          return new ActivityRoomNameBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_name is invalid. Received: "));
        return null;
      }
      case 35: {
        if ("layout/activity_room_play_tip_0".equals(tag)) {
          return new ActivityRoomPlayTipBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_play_tip is invalid. Received: "));
        return null;
      }
      case 36: {
        if ("layout/activity_room_select_mic_bg_0".equals(tag)) {
          return new ActivityRoomSelectMicBgBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_select_mic_bg is invalid. Received: "));
        return null;
      }
      case 37: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new ActivityRoomSettingBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_setting is invalid. Received: "));
        return null;
      }
      case 38: {
        if ("layout/activity_room_settings_by_audience_0".equals(tag)) {
          return new ActivityRoomSettingsByAudienceBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_room_settings_by_audience is invalid. Received: "));
        return null;
      }
      case 39: {
        if ("layout/activity_search_room_0".equals(tag)) {
          return new ActivitySearchRoomBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_search_room is invalid. Received: "));
        return null;
      }
      // Index 40 gives (40 - 1) / 50 = 0. The integer division floors 39 / 50 to 0, which is why
      // every index below 51 lands in this method.
      case 40: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_settings is invalid. Received: "));
        return null;
      }
      case 41: {
        if ("layout/activity_verify_login_0".equals(tag)) {
          return new ActivityVerifyLoginBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_verify_login is invalid. Received: "));
        return null;
      }
      case 42: {
        if ("layout/activity_virtual_video_call_0".equals(tag)) {
          return new ActivityVirtualVideoCallBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_virtual_video_call is invalid. Received: "));
        return null;
      }
      case 43: {
        if ("layout/activity_virtual_video_call_evaluate_0".equals(tag)) {
          return new ActivityVirtualVideoCallEvaluateBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_virtual_video_call_evaluate is invalid. Received: "));
        return null;
      }
      case 44: {
        if ("layout/activity_wallet_normal_0".equals(tag)) {
          return new ActivityWalletNormalBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_wallet_normal is invalid. Received: "));
        return null;
      }
      // Index 45 is the last activity layout in the table. The entries from 46 to 50 that follow
      // still belong to block 0 and stay in this switch.
      case 45: {
        if ("layout/activity_withdraw_pw_set_0".equals(tag)) {
          return new ActivityWithdrawPwSetBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for activity_withdraw_pw_set is invalid. Received: "));
        return null;
      }
      // adapter_dynamic_info_item at index 46 builds its binding from the component and one view.
      // Its expected tag keeps the adapter_ prefix exactly as the resource name has it.
      case 46: {
        if ("layout/adapter_dynamic_info_item_0".equals(tag)) {
          return new AdapterDynamicInfoItemBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for adapter_dynamic_info_item is invalid. Received: "));
        return null;
      }
      case 47: {
        if ("layout/adapter_dynamic_info_item_topic_0".equals(tag)) {
          return new AdapterDynamicInfoItemTopicBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for adapter_dynamic_info_item_topic is invalid. Received: "));
        return null;
      }
      // checkbox_faceu is the only layout in block 0 whose binding takes a View array. Here the
      // lone root view is wrapped into a one-element array. The array overload has its own case 48
      // that passes the caller's full array instead.
      case 48: {
        if ("layout/checkbox_faceu_0".equals(tag)) {
          View[] views = {view};
          return new CheckboxFaceuBindingImpl(bindingComponent, views);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for checkbox_faceu is invalid. Received: "));
        return null;
      }
      // Index 49 follows the single-view pattern. Only 48 in this block differs, so a new layout
      // added to this range needs a View-array constructor only if its binding class requires one.
      case 49: {
        if ("layout/dialog_achievement_medal_detail_0".equals(tag)) {
          return new DialogAchievementMedalDetailBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_achievement_medal_detail is invalid. Received: "));
        return null;
      }
      // Index 50 is the highest value this switch accepts. Index 51 would compute to block 1 and
      // never reach bindFirstGroup through getDataBinder.
      case 50: {
        if ("layout/dialog_app_evaluate_0".equals(tag)) {
          return new DialogAppEvaluateBindingImpl(bindingComponent, view);
        }
        SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_app_evaluate is invalid. Received: "));
        return null;
      }
      // getDataBinder never passes an index outside 1 through 50 to this method. A direct call
      // with such an index ends here with null, and no fail call is made.
      default:
        return null;
    }
  }

  /**
   * Builds a new list on each call. The capacity of 3 is only a starting size, and two mappers are
   * added: the androidx base-adapters mapper and a second library's mapper, each as a new
   * instance.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    return result;
  }

  /**
   * The lookup runs from resource id to local index, index to block, block to switch, and tag
   * check to constructor. The result is null in these cases: the id is not in the table, the tag
   * is null, the index has no case, or the tag does not match and the fail call returns.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. A layout id from outside this
    // table, for example one defined in a library module, therefore produces 0 here.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    ViewDataBinding binding = null;
    // Only indexes from the table are positive. An unknown layout goes straight to the final null
    // return without reading the view's tag or reporting anything.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The tags of child views play no part in choosing which
      // binding class is built.
      final Object tag = view.getTag();
      // A null tag skips the whole lookup and goes to FailureUtils.fail in the else branch at the
      // bottom. It never reaches a case, even when the layout id is known.
      if(tag != null) {
        // Local indexes are handled in groups of 50
        int group = (localizedLayoutId - 1) / 50;
        // The value localizedLayoutId - 1 maps 1–50 to 0, 51–100 to 1, 101–150 to 2 and 151–164 to
        // 3. For example, index 87 gives 86 / 50 = 1, and index 164 gives 163 / 50 = 3. Block 0 is
        // handed to bindFirstGroup, and its result, null included, is returned unchanged.
        if (group == 0) {
          return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 is written differently from the others. Each case assigns to binding and breaks,
        // and the single return after the switch hands back either the new binding or the starting
        // null.
        if (group == 1) {
          switch(localizedLayoutId) {
            // For dialog_audio_master_rank_rule at 51, the break after the assignment leaves the
            // switch. Without it, execution would fall into the fail call below and report a
            // correctly tagged view.
            case 51: {
              if ("layout/dialog_audio_master_rank_rule_0".equals(tag)) {
                binding = new DialogAudioMasterRankRuleBindingImpl(bindingComponent, view);
                break;
              }
              // In block 1, a mismatch calls fail and then breaks, leaving binding null. The
              // method's result for a bad tag is therefore the same null that the other blocks
              // return directly.
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_audio_master_rank_rule is invalid. Received: "));
              break;
            }
            case 52: {
              if ("layout/dialog_audio_master_rank_supporter_0".equals(tag)) {
                binding = new DialogAudioMasterRankSupporterBindingImpl(bindingComponent, view);
                break;
              }
              // Index 52 computes to (52 - 1) / 50 = 1. If the fail call returns, binding is still
              // null and is returned after the switch.
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_audio_master_rank_supporter is invalid. Received: "));
              break;
            }
            case 53: {
              if ("layout/dialog_audio_room_master_rank_0".equals(tag)) {
                binding = new DialogAudioRoomMasterRankBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_audio_room_master_rank is invalid. Received: "));
              break;
            }
            case 54: {
              if ("layout/dialog_bottom_gift_rv_0".equals(tag)) {
                // This value is read but never used. The same holds for each local "viewsWithIds"
                // that is not passed to mapBindings.
                // The single root view is wrapped as an array to fit the array-taking constructor.
                // The same wrapping is used by every case below that builds a View[] from one
                // view.
                View[] views = {view};
                binding = new DialogBottomGiftRvBindingImpl(bindingComponent, views);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_bottom_gift_rv is invalid. Received: "));
              break;
            }
            // DialogGameRageFrenzyBonusBinding is built from the view only. The bindingComponent
            // argument is not passed to this constructor.
            case 55: {
              if ("layout/dialog_game_rage_frenzy_bonus_0".equals(tag)) {
                binding = new DialogGameRageFrenzyBonusBinding(view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_game_rage_frenzy_bonus is invalid. Received: "));
              break;
            }
            // The dialog_game_rage_frenzy_rank layout is bound by RankDialogBinding, again from
            // the view alone. The tag check still guards it exactly like the generated bindings
            // around it.
            case 56: {
              if ("layout/dialog_game_rage_frenzy_rank_0".equals(tag)) {
                binding = new RankDialogBinding(view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_game_rage_frenzy_rank is invalid. Received: "));
              break;
            }
            case 57: {
              if ("layout/dialog_growth_task_0".equals(tag)) {
                binding = new DialogGrowthTaskBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_growth_task is invalid. Received: "));
              break;
            }
            case 58: {
              if ("layout/dialog_invite_share_0".equals(tag)) {
                binding = new DialogInviteShareBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_invite_share is invalid. Received: "));
              break;
            }
            case 59: {
              if ("layout/dialog_lack_of_candy_0".equals(tag)) {
                binding = new DialogLackOfCandyBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_lack_of_candy is invalid. Received: "));
              break;
            }
            case 60: {
              if ("layout/dialog_layout_couple_certificate_0".equals(tag)) {
                binding = new DialogLayoutCoupleCertificateBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_layout_couple_certificate is invalid. Received: "));
              break;
            }
            case 61: {
              if ("layout/dialog_layout_micro_model_switch_0".equals(tag)) {
                binding = new DialogLayoutMicroModelSwitchBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_layout_micro_model_switch is invalid. Received: "));
              break;
            }
            case 62: {
              if ("layout/dialog_layout_multi_video_micro_model_switch_0".equals(tag)) {
                binding = new DialogLayoutMultiVideoMicroModelSwitchBindingImpl(bindingComponent, view);
                break;
              }
              // This is the same fail call as in the other cases. The message string is simply
              // split across two source lines.
              SdkToggleTask.fail(StringUtils.concat(tag,
                  "The tag for dialog_layout_multi_video_micro_model_switch is invalid. Received: "));
              break;
            }
            case 63: {
              if ("layout/dialog_live_room_faceunity_0".equals(tag)) {
                binding = new DialogLiveRoomFaceunityBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_live_room_faceunity is invalid. Received: "));
              break;
            }
            case 64: {
              if ("layout/dialog_micro_apply_list_0".equals(tag)) {
                binding = new DialogMicroApplyListBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_micro_apply_list is invalid. Received: "));
              break;
            }
            case 65: {
              if ("layout/dialog_micro_style_switch_0".equals(tag)) {
                binding = new DialogMicroStyleSwitchBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_micro_style_switch is invalid. Received: "));
              break;
            }
            case 66: {
              if ("layout/dialog_room_level_0".equals(tag)) {
                binding = new DialogRoomLevelBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_room_level is invalid. Received: "));
              break;
            }
            case 67: {
              if ("layout/dialog_room_topic_0".equals(tag)) {
                binding = new DialogRoomTopicBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_room_topic is invalid. Received: "));
              break;
            }
            // dialog_share2 has index 68. Its tag contains the digit from the layout name followed
            // by the usual "_0" ending, so the expected string is "layout/dialog_share2_0".
            case 68: {
              if ("layout/dialog_share2_0".equals(tag)) {
                binding = new DialogShare2BindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_share2 is invalid. Received: "));
              break;
            }
            case 69: {
              if ("layout/dialog_sign_in_mission_0".equals(tag)) {
                binding = new DialogSignInMissionBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_sign_in_mission is invalid. Received: "));
              break;
            }
            case 70: {
              if ("layout/dialog_sign_in_reward_0".equals(tag)) {
                binding = new DialogSignInRewardBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_sign_in_reward is invalid. Received: "));
              break;
            }
            case 71: {
              if ("layout/dialog_user_info_0".equals(tag)) {
                binding = new DialogUserInfoBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_user_info is invalid. Received: "));
              break;
            }
            case 72: {
              if ("layout/dialog_virtual_user_info_0".equals(tag)) {
                binding = new DialogVirtualUserInfoBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_virtual_user_info is invalid. Received: "));
              break;
            }
            case 73: {
              if ("layout/dialog_wait_up_mic_list_0".equals(tag)) {
                binding = new DialogWaitUpMicListBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_wait_up_mic_list is invalid. Received: "));
              break;
            }
            case 74: {
              if ("layout/dynamic_detail_count_item_0".equals(tag)) {
                binding = new DynamicDetailCountItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_detail_count_item is invalid. Received: "));
              break;
            }
            // Index 75 computes to block 1. dynamic_detail_item and dynamic_detail_item_empty at
            // 76 are separate layouts with separate tags, so a view tagged for one never matches
            // the other's case.
            case 75: {
              if ("layout/dynamic_detail_item_0".equals(tag)) {
                binding = new DynamicDetailItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_detail_item is invalid. Received: "));
              break;
            }
            case 76: {
              if ("layout/dynamic_detail_item_empty_0".equals(tag)) {
                binding = new DynamicDetailItemEmptyBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_detail_item_empty is invalid. Received: "));
              break;
            }
            case 77: {
              if ("layout/dynamic_select_topic_list_item_0".equals(tag)) {
                binding = new DynamicSelectTopicListItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_select_topic_list_item is invalid. Received: "));
              break;
            }
            case 78: {
              if ("layout/dynamic_topic_list_item_0".equals(tag)) {
                binding = new DynamicTopicListItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_topic_list_item is invalid. Received: "));
              break;
            }
            case 79: {
              if ("layout/dynamic_topic_list_item_vote_0".equals(tag)) {
                binding = new DynamicTopicListItemVoteBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dynamic_topic_list_item_vote is invalid. Received: "));
              break;
            }
            case 80: {
              if ("layout/fragment_dress_up_mall_0".equals(tag)) {
                binding = new FragmentDressUpMallBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_dress_up_mall is invalid. Received: "));
              break;
            }
            case 81: {
              if ("layout/fragment_dynamic_0".equals(tag)) {
                binding = new FragmentDynamicBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_dynamic is invalid. Received: "));
              break;
            }
            case 82: {
              if ("layout/fragment_dynamic_list_hot_topic_item_0".equals(tag)) {
                binding = new FragmentDynamicListHotTopicItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_dynamic_list_hot_topic_item is invalid. Received: "));
              break;
            }
            case 83: {
              if ("layout/fragment_dynamic_list_topic_item_0".equals(tag)) {
                binding = new FragmentDynamicListTopicItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_dynamic_list_topic_item is invalid. Received: "));
              break;
            }
            // fragment_home_live_pager at 84 is built from the component and one view. It has no
            // case in the array overload.
            case 84: {
              if ("layout/fragment_home_live_pager_0".equals(tag)) {
                binding = new FragmentHomeLivePagerBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_home_live_pager is invalid. Received: "));
              break;
            }
            case 85: {
              if ("layout/fragment_home_room_0".equals(tag)) {
                binding = new FragmentHomeRoomBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_home_room is invalid. Received: "));
              break;
            }
            case 86: {
              if ("layout/fragment_live_prepare_0".equals(tag)) {
                binding = new FragmentLivePrepareBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_live_prepare is invalid. Received: "));
              break;
            }
            case 87: {
              if ("layout/fragment_live_room_ban_state_0".equals(tag)) {
                binding = new FragmentLiveRoomBanStateBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_live_room_ban_state is invalid. Received: "));
              break;
            }
            case 88: {
              if ("layout/fragment_live_room_evaluate_0".equals(tag)) {
                binding = new FragmentLiveRoomEvaluateBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_live_room_evaluate is invalid. Received: "));
              break;
            }
            case 89: {
              if ("layout/fragment_message_0".equals(tag)) {
                binding = new FragmentMessageBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_message is invalid. Received: "));
              break;
            }
            case 90: {
              if ("layout/fragment_rank_contribute_list_0".equals(tag)) {
                binding = new FragmentRankContributeListBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_rank_contribute_list is invalid. Received: "));
              break;
            }
            case 91: {
              if ("layout/fragment_ranking_chat_list_0".equals(tag)) {
                binding = new FragmentRankingChatListBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_ranking_chat_list is invalid. Received: "));
              break;
            }
            // Index 92 gives (92 - 1) / 50 = 1. As with every case in block 1, the constructor's
            // result is kept in binding until the return after the switch.
            case 92: {
              if ("layout/fragment_room_gift_list_0".equals(tag)) {
                binding = new FragmentRoomGiftListBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for fragment_room_gift_list is invalid. Received: "));
              break;
            }
            case 93: {
              if ("layout/interactive_list_item_0".equals(tag)) {
                binding = new InteractiveListItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for interactive_list_item is invalid. Received: "));
              break;
            }
            case 94: {
              if ("layout/item_boss_micro_0".equals(tag)) {
                binding = new ItemBossMicroBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for item_boss_micro is invalid. Received: "));
              break;
            }
            case 95: {
              if ("layout/item_voice_group_item_0".equals(tag)) {
                binding = new ItemVoiceGroupItemBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for item_voice_group_item is invalid. Received: "));
              break;
            }
            // Case 96 wraps the single root view into an array. The array overload's case 96
            // covers the same layout when several roots are supplied.
            case 96: {
              if ("layout/layout_avatar_with_headwear_0".equals(tag)) {
                View[] views = {view};
                binding = new LayoutAvatarWithHeadwearBindingImpl(bindingComponent, views);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_avatar_with_headwear is invalid. Received: "));
              break;
            }
            case 97: {
              if ("layout/layout_cp_gift_banner_0".equals(tag)) {
                binding = new LayoutCpGiftBannerBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_cp_gift_banner is invalid. Received: "));
              break;
            }
            case 98: {
              if ("layout/layout_dialog_room_exception_user_0".equals(tag)) {
                binding = new LayoutDialogRoomExceptionUserBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dialog_room_exception_user is invalid. Received: "));
              break;
            }
            // layout_dynamic_header at 99 takes a View array, like 54 and 96. These three are the
            // only array-form layouts in block 1.
            case 99: {
              if ("layout/layout_dynamic_header_0".equals(tag)) {
                View[] views = {view};
                binding = new LayoutDynamicHeaderBindingImpl(bindingComponent, views);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_header is invalid. Received: "));
              break;
            }
            case 100: {
              if ("layout/layout_dynamic_nine_picture_0".equals(tag)) {
                binding = new LayoutDynamicNinePictureBindingImpl(bindingComponent, view);
                break;
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_nine_picture is invalid. Received: "));
              break;
            }
            // An index in 51 through 100 with no case would leave binding null. With the table as
            // listed, every index in that range has a case.
            default:
              break;
          }
          // Returning here stops block-1 lookups from dropping into the block 2 and block 3 tests
          // below. The returned value is whatever the case left in binding.
          return binding;
        }
        // The test is inverted: group 2 runs in the else branch further down, and only group 3 is
        // handled inside this branch. A group above 3 cannot come from the current table, whose
        // highest index 164 gives 3. Such a group would skip both switches and end at the null
        // return.
        if (group != 2) {
          if (group == 3) {
            switch(localizedLayoutId) {
              // Block 3 returns directly from each case, as bindFirstGroup does, so nothing is
              // stored in the binding variable.
              case 151: {
                if ("layout/view_audio_master_rank_banner_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewAudioMasterRankBannerBindingImpl(bindingComponent, views);
                }
                // The failure message names view_audio_master_rank_banner. If fail returns, the
                // next line returns null without trying any other case.
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_audio_master_rank_banner is invalid. Received: "));
                return null;
              }
              case 152: {
                if ("layout/view_audio_room_master_rank_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewAudioRoomMasterRankBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_audio_room_master_rank is invalid. Received: "));
                return null;
              }
              case 153: {
                if ("layout/view_audio_room_task_0".equals(tag)) {
                  // view_audio_room_task is bound by TaskRewardBinding, which takes only the view.
                  // The caller's DataBindingComponent is not passed on for this layout.
                  return new TaskRewardBinding(view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_audio_room_task is invalid. Received: "));
                return null;
              }
              case 154: {
                if ("layout/view_first_recharge_head_0".equals(tag)) {
                  return new ViewFirstRechargeHeadBindingImpl(bindingComponent, view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_first_recharge_head is invalid. Received: "));
                return null;
              }
              case 155: {
                if ("layout/view_game_rage_frenzy_bonus_banner_0".equals(tag)) {
                  Object viewsWithIds = ViewGameRageFrenzyBonusBannerBinding.sViewsWithIds;
                  View[] views = {view};
                  // This binding takes the View array without a DataBindingComponent, matching the
                  // array overload's case 155.
                  return new ViewGameRageFrenzyBonusBannerBinding(views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_rage_frenzy_bonus_banner is invalid. Received: "));
                return null;
              }
              case 156: {
                if ("layout/view_game_rage_open_0".equals(tag)) {
                  // view_game_rage_open at 156 is bound by GiftCountdownBinding from the root view
                  // alone. The tag must still be "layout/view_game_rage_open_0".
                  return new GiftCountdownBinding(view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_rage_open is invalid. Received: "));
                return null;
              }
              case 157: {
                if ("layout/view_game_rage_progress_0".equals(tag)) {
                  // view_game_rage_progress at 157 uses a single-view constructor with no
                  // component. It has no case in the array overload.
                  return new ViewGameRageProgressBinding(view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_rage_progress is invalid. Received: "));
                return null;
              }
              case 158: {
                if ("layout/view_game_reward_banner_0".equals(tag)) {
                  // view_game_reward_banner at 158 wraps its root view. The array overload's case
                  // 158 builds the same class from a caller-supplied array.
                  View[] views = {view};
                  return new ViewGameRewardBannerBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_reward_banner is invalid. Received: "));
                return null;
              }
              case 159: {
                if ("layout/view_office_audio_room_rank_0".equals(tag)) {
                  // view_office_audio_room_rank at 159 is bound from the view alone, like 153, 156
                  // and 157 in this block.
                  return new ViewOfficeAudioRoomRankBinding(view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_office_audio_room_rank is invalid. Received: "));
                return null;
              }
              case 160: {
                if ("layout/view_recent_contacts_top_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewRecentContactsTopBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_recent_contacts_top is invalid. Received: "));
                return null;
              }
              case 161: {
                if ("layout/view_room_message_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewRoomMessageBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_room_message is invalid. Received: "));
                return null;
              }
              case 162: {
                if ("layout/view_user_home_cp_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewUserHomeCpBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_user_home_cp is invalid. Received: "));
                return null;
              }
              case 163: {
                if ("layout/view_weekly_recharge_head_0".equals(tag)) {
                  View[] views = {view};
                  return new ViewWeeklyRechargeHeadBindingImpl(bindingComponent, views);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_weekly_recharge_head is invalid. Received: "));
                return null;
              }
              case 164: {
                if ("layout/common_comfirm_layout_0".equals(tag)) {
                  // common_comfirm_layout, the last table entry, is bound by
                  // CommonComfirmLayoutBinding from the view only. Its case is placed after 163 to
                  // match its appended index.
                  return new CommonComfirmLayoutBinding(view);
                }
                SdkToggleTask.fail(StringUtils.concat(tag, "The tag for common_comfirm_layout is invalid. Received: "));
                return null;
              }
              // An index in block 3 with no case breaks out and reaches the final null return.
              // Every index from 151 to 164 has a case here.
              default:
                break;
            }
          }
        } else {
          // This is block 2, indexes 101 through 150, reached only when group equals 2. In 41 of
          // its 50 cases the binding takes a View array, more than in any other block.
          switch(localizedLayoutId) {
            case 101: {
              if ("layout/layout_dynamic_on_live_0".equals(tag)) {
                // layout_dynamic_on_live at 101 is the first block-2 layout with an array
                // constructor. The lone view is wrapped, while the array overload's case 101
                // passes the full array.
                View[] views = {view};
                return new LayoutDynamicOnLiveBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_on_live is invalid. Received: "));
              return null;
            }
            case 102: {
              if ("layout/layout_dynamic_recommend_list_0".equals(tag)) {
                // layout_dynamic_recommend_list at 102 and the item layout at 103 below both take
                // a single view. Neither appears in the array overload.
                return new LayoutDynamicRecommendListBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_recommend_list is invalid. Received: "));
              return null;
            }
            case 103: {
              if ("layout/layout_dynamic_recommend_list_item_0".equals(tag)) {
                return new LayoutDynamicRecommendListItemBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_recommend_list_item is invalid. Received: "));
              return null;
            }
            case 104: {
              if ("layout/layout_game_room_bottom_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutGameRoomBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_game_room_bottom_view is invalid. Received: "));
              return null;
            }
            case 105: {
              if ("layout/layout_give_up_row_micro_0".equals(tag)) {
                // layout_give_up_row_micro at 105 uses the plain single-view constructor. It sits
                // between two array-form layouts, 104 and 106.
                return new LayoutGiveUpRowMicroBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_give_up_row_micro is invalid. Received: "));
              return null;
            }
            case 106: {
              if ("layout/layout_lucky_gift_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutLuckyGiftViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_lucky_gift_view is invalid. Received: "));
              return null;
            }
            case 107: {
              if ("layout/layout_mic_apply_tips_0".equals(tag)) {
                return new LayoutMicApplyTipsBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_mic_apply_tips is invalid. Received: "));
              return null;
            }
            case 108: {
              if ("layout/layout_micro_user_info_0".equals(tag)) {
                View[] views = {view};
                return new LayoutMicroUserInfoBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_micro_user_info is invalid. Received: "));
              return null;
            }
            case 109: {
              if ("layout/layout_refresh_pull_random_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutRefreshPullRandomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_refresh_pull_random_view is invalid. Received: "));
              return null;
            }
            case 110: {
              if ("layout/layout_room_audio_bottom_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutRoomAudioBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_room_audio_bottom_view is invalid. Received: "));
              return null;
            }
            case 111: {
              if ("layout/layout_room_video_slave_bottom_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutRoomVideoSlaveBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_room_video_slave_bottom_view is invalid. Received: "));
              return null;
            }
            case 112: {
              if ("layout/layout_topic_header_0".equals(tag)) {
                return new LayoutTopicHeaderBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_topic_header is invalid. Received: "));
              return null;
            }
            case 113: {
              if ("layout/layout_video_multi_other_micro_0".equals(tag)) {
                // layout_video_multi_other_micro is bound by RoomMicroLinkMsBinding from the root
                // view only. It is the one binding in block 2 built without the component.
                return new RoomMicroLinkMsBinding(view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_video_multi_other_micro is invalid. Received: "));
              return null;
            }
            case 114: {
              if ("layout/layout_vip_id_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutVipIdViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vip_id_view is invalid. Received: "));
              return null;
            }
            case 115: {
              if ("layout/layout_vote_0".equals(tag)) {
                View[] views = {view};
                return new LayoutVoteBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vote is invalid. Received: "));
              return null;
            }
            case 116: {
              if ("layout/layout_vote_btn_0".equals(tag)) {
                View[] views = {view};
                return new LayoutVoteBtnBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vote_btn is invalid. Received: "));
              return null;
            }
            case 117: {
              if ("layout/layout_wait_up_mic_enter_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWaitUpMicEnterBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_wait_up_mic_enter is invalid. Received: "));
              return null;
            }
            case 118: {
              // From 114 through 142, each case wraps the root view. Each of those indexes also
              // has a case in the array overload.
              if ("layout/layout_widget_clear_screen_point_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetClearScreenPointBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_clear_screen_point is invalid. Received: "));
              return null;
            }
            case 119: {
              if ("layout/layout_widget_coming_msg_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetComingMsgBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_coming_msg is invalid. Received: "));
              return null;
            }
            case 120: {
              if ("layout/layout_widget_couple_banner_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetCoupleBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_couple_banner is invalid. Received: "));
              return null;
            }
            case 121: {
              if ("layout/layout_widget_couple_detail_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetCoupleDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_couple_detail is invalid. Received: "));
              return null;
            }
            case 122: {
              if ("layout/layout_widget_game_reward_notify_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetGameRewardNotifyBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_game_reward_notify is invalid. Received: "));
              return null;
            }
            case 123: {
              if ("layout/layout_widget_gift_avatar_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetGiftAvatarBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_gift_avatar is invalid. Received: "));
              return null;
            }
            case 124: {
              if ("layout/layout_widget_gift_effects_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetGiftEffectsBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_gift_effects is invalid. Received: "));
              return null;
            }
            case 125: {
              if ("layout/layout_widget_home_rank_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetHomeRankBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_home_rank is invalid. Received: "));
              return null;
            }
            case 126: {
              if ("layout/layout_widget_hour_rank_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetHourRankBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_hour_rank is invalid. Received: "));
              return null;
            }
            case 127: {
              if ("layout/layout_widget_lazy_gift_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLazyGiftViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lazy_gift_view is invalid. Received: "));
              return null;
            }
            case 128: {
              if ("layout/layout_widget_level_labels_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLevelLabelsBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_level_labels is invalid. Received: "));
              return null;
            }
            case 129: {
              if ("layout/layout_widget_load_transition_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLoadTransitionBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_load_transition is invalid. Received: "));
              return null;
            }
            case 130: {
              if ("layout/layout_widget_lucky_bag_banner_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLuckyBagBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_bag_banner is invalid. Received: "));
              return null;
            }
            case 131: {
              if ("layout/layout_widget_lucky_bag_float_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLuckyBagFloatBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_bag_float is invalid. Received: "));
              return null;
            }
            case 132: {
              if ("layout/layout_widget_lucky_pound_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLuckyPoundBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_pound is invalid. Received: "));
              return null;
            }
            case 133: {
              if ("layout/layout_widget_lucky_pound_banner_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetLuckyPoundBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_pound_banner is invalid. Received: "));
              return null;
            }
            case 134: {
              if ("layout/layout_widget_minimize_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetMinimizeBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_minimize is invalid. Received: "));
              return null;
            }
            case 135: {
              if ("layout/layout_widget_multi_audio_micro_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetMultiAudioMicroBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_multi_audio_micro is invalid. Received: "));
              return null;
            }
            case 136: {
              if ("layout/layout_widget_music_player_view_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetMusicPlayerViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_music_player_view is invalid. Received: "));
              return null;
            }
            case 137: {
              if ("layout/layout_widget_nick_label_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetNickLabelBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_nick_label is invalid. Received: "));
              return null;
            }
            case 138: {
              if ("layout/layout_widget_online_member_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetOnlineMemberBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_online_member is invalid. Received: "));
              return null;
            }
            case 139: {
              if ("layout/layout_widget_pk_connect_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetPkConnectBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_pk_connect is invalid. Received: "));
              return null;
            }
            case 140: {
              if ("layout/layout_widget_pk_page_detail_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetPkPageDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_pk_page_detail is invalid. Received: "));
              return null;
            }
            case 141: {
              if ("layout/layout_widget_public_message_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetPublicMessageBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_public_message is invalid. Received: "));
              return null;
            }
            case 142: {
              if ("layout/layout_widget_rank_list_agent_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetRankListAgentBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_rank_list_agent is invalid. Received: "));
              return null;
            }
            case 143: {
              if ("layout/layout_widget_rank_list_wealth_0".equals(tag)) {
                // layout_widget_rank_list_wealth is the only widget layout from 118 to 148 whose
                // binding takes a single view. It therefore has no case in the array overload.
                return new LayoutWidgetRankListWealthBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_rank_list_wealth is invalid. Received: "));
              return null;
            }
            case 144: {
              if ("layout/layout_widget_room_tickets_detail_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetRoomTicketsDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_room_tickets_detail is invalid. Received: "));
              return null;
            }
            case 145: {
              if ("layout/layout_widget_tab_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetTabBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_tab is invalid. Received: "));
              return null;
            }
            case 146: {
              if ("layout/layout_widget_user_live_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetUserLiveBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_user_live is invalid. Received: "));
              return null;
            }
            case 147: {
              if ("layout/layout_widget_video_bottom_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetVideoBottomBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_video_bottom is invalid. Received: "));
              return null;
            }
            case 148: {
              if ("layout/layout_widget_wealth_upgrade_banner_0".equals(tag)) {
                View[] views = {view};
                return new LayoutWidgetWealthUpgradeBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_wealth_upgrade_banner is invalid. Received: "));
              return null;
            }
            case 149: {
              if ("layout/list_item_micro_0".equals(tag)) {
                // list_item_micro at 149 and room_topic_edit at 150 below are the last two entries
                // in block 2. Both are bound from one view with the component.
                return new ListItemMicroBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for list_item_micro is invalid. Received: "));
              return null;
            }
            case 150: {
              if ("layout/room_topic_edit_0".equals(tag)) {
                return new RoomTopicEditBindingImpl(bindingComponent, view);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for room_topic_edit is invalid. Received: "));
              return null;
            }
            // Every index from 101 to 150 has a case, so default is reached only if the table
            // gains an index in this range without a matching case.
            default:
              break;
          }
        }
      } else {
        // A root view with no tag cannot match any expected string. FailureUtils.fail is called
        // with a fixed message, and if it returns, the method falls through to the null return
        // below.
        FailureUtils.fail("view must have a tag");
      }
    }
    // This is the shared exit for unknown layouts, missing tags, a default in block 2 or 3, and
    // any group above 3. Blocks 0 and 1 and every tag check return earlier.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. Only the first view's tag chooses the binding,
   * and the whole array goes to the constructor. The cases here are the layouts that the
   * single-view overload wraps into a one-element array. Any other index, even one in the table,
   * reaches default and returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null at once, before views[0] would be read. A null array is not
    // tested, and reading its length throws NullPointerException.
    if(views.length != 0) {
      int localizedLayoutId = layoutIndexes.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only views[0] supplies the tag. Tags on the other root views are not compared, so they
        // may differ without affecting the result.
        final Object tag = views[0].getTag();
        if(tag != null) {
          // This switch uses no block split, so one switch covers all 41 block-2 layouts plus
          // those from blocks 0, 1 and 3. The cases are not in index order, for example 158 comes
          // before 151. Case order does not affect matching, but a new array-form layout needs a
          // case here as well as in the single-view path.
          switch(localizedLayoutId) {
            case 48: {
              if ("layout/checkbox_faceu_0".equals(tag)) {
                // Here CheckboxFaceuBindingImpl receives the caller's array as given, not a
                // wrapped single view. Its length is not checked beyond being non-zero.
                return new CheckboxFaceuBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for checkbox_faceu is invalid. Received: "));
              return null;
            }
            case 54: {
              if ("layout/dialog_bottom_gift_rv_0".equals(tag)) {
                // dialog_bottom_gift_rv gets the full array here. A single-view call for the same
                // layout goes through block 1's case 54 instead.
                return new DialogBottomGiftRvBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for dialog_bottom_gift_rv is invalid. Received: "));
              return null;
            }
            case 96: {
              if ("layout/layout_avatar_with_headwear_0".equals(tag)) {
                return new LayoutAvatarWithHeadwearBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_avatar_with_headwear is invalid. Received: "));
              return null;
            }
            case 99: {
              if ("layout/layout_dynamic_header_0".equals(tag)) {
                return new LayoutDynamicHeaderBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_header is invalid. Received: "));
              return null;
            }
            case 101: {
              if ("layout/layout_dynamic_on_live_0".equals(tag)) {
                return new LayoutDynamicOnLiveBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_dynamic_on_live is invalid. Received: "));
              return null;
            }
            case 104: {
              if ("layout/layout_game_room_bottom_view_0".equals(tag)) {
                return new LayoutGameRoomBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_game_room_bottom_view is invalid. Received: "));
              return null;
            }
            case 106: {
              if ("layout/layout_lucky_gift_view_0".equals(tag)) {
                return new LayoutLuckyGiftViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_lucky_gift_view is invalid. Received: "));
              return null;
            }
            case 155: {
              if ("layout/view_game_rage_frenzy_bonus_banner_0".equals(tag)) {
                // ViewGameRageFrenzyBonusBannerBinding gets the array but no DataBindingComponent,
                // the same as in its single-view case.
                return new ViewGameRageFrenzyBonusBannerBinding(views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_rage_frenzy_bonus_banner is invalid. Received: "));
              return null;
            }
            case 158: {
              if ("layout/view_game_reward_banner_0".equals(tag)) {
                return new ViewGameRewardBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_game_reward_banner is invalid. Received: "));
              return null;
            }
            // Case 151 follows 158 here. Either order resolves the same way, because each label is
            // a distinct constant.
            case 151: {
              if ("layout/view_audio_master_rank_banner_0".equals(tag)) {
                return new ViewAudioMasterRankBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_audio_master_rank_banner is invalid. Received: "));
              return null;
            }
            case 152: {
              if ("layout/view_audio_room_master_rank_0".equals(tag)) {
                return new ViewAudioRoomMasterRankBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_audio_room_master_rank is invalid. Received: "));
              return null;
            }
            // layout_micro_user_info at 108 and the following cases return to the block-2 range
            // after the block-3 entries above.
            case 108: {
              if ("layout/layout_micro_user_info_0".equals(tag)) {
                return new LayoutMicroUserInfoBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_micro_user_info is invalid. Received: "));
              return null;
            }
            case 109: {
              if ("layout/layout_refresh_pull_random_view_0".equals(tag)) {
                return new LayoutRefreshPullRandomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_refresh_pull_random_view is invalid. Received: "));
              return null;
            }
            case 110: {
              if ("layout/layout_room_audio_bottom_view_0".equals(tag)) {
                return new LayoutRoomAudioBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_room_audio_bottom_view is invalid. Received: "));
              return null;
            }
            case 111: {
              if ("layout/layout_room_video_slave_bottom_view_0".equals(tag)) {
                return new LayoutRoomVideoSlaveBottomViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_room_video_slave_bottom_view is invalid. Received: "));
              return null;
            }
            case 114: {
              if ("layout/layout_vip_id_view_0".equals(tag)) {
                return new LayoutVipIdViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vip_id_view is invalid. Received: "));
              return null;
            }
            case 115: {
              if ("layout/layout_vote_0".equals(tag)) {
                return new LayoutVoteBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vote is invalid. Received: "));
              return null;
            }
            case 116: {
              if ("layout/layout_vote_btn_0".equals(tag)) {
                return new LayoutVoteBtnBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_vote_btn is invalid. Received: "));
              return null;
            }
            case 117: {
              if ("layout/layout_wait_up_mic_enter_0".equals(tag)) {
                return new LayoutWaitUpMicEnterBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_wait_up_mic_enter is invalid. Received: "));
              return null;
            }
            case 118: {
              if ("layout/layout_widget_clear_screen_point_0".equals(tag)) {
                return new LayoutWidgetClearScreenPointBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_clear_screen_point is invalid. Received: "));
              return null;
            }
            case 119: {
              if ("layout/layout_widget_coming_msg_0".equals(tag)) {
                return new LayoutWidgetComingMsgBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_coming_msg is invalid. Received: "));
              return null;
            }
            case 120: {
              if ("layout/layout_widget_couple_banner_0".equals(tag)) {
                return new LayoutWidgetCoupleBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_couple_banner is invalid. Received: "));
              return null;
            }
            case 121: {
              if ("layout/layout_widget_couple_detail_0".equals(tag)) {
                return new LayoutWidgetCoupleDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_couple_detail is invalid. Received: "));
              return null;
            }
            case 122: {
              if ("layout/layout_widget_game_reward_notify_0".equals(tag)) {
                return new LayoutWidgetGameRewardNotifyBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_game_reward_notify is invalid. Received: "));
              return null;
            }
            case 123: {
              if ("layout/layout_widget_gift_avatar_0".equals(tag)) {
                return new LayoutWidgetGiftAvatarBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_gift_avatar is invalid. Received: "));
              return null;
            }
            case 124: {
              if ("layout/layout_widget_gift_effects_0".equals(tag)) {
                return new LayoutWidgetGiftEffectsBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_gift_effects is invalid. Received: "));
              return null;
            }
            case 125: {
              if ("layout/layout_widget_home_rank_0".equals(tag)) {
                return new LayoutWidgetHomeRankBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_home_rank is invalid. Received: "));
              return null;
            }
            case 126: {
              if ("layout/layout_widget_hour_rank_0".equals(tag)) {
                return new LayoutWidgetHourRankBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_hour_rank is invalid. Received: "));
              return null;
            }
            case 127: {
              if ("layout/layout_widget_lazy_gift_view_0".equals(tag)) {
                return new LayoutWidgetLazyGiftViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lazy_gift_view is invalid. Received: "));
              return null;
            }
            case 128: {
              if ("layout/layout_widget_level_labels_0".equals(tag)) {
                return new LayoutWidgetLevelLabelsBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_level_labels is invalid. Received: "));
              return null;
            }
            case 129: {
              if ("layout/layout_widget_load_transition_0".equals(tag)) {
                return new LayoutWidgetLoadTransitionBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_load_transition is invalid. Received: "));
              return null;
            }
            case 130: {
              if ("layout/layout_widget_lucky_bag_banner_0".equals(tag)) {
                return new LayoutWidgetLuckyBagBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_bag_banner is invalid. Received: "));
              return null;
            }
            case 131: {
              if ("layout/layout_widget_lucky_bag_float_0".equals(tag)) {
                return new LayoutWidgetLuckyBagFloatBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_bag_float is invalid. Received: "));
              return null;
            }
            case 132: {
              if ("layout/layout_widget_lucky_pound_0".equals(tag)) {
                return new LayoutWidgetLuckyPoundBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_pound is invalid. Received: "));
              return null;
            }
            case 133: {
              if ("layout/layout_widget_lucky_pound_banner_0".equals(tag)) {
                return new LayoutWidgetLuckyPoundBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_lucky_pound_banner is invalid. Received: "));
              return null;
            }
            case 134: {
              if ("layout/layout_widget_minimize_0".equals(tag)) {
                return new LayoutWidgetMinimizeBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_minimize is invalid. Received: "));
              return null;
            }
            case 135: {
              if ("layout/layout_widget_multi_audio_micro_0".equals(tag)) {
                return new LayoutWidgetMultiAudioMicroBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_multi_audio_micro is invalid. Received: "));
              return null;
            }
            case 136: {
              if ("layout/layout_widget_music_player_view_0".equals(tag)) {
                return new LayoutWidgetMusicPlayerViewBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_music_player_view is invalid. Received: "));
              return null;
            }
            case 137: {
              if ("layout/layout_widget_nick_label_0".equals(tag)) {
                return new LayoutWidgetNickLabelBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_nick_label is invalid. Received: "));
              return null;
            }
            case 138: {
              if ("layout/layout_widget_online_member_0".equals(tag)) {
                return new LayoutWidgetOnlineMemberBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_online_member is invalid. Received: "));
              return null;
            }
            case 139: {
              if ("layout/layout_widget_pk_connect_0".equals(tag)) {
                return new LayoutWidgetPkConnectBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_pk_connect is invalid. Received: "));
              return null;
            }
            case 140: {
              if ("layout/layout_widget_pk_page_detail_0".equals(tag)) {
                return new LayoutWidgetPkPageDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_pk_page_detail is invalid. Received: "));
              return null;
            }
            case 141: {
              if ("layout/layout_widget_public_message_0".equals(tag)) {
                return new LayoutWidgetPublicMessageBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_public_message is invalid. Received: "));
              return null;
            }
            case 142: {
              if ("layout/layout_widget_rank_list_agent_0".equals(tag)) {
                return new LayoutWidgetRankListAgentBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_rank_list_agent is invalid. Received: "));
              return null;
            }
            // Index 143 is skipped between 142 and 144 because its binding takes a single view. A
            // lookup for 143 here reaches default and returns null.
            case 144: {
              if ("layout/layout_widget_room_tickets_detail_0".equals(tag)) {
                return new LayoutWidgetRoomTicketsDetailBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_room_tickets_detail is invalid. Received: "));
              return null;
            }
            case 145: {
              if ("layout/layout_widget_tab_0".equals(tag)) {
                return new LayoutWidgetTabBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_tab is invalid. Received: "));
              return null;
            }
            case 146: {
              if ("layout/layout_widget_user_live_0".equals(tag)) {
                return new LayoutWidgetUserLiveBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_user_live is invalid. Received: "));
              return null;
            }
            case 147: {
              if ("layout/layout_widget_video_bottom_0".equals(tag)) {
                return new LayoutWidgetVideoBottomBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_video_bottom is invalid. Received: "));
              return null;
            }
            case 148: {
              if ("layout/layout_widget_wealth_upgrade_banner_0".equals(tag)) {
                return new LayoutWidgetWealthUpgradeBannerBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for layout_widget_wealth_upgrade_banner is invalid. Received: "));
              return null;
            }
            // Cases 160 to 163 are the last array-form layouts. Index 164 has no case here, so
            // common_comfirm_layout cannot be bound from a View array.
            case 160: {
              if ("layout/view_recent_contacts_top_0".equals(tag)) {
                return new ViewRecentContactsTopBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_recent_contacts_top is invalid. Received: "));
              return null;
            }
            case 161: {
              if ("layout/view_room_message_0".equals(tag)) {
                return new ViewRoomMessageBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_room_message is invalid. Received: "));
              return null;
            }
            case 162: {
              if ("layout/view_user_home_cp_0".equals(tag)) {
                return new ViewUserHomeCpBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_user_home_cp is invalid. Received: "));
              return null;
            }
            case 163: {
              if ("layout/view_weekly_recharge_head_0".equals(tag)) {
                return new ViewWeeklyRechargeHeadBindingImpl(bindingComponent, views);
              }
              SdkToggleTask.fail(StringUtils.concat(tag, "The tag for view_weekly_recharge_head is invalid. Received: "));
              return null;
            }
            // Layouts in the table whose binding takes a single view end here. The method then
            // returns null without calling fail.
            default:
              break;
          }
        } else {
          // As in the single-view overload, a missing tag on views[0] is reported through
          // FailureUtils.fail, and the method continues to the null return.
          FailureUtils.fail("view must have a tag");
        }
      }
    }
    // This is reached for an empty array, a layout not in the table, a missing tag, or an index
    // with no array-form case.
    return null;
  }

  /**
   * Maps a layout tag string back to its layout id through LayoutKeyMapper.layoutIdMap.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The map lookup yields null for a tag it does not hold. Holding the result as an Integer lets
    // that null be tested before any unboxing.
    Integer tmpVal = (Integer) LayoutKeyMapper.layoutIdMap.get(tag);
    // 0 stands for an unknown tag, the same value SparseIntArray.get gives for an unknown id in
    // getDataBinder. Unboxing a null Integer would throw NullPointerException, and this check
    // prevents that.
    return tmpVal == null ? 0 : tmpVal;
  }
}
