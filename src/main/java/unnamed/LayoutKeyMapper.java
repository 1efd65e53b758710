/*
 * Builds a static lookup from keys of the form layout/<name>_0 to layout resource ids, filled once
 * during class initialization. The table holds 164 entries: 81 helper calls add two each, and two
 * direct puts add the rest. Callers read layoutIdMap by key string; a key that was never added
 * yields null from HashMap.get, and a repeated key would keep only the id written last. The class
 * is abstract and has no instance members, so it only holds the static map.
 */
package unnamed;

import com.caltevio.mobile.R;

import java.util.HashMap;

public abstract class LayoutKeyMapper {
    /**
     * HashMap rounds the requested capacity of 163 up to 256 buckets, and at the default load
     * factor of 0.75 the resize threshold is 192. The 164 entries below therefore fit without
     * rehashing, and 28 more keys could be added before the first resize.
     */
    public static final HashMap layoutIdMap = new HashMap(163);

    // Maps each "layout/<name>_0" key to its layout resource id, two entries per call.
    static {
        // The argument order is id, map, key, id, key. By name, the first resource id belongs to
        // the first key and the second id to the second key, so when adding a pair, keep each id
        // next to the key with the same name.
        MapHelpers.putLayoutKeys(R.layout.activity_about, layoutIdMap, "layout/activity_about_0", R.layout.activity_binder_phone_number,
                "layout/activity_binder_phone_number_0");
        MapHelpers.putLayoutKeys(R.layout.activity_birthday, layoutIdMap, "layout/activity_birthday_0", R.layout.activity_complete_info,
                "layout/activity_complete_info_0");
        MapHelpers.putLayoutKeys(R.layout.activity_cp_space, layoutIdMap, "layout/activity_cp_space_0", R.layout.activity_custom_room_background,
                "layout/activity_custom_room_background_0");
        MapHelpers.putLayoutKeys(R.layout.activity_debug_tool, layoutIdMap, "layout/activity_debug_tool_0", R.layout.activity_dress_up_mall,
                "layout/activity_dress_up_mall_0");
        MapHelpers.putLayoutKeys(R.layout.activity_dynamic_detail, layoutIdMap, "layout/activity_dynamic_detail_0",
                R.layout.activity_dynamic_publish, "layout/activity_dynamic_publish_0");
        MapHelpers.putLayoutKeys(R.layout.activity_dynamic_topic_detail, layoutIdMap, "layout/activity_dynamic_topic_detail_0",
                R.layout.activity_fans, "layout/activity_fans_0");
        MapHelpers.putLayoutKeys(R.layout.activity_fans_list, layoutIdMap, "layout/activity_fans_list_0", R.layout.activity_feedback,
                "layout/activity_feedback_0");
        MapHelpers.putLayoutKeys(R.layout.activity_float_bottom_wallet, layoutIdMap, "layout/activity_float_bottom_wallet_0",
                R.layout.activity_forget_psw, "layout/activity_forget_psw_0");
        MapHelpers.putLayoutKeys(R.layout.activity_give_goods, layoutIdMap, "layout/activity_give_goods_0", R.layout.activity_gold_coin_agent,
                "layout/activity_gold_coin_agent_0");
        // Pairs run in ascending order of layout name through the whole block, with the one
        // exception at the end. The order only helps a reader find or insert a name, because
        // HashMap lookups ignore insertion order.
        MapHelpers.putLayoutKeys(R.layout.activity_interactive_notification, layoutIdMap, "layout/activity_interactive_notification_0",
                R.layout.activity_login_main, "layout/activity_login_main_0");
        MapHelpers.putLayoutKeys(R.layout.activity_main, layoutIdMap, "layout/activity_main_0", R.layout.activity_medal_list,
                "layout/activity_medal_list_0");
        MapHelpers.putLayoutKeys(R.layout.activity_password_log, layoutIdMap, "layout/activity_password_log_0", R.layout.activity_privacy_setting,
                "layout/activity_privacy_setting_0");
        MapHelpers.putLayoutKeys(R.layout.activity_pwd_login, layoutIdMap, "layout/activity_pwd_login_0", R.layout.activity_rank_contribute_list,
                "layout/activity_rank_contribute_list_0");
        MapHelpers.putLayoutKeys(R.layout.activity_rank_gift_contribute_list, layoutIdMap, "layout/activity_rank_gift_contribute_list_0",
                R.layout.activity_ranking_chat_list, "layout/activity_ranking_chat_list_0");
        MapHelpers.putLayoutKeys(R.layout.activity_register_set_pw, layoutIdMap, "layout/activity_register_set_pw_0", R.layout.activity_reset_pwd,
                "layout/activity_reset_pwd_0");
        MapHelpers.putLayoutKeys(R.layout.activity_room, layoutIdMap, "layout/activity_room_0", R.layout.activity_room_chat,
                "layout/activity_room_chat_0");
        MapHelpers.putLayoutKeys(R.layout.activity_room_finished, layoutIdMap, "layout/activity_room_finished_0", R.layout.activity_room_name,
                "layout/activity_room_name_0");
        MapHelpers.putLayoutKeys(R.layout.activity_room_play_tip, layoutIdMap, "layout/activity_room_play_tip_0",
                R.layout.activity_room_select_mic_bg, "layout/activity_room_select_mic_bg_0");
        MapHelpers.putLayoutKeys(R.layout.activity_room_setting, layoutIdMap, "layout/activity_room_setting_0",
                R.layout.activity_room_settings_by_audience, "layout/activity_room_settings_by_audience_0");
        MapHelpers.putLayoutKeys(R.layout.activity_search_room, layoutIdMap, "layout/activity_search_room_0", R.layout.activity_settings,
                "layout/activity_settings_0");
        MapHelpers.putLayoutKeys(R.layout.activity_verify_login, layoutIdMap, "layout/activity_verify_login_0", R.layout.activity_virtual_video_call,
                "layout/activity_virtual_video_call_0");
        MapHelpers.putLayoutKeys(R.layout.activity_virtual_video_call_evaluate, layoutIdMap, "layout/activity_virtual_video_call_evaluate_0",
                R.layout.activity_wallet_normal, "layout/activity_wallet_normal_0");
        // Pairs are taken two at a time along the sorted list, so a call can straddle groups: here
        // the last activity_ layout shares a call with the first adapter_ layout.
        MapHelpers.putLayoutKeys(R.layout.activity_withdraw_pw_set, layoutIdMap, "layout/activity_withdraw_pw_set_0",
                R.layout.adapter_dynamic_info_item, "layout/adapter_dynamic_info_item_0");
        // This call joins the second adapter_ layout with the only checkbox_ layout, and the
        // dialog_ layouts then start cleanly at the next call.
        MapHelpers.putLayoutKeys(R.layout.adapter_dynamic_info_item_topic, layoutIdMap, "layout/adapter_dynamic_info_item_topic_0",
                R.layout.checkbox_faceu, "layout/checkbox_faceu_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_achievement_medal_detail, layoutIdMap, "layout/dialog_achievement_medal_detail_0",
                R.layout.dialog_app_evaluate, "layout/dialog_app_evaluate_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_audio_master_rank_rule, layoutIdMap, "layout/dialog_audio_master_rank_rule_0",
                R.layout.dialog_audio_master_rank_supporter, "layout/dialog_audio_master_rank_supporter_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_audio_room_master_rank, layoutIdMap, "layout/dialog_audio_room_master_rank_0",
                R.layout.dialog_bottom_gift_rv, "layout/dialog_bottom_gift_rv_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_game_rage_frenzy_bonus, layoutIdMap, "layout/dialog_game_rage_frenzy_bonus_0",
                R.layout.dialog_game_rage_frenzy_rank, "layout/dialog_game_rage_frenzy_rank_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_growth_task, layoutIdMap, "layout/dialog_growth_task_0", R.layout.dialog_invite_share,
                "layout/dialog_invite_share_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_lack_of_candy, layoutIdMap, "layout/dialog_lack_of_candy_0",
                R.layout.dialog_layout_couple_certificate, "layout/dialog_layout_couple_certificate_0");
        // Long names wrap this call over three source lines, but it still adds exactly two keys.
        MapHelpers.putLayoutKeys(R.layout.dialog_layout_micro_model_switch, layoutIdMap, "layout/dialog_layout_micro_model_switch_0",
                R.layout.dialog_layout_multi_video_micro_model_switch,
                "layout/dialog_layout_multi_video_micro_model_switch_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_live_room_faceunity, layoutIdMap, "layout/dialog_live_room_faceunity_0",
                R.layout.dialog_micro_apply_list, "layout/dialog_micro_apply_list_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_micro_style_switch, layoutIdMap, "layout/dialog_micro_style_switch_0", R.layout.dialog_room_level,
                "layout/dialog_room_level_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_room_topic, layoutIdMap, "layout/dialog_room_topic_0", R.layout.dialog_share2,
                "layout/dialog_share2_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_sign_in_mission, layoutIdMap, "layout/dialog_sign_in_mission_0", R.layout.dialog_sign_in_reward,
                "layout/dialog_sign_in_reward_0");
        MapHelpers.putLayoutKeys(R.layout.dialog_user_info, layoutIdMap, "layout/dialog_user_info_0", R.layout.dialog_virtual_user_info,
                "layout/dialog_virtual_user_info_0");
        // The last dialog_ layout shares this call with the first dynamic_ layout, so the dialog_
        // group ends mid-call.
        MapHelpers.putLayoutKeys(R.layout.dialog_wait_up_mic_list, layoutIdMap, "layout/dialog_wait_up_mic_list_0",
                R.layout.dynamic_detail_count_item, "layout/dynamic_detail_count_item_0");
        MapHelpers.putLayoutKeys(R.layout.dynamic_detail_item, layoutIdMap, "layout/dynamic_detail_item_0", R.layout.dynamic_detail_item_empty,
                "layout/dynamic_detail_item_empty_0");
        MapHelpers.putLayoutKeys(R.layout.dynamic_select_topic_list_item, layoutIdMap, "layout/dynamic_select_topic_list_item_0",
                R.layout.dynamic_topic_list_item, "layout/dynamic_topic_list_item_0");
        // The dynamic_ group ends here and the fragment_ group begins in the same call.
        MapHelpers.putLayoutKeys(R.layout.dynamic_topic_list_item_vote, layoutIdMap, "layout/dynamic_topic_list_item_vote_0",
                R.layout.fragment_dress_up_mall, "layout/fragment_dress_up_mall_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_dynamic, layoutIdMap, "layout/fragment_dynamic_0", R.layout.fragment_dynamic_list_hot_topic_item,
                "layout/fragment_dynamic_list_hot_topic_item_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_dynamic_list_topic_item, layoutIdMap, "layout/fragment_dynamic_list_topic_item_0",
                R.layout.fragment_home_live_pager, "layout/fragment_home_live_pager_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_home_room, layoutIdMap, "layout/fragment_home_room_0", R.layout.fragment_live_prepare,
                "layout/fragment_live_prepare_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_live_room_ban_state, layoutIdMap, "layout/fragment_live_room_ban_state_0",
                R.layout.fragment_live_room_evaluate, "layout/fragment_live_room_evaluate_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_message, layoutIdMap, "layout/fragment_message_0", R.layout.fragment_rank_contribute_list,
                "layout/fragment_rank_contribute_list_0");
        MapHelpers.putLayoutKeys(R.layout.fragment_ranking_chat_list, layoutIdMap, "layout/fragment_ranking_chat_list_0",
                R.layout.fragment_room_gift_list, "layout/fragment_room_gift_list_0");
        // Pairs the single interactive_ layout with the first of the two item_ layouts.
        MapHelpers.putLayoutKeys(R.layout.interactive_list_item, layoutIdMap, "layout/interactive_list_item_0", R.layout.item_boss_micro,
                "layout/item_boss_micro_0");
        // The second item_ layout is paired with the first layout_ key, and the layout_ group runs
        // from here through the layout_widget_ names.
        MapHelpers.putLayoutKeys(R.layout.item_voice_group_item, layoutIdMap, "layout/item_voice_group_item_0", R.layout.layout_avatar_with_headwear,
                "layout/layout_avatar_with_headwear_0");
        MapHelpers.putLayoutKeys(R.layout.layout_cp_gift_banner, layoutIdMap, "layout/layout_cp_gift_banner_0",
                R.layout.layout_dialog_room_exception_user, "layout/layout_dialog_room_exception_user_0");
        MapHelpers.putLayoutKeys(R.layout.layout_dynamic_header, layoutIdMap, "layout/layout_dynamic_header_0", R.layout.layout_dynamic_nine_picture,
                "layout/layout_dynamic_nine_picture_0");
        MapHelpers.putLayoutKeys(R.layout.layout_dynamic_on_live, layoutIdMap, "layout/layout_dynamic_on_live_0",
                R.layout.layout_dynamic_recommend_list, "layout/layout_dynamic_recommend_list_0");
        MapHelpers.putLayoutKeys(R.layout.layout_dynamic_recommend_list_item, layoutIdMap, "layout/layout_dynamic_recommend_list_item_0",
                R.layout.layout_game_room_bottom_view, "layout/layout_game_room_bottom_view_0");
        MapHelpers.putLayoutKeys(R.layout.layout_give_up_row_micro, layoutIdMap, "layout/layout_give_up_row_micro_0",
                R.layout.layout_lucky_gift_view, "layout/layout_lucky_gift_view_0");
        MapHelpers.putLayoutKeys(R.layout.layout_mic_apply_tips, layoutIdMap, "layout/layout_mic_apply_tips_0", R.layout.layout_micro_user_info,
                "layout/layout_micro_user_info_0");
        MapHelpers.putLayoutKeys(R.layout.layout_refresh_pull_random_view, layoutIdMap, "layout/layout_refresh_pull_random_view_0",
                R.layout.layout_room_audio_bottom_view, "layout/layout_room_audio_bottom_view_0");
        MapHelpers.putLayoutKeys(R.layout.layout_room_video_slave_bottom_view, layoutIdMap, "layout/layout_room_video_slave_bottom_view_0",
                R.layout.layout_topic_header, "layout/layout_topic_header_0");
        MapHelpers.putLayoutKeys(R.layout.layout_video_multi_other_micro, layoutIdMap, "layout/layout_video_multi_other_micro_0",
                R.layout.layout_vip_id_view, "layout/layout_vip_id_view_0");
        // Both keys share the layout_vote prefix but stay separate entries, because each full key
        // string is distinct.
        MapHelpers.putLayoutKeys(R.layout.layout_vote, layoutIdMap, "layout/layout_vote_0", R.layout.layout_vote_btn, "layout/layout_vote_btn_0");
        MapHelpers.putLayoutKeys(R.layout.layout_wait_up_mic_enter, layoutIdMap, "layout/layout_wait_up_mic_enter_0",
                R.layout.layout_widget_clear_screen_point, "layout/layout_widget_clear_screen_point_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_coming_msg, layoutIdMap, "layout/layout_widget_coming_msg_0",
                R.layout.layout_widget_couple_banner, "layout/layout_widget_couple_banner_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_couple_detail, layoutIdMap, "layout/layout_widget_couple_detail_0",
                R.layout.layout_widget_game_reward_notify, "layout/layout_widget_game_reward_notify_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_gift_avatar, layoutIdMap, "layout/layout_widget_gift_avatar_0",
                R.layout.layout_widget_gift_effects, "layout/layout_widget_gift_effects_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_home_rank, layoutIdMap, "layout/layout_widget_home_rank_0", R.layout.layout_widget_hour_rank,
                "layout/layout_widget_hour_rank_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_lazy_gift_view, layoutIdMap, "layout/layout_widget_lazy_gift_view_0",
                R.layout.layout_widget_level_labels, "layout/layout_widget_level_labels_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_load_transition, layoutIdMap, "layout/layout_widget_load_transition_0",
                R.layout.layout_widget_lucky_bag_banner, "layout/layout_widget_lucky_bag_banner_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_lucky_bag_float, layoutIdMap, "layout/layout_widget_lucky_bag_float_0",
                R.layout.layout_widget_lucky_pound, "layout/layout_widget_lucky_pound_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_lucky_pound_banner, layoutIdMap, "layout/layout_widget_lucky_pound_banner_0",
                R.layout.layout_widget_minimize, "layout/layout_widget_minimize_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_multi_audio_micro, layoutIdMap, "layout/layout_widget_multi_audio_micro_0",
                R.layout.layout_widget_music_player_view, "layout/layout_widget_music_player_view_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_nick_label, layoutIdMap, "layout/layout_widget_nick_label_0",
                R.layout.layout_widget_online_member, "layout/layout_widget_online_member_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_pk_connect, layoutIdMap, "layout/layout_widget_pk_connect_0",
                R.layout.layout_widget_pk_page_detail, "layout/layout_widget_pk_page_detail_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_public_message, layoutIdMap, "layout/layout_widget_public_message_0",
                R.layout.layout_widget_rank_list_agent, "layout/layout_widget_rank_list_agent_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_rank_list_wealth, layoutIdMap, "layout/layout_widget_rank_list_wealth_0",
                R.layout.layout_widget_room_tickets_detail, "layout/layout_widget_room_tickets_detail_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_tab, layoutIdMap, "layout/layout_widget_tab_0", R.layout.layout_widget_user_live,
                "layout/layout_widget_user_live_0");
        MapHelpers.putLayoutKeys(R.layout.layout_widget_video_bottom, layoutIdMap, "layout/layout_widget_video_bottom_0",
                R.layout.layout_widget_wealth_upgrade_banner, "layout/layout_widget_wealth_upgrade_banner_0");
        // Pairs the one list_item_ layout with the one room_ layout, and the view_ group then
        // starts at the next call.
        MapHelpers.putLayoutKeys(R.layout.list_item_micro, layoutIdMap, "layout/list_item_micro_0", R.layout.room_topic_edit,
                "layout/room_topic_edit_0");
        // The view_ layouts fill every remaining helper call; the last view_ name is added
        // directly below.
        MapHelpers.putLayoutKeys(R.layout.view_audio_master_rank_banner, layoutIdMap, "layout/view_audio_master_rank_banner_0",
                R.layout.view_audio_room_master_rank, "layout/view_audio_room_master_rank_0");
        MapHelpers.putLayoutKeys(R.layout.view_audio_room_task, layoutIdMap, "layout/view_audio_room_task_0", R.layout.view_first_recharge_head,
                "layout/view_first_recharge_head_0");
        MapHelpers.putLayoutKeys(R.layout.view_game_rage_frenzy_bonus_banner, layoutIdMap, "layout/view_game_rage_frenzy_bonus_banner_0",
                R.layout.view_game_rage_open, "layout/view_game_rage_open_0");
        MapHelpers.putLayoutKeys(R.layout.view_game_rage_progress, layoutIdMap, "layout/view_game_rage_progress_0", R.layout.view_game_reward_banner,
                "layout/view_game_reward_banner_0");
        MapHelpers.putLayoutKeys(R.layout.view_office_audio_room_rank, layoutIdMap, "layout/view_office_audio_room_rank_0",
                R.layout.view_recent_contacts_top, "layout/view_recent_contacts_top_0");
        MapHelpers.putLayoutKeys(R.layout.view_room_message, layoutIdMap, "layout/view_room_message_0", R.layout.view_user_home_cp,
                "layout/view_user_home_cp_0");
        // The last two entries go straight into the map, with the int ids autoboxed to Integer;
        // lookups treat them exactly like the helper's entries.
        layoutIdMap.put("layout/view_weekly_recharge_head_0", R.layout.view_weekly_recharge_head);
        // This key is the one entry out of alphabetical order in the block, and lookups must use
        // the string exactly as written.
        layoutIdMap.put("layout/common_comfirm_layout_0", R.layout.common_comfirm_layout);
    }
}
