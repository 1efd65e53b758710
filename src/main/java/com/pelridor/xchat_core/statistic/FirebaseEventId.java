/*
 * Holds a second, larger set of event name strings, grouped loosely by feature: calls and gifts,
 * call exits, wallet and charging, login and gender choice, newcomer offers, recommended calls,
 * theme settings, interactions, room actions, first recharge and sign-in. Like EventId, each field
 * is an implicit public static final compile-time constant inlined into its callers, so changing a
 * value needs every user rebuilt. Unlike EventId, the login and gender events carry full names
 * such as login_way_phone rather than a bare word. In most entries the value equals the constant
 * name; where it does not, callers pass on the value, not the name.
 */
package com.pelridor.xchat_core.statistic;

/**
 * Firebase 事件id
 */


public interface FirebaseEventId {
    /**
     * 禮物面板出现的总次数
     */
    String call_gift_panel_show = "call_gift_panel_show";

    /**
     * 点击送出的总次数
     */
    String call_gift_send = "call_gift_send";

    /**
     * '点开连击的次数
     */
    String call_gift_combo_send = "call_gift_combo_send";

    /**
     * The value does not match the constant name: it begins with a capital C, has 60 where the
     * name has report, and ends in an underscore, like Home.home_race_type_, so any text joined to
     * it reads as a suffix.
     */
    String call_success_report = "Call_success_60_";

    /**
     * 1v1弹窗_balance view 板块出现的ui点击total(需增加一个弹窗id)
     */
    String call_insufficient_balance_card_view_show = "call_insufficient_balance_card_view_show";

    /**
     * 1v1弹窗_balance 板块点击立马充值的ui点击total
     */
    String call_insufficient_balance_view_click = "call_insufficient_balance_view_click";

    /**
     * 女主播 接受视频通话后，在等待过程中，1v1蒙层总页面出现的次数
     */
    String call_1v1_receiver_hangup = "call_1v1_receiver_hangup";


    /**
     * 男主播 发起呼叫后，在等待过程中，1v1蒙层总页面出现的次数
     */
    String call_1v1_caller_hangup = "call_1v1_caller_hangup";

    /**
     * 中奖弹窗的显示次数
     */
    String call_end_gift_diamond_popup = "call_end_gift_diamond_popup";

    /**
     * 点击“一键领取”按钮，领取成功的奖励
     */
    String call_end_gift_diamond_popup_claim = "call_end_gift_diamond_popup_claim";

    String call_end_game_guide_popup_click = "call_end_game_guide_popup_click";

    /**
     * 充值弹窗的显示次数
     */
    String call_end_guide_popup_open = "call_end_guide_popup_open";
    /**
     * 充值更优惠弹窗的显示次数
     */
    String call_end_recharge_50plus_bonus_popup = "call_end_recharge_50plus_bonus_popup";
    /**
     * The constant name has recharge_50plus_bonus but the value drops it, reading
     * call_end_bonus_popup_enter_game; a search for this event by its text must use the value.
     */
    String call_end_recharge_50plus_bonus_popup_enter_game = "call_end_bonus_popup_enter_game";

    /**
     * Same difference as the entry above: the value is call_end_bonus_popup_enter_reception,
     * without the recharge_50plus part of the name.
     */
    String call_end_recharge_50plus_bonus_popup_enter_reception = "call_end_bonus_popup_enter_reception";

    String call_gift_guide_invite_click = "call_gift_guide_invite_click";

    /**
     * 索要礼物气泡总曝光次数
     */
    String call_gift_guide_asked_for_show = "call_gift_guide_asked_for_show";
    /**
     * 索要礼物气泡总点击次数
     */
    String call_gift_guide_asked_for_click = "call_gift_guide_asked_for_click";

    /**
     * 展示自动发送文案的总次数
     */
    String call_gift_auto_tips_show = "call_gift_auto_tips_show";

    /**
     * 点击自动发送文案的总次数
     */
    String call_gift_auto_tips_click = "call_gift_auto_tips_click";


    /**
     * 接通后5s，自动取消连接
     */
    String exit_by_match_another = "exit_by_match_another";
    /**
     * pk阶段自动取消连接
     */
    String exit_by_pk_render_video_fail = "exit_by_pk_render_video_fail";
    /**
     * 正在通话阶段自动取消连接
     */
    String exit_by_render_video_fail = "exit_by_render_video_fail";
    /**
     * 1v1正在通话阶段自动取消连接
     */
    String exit_by_render_video_fail_of_one_to_one = "exit_by_render_video_fail_of_one_to_one";
    /**
     * 用户主动点击挂断
     */
    String exit_by_my_self = "exit_by_my_self";
    /**
     * Two more exit_by_ values alongside those above; neither has a description, and each value
     * equals its name.
     */
    String exit_by_another_enter_room_time_out = "exit_by_another_enter_room_time_out";
    String exit_by_balance_insufficient = "exit_by_balance_insufficient";

    /**
     * Wallet failure events continuing the wallet_ names of EventId, where wallet_on_purchases and
     * wallet_on_purchases_error are kept; this set adds the cancel, pay error and order error
     * cases.
     */
    String wallet_on_purchases_user_cancel = "wallet_on_purchases_user_cancel";
    String wallet_start_pay_error = "wallet_start_pay_error";

    String wallet_generate_order_error = "wallet_generate_order_error";

    /**
     * These two form a pair that differs only in the _fail suffix, in both name and value.
     */
    String h5_charge_event = "h5_charge_event";
    String h5_charge_event_fail = "h5_charge_event_fail";
    /**
     * Two exit values for the face check case; the second is a separate event marked by its
     * _three_time suffix, not a counter on the first.
     */
    String exit_by_can_not_check_face = "exit_by_can_not_check_face";
    String exit_by_can_not_check_face_three_time = "exit_by_can_not_check_face_three_time";


    /**
     * 进入首页打点
     */
    String access_homepage = "access_homepage";
    /**
     * 进入登录页
     */
    String access_login_page = "access_login_page";
    /**
     * 登录成功
     */
    String login_success = "login_success";
    /**
     * 手机登录
     */
    String login_way_phone = "login_way_phone";
    /**
     * Google登录
     */
    String login_way_google = "login_way_google";
    /**
     * Facebook登录
     */
    String login_way_facebook = "login_way_facebook";
    /**
     * 用户进入性别选择页面
     */
    String access_choose_gender = "access_choose_gender";

    /**
     * 点击女性
     */
    String choose_gender_female = "choose_gender_female";
    /**
     * 点击男性
     */
    String choose_gender_male = "choose_gender_male";

    /**
     * Value equals name and drops the first_ prefix of EventId.first_access_countrypage, as
     * access_room and login_success do for their EventId counterparts.
     */
    String access_countrypage = "access_countrypage";
    /**
     * 首次进入房间
     */
    String access_room = "access_room";
    /**
     * 点击Banner
     */
    String click_banner = "click_banner";
    /**
     * 失败充值
     */
    String charge_fail = "charge_fail";
    /**
     * 发送消息
     */
    String match_reply_message_from_anchor = "match_reply_message_from_anchor";
    /**
     * 连麦自动触发get job api
     */
    String match_call_show = "match_call_show";
    /**
     * 主播match call匹配回复
     */
    String match_call_match = "match_call_match";
    /**
     * The constant is start_apps but the value is start_app, singular, while
     * EventId.first_start_apps keeps the plural in its value.
     */
    String start_apps = "start_app";

    /**
     * 点击充值按钮
     */
    String click_charge = "click_charge";

    /**
     * 房间内点击消息
     */
    String room_send_message = "room_send_message";
    /**
     * 房间内点击礼物
     */
    String room_send_gift = "room_send_gift";
    //短信登录-打开短信 登录获取验证码
    String click_sms = "click_sms";
    //短信登录-获取验证码后登录
    String click_verify_code = "click_verify_code";
    /**
     * Third of the SMS login events after click_sms and click_verify_code; it has no comment, and
     * its value matches its name.
     */
    String access_sms_login = "access_sms_login";


    //new_comer_ab
    String newcomer_popup = "newcomer_popup";
    String newcomer_popup_receive = "newcomer_popup_receive";
    String newcomer_reward_popup = "newcomer_reward_popup";
    String click_newcomer_lottery_draw = "click_newcomer_lottery_draw";
    String click_newcomer_lottery_float_view = "click_newcomer_lottery_float_view";
    String click_newcomer_lottery_more_reward = "click_newcomer_lottery_more_reward";
    String open_charge_page = "open_charge_page";
    String open_user_info_page = "open_user_info_page";

    //新人x呼叫abc
    String missed_call_recommend_show = "missed_call_recommend_show";
    String missed_call_recommend_call_click = "missed_call_recommend_call_click";
    String missed_call_recommend_call_connected = "missed_call_recommend_call_connected";
    String missed_call_recommend_call_failed = "missed_call_recommend_call_failed";
    String missed_call_recommend_refresh_click = "missed_call_recommend_refresh_click";
    /**
     * The free_count_recommend_call_ group comes as two sets of show, match and close; the second
     * set ends in 2 in both name and value.
     */
    String free_count_recommend_call_show = "free_count_recommend_call_show";
    String free_count_recommend_call_match = "free_count_recommend_call_match";
    String free_count_recommend_call_close = "free_count_recommend_call_close";
    String free_count_recommend_call_show2 = "free_count_recommend_call_show2";
    String free_count_recommend_call_match2 = "free_count_recommend_call_match2";
    String free_count_recommend_call_close2 = "free_count_recommend_call_close2";
    String video_start_match = "video_start_match";//主播待接单页面展示时打点;女主播头像，男性通暖，点击就回展示

    String click_room_video_call="click_room_video_call";
    String click_user_info_video_call="click_user_info_video_call";


    /**
     * Theme mode clicks come as three values, one each for auto, light and dark; only the dark one
     * carries a comment.
     */
    String settings_theme_mode_auto_click="settings_theme_mode_auto_click";
    String settings_theme_mode_light_click="settings_theme_mode_light_click";
    //夜间模式点击深色
    String settings_theme_mode_dark_click="settings_theme_mode_dark_click";
    String open_discover_page="open_discover_page";
    String open_charge_half_screen_page="open_charge_half_screen_page";
    String open_charge_half_screen_page_click="open_charge_half_screen_page_click";
    /**
     * Interaction events here and below (add, success, close, setting, click, icon, show) share
     * the interaction_ stem; interaction_open_click sits near the end of the file, apart from the
     * rest.
     */
    String add_interaction_click="add_interaction_click";
    String add_interaction_success="add_interaction_success";
    String interaction_close_click="interaction_close_click";
    String interaction_setting_click="interaction_setting_click";

    String interaction_click="interaction_click";
    String interaction_icon_click="interaction_icon_click";

    //房间文免弹窗
    String dialog_room_call_free_coupon_show="dialog_room_call_free_coupon_show";
    String dialog_room_call_free_coupon_call="dialog_room_call_free_coupon_call";
    String dialog_room_call_free_coupon_hand_up="dialog_room_call_free_coupon_hand_up";

    String show_robotcall="show_robotcall";
    String click_robotcall_accept="click_robotcall_accept";
    String interaction_show="interaction_show";
    String interaction_success="interaction_success";
    String game_floating_entry_click="game_floating_entry_click";
    String game_floating_entry_game_click="game_floating_entry_game_click";

    String game_box_recharge_active="game_box_recharge_active";
    String game_box_play_active="game_box_play_active";

    String private_room_show_recharge_dialog="private_room_show_recharge_dialog";
    String private_room_click_recharge_dialog_purse="private_room_click_recharge_dialog_purse";
    /**
     * Name and value differ: the constant is room_side_click_recharge but the value is
     * private_room_click_recharge, sharing the private_room_ prefix of the lines above.
     */
    String room_side_click_recharge="private_room_click_recharge";
    /**
     * Same pattern: the value adds a private_room_ prefix that the constant name
     * open_coupon_recharge_dialog lacks.
     */
    String open_coupon_recharge_dialog="private_room_open_coupon_recharge_dialog";

    /**
     * Video call guide events come as show and click pairs, one pair for a dialog and one for a
     * message.
     */
    String room_dialog_video_call_guide_show="room_dialog_video_call_guide_show";
    String room_dialog_video_call_guide_click="room_dialog_video_call_guide_click";
    String room_message_video_call_guide_show="room_message_video_call_guide_show";
    String room_message_video_call_guide_click="room_message_video_call_guide_click";


    ///////////////////新版打点定义///////////////////

    interface Tab {
        /**
         * 首页，大厅tab
         */
        String tab_live_popular = "tab_live_popular";
        /**
         * 大厅，关注tab
         */
        String tab_live_follow = "tab_live_follow";
        /**
         * 大厅，连麦tab
         */
        String tab_live_multi = "tab_live_multi";
        /**
         * 大厅，最新tab
         */
        String tab_live_new = "tab_live_new";
        /**
         * 首页，发现TAB
         */
        String tab_home_discover = "tab_home_discover";
        /**
         * 发现，关注Tab
         */
        String tab_home_follow = "tab_home_follow";
        /**
         * 发现,热门tab
         */
        String tab_home_popular = "tab_home_popular";
        //首页，语音房，家族
        String tab_audio_family = "tab_audio_family";
        //首页，语音房，关注
        String tab_audio_follow = "tab_audio_follow";
        //首页，语音房，厅
        String tab_audio_party = "tab_audio_party";
        //首页——动态tab
        String tab_dynamic = "tab_dynamic";
    }

    /**
     * A member interface of an interface is implicitly public and static, so callers reach these
     * as FirebaseEventId.Home.home_rank_click; home_race_type_ ends in an underscore, and its
     * comment ties it to the specific country chosen.
     */
    interface Home {

        /**
         * 点击排行榜
         */
        String home_rank_click = "home_rank_click";
        /**
         * 点击搜索框
         */
        String home_search_click = "home_search_click";
        /**
         * 点击国家按钮
         */
        String home_country_click = "home_country_click";
        /**
         * 各个页面，国家按钮点击-具体选择的国家
         */
        String home_race_type_ = "home_race_type_";
    }


    /**
     * 开始直播入口通知统一打点
     */
    String start_live_click = "start_live_click";
    /**
     * 开播成功
     */
    String start_live_success = "start_live_success";


    /**
     * 房间内点击礼物
     */
    String room_click_gift = "room_click_gift";
    /**
     * 房间点击流水
     */
    String room_click_heart = "room_click_heart";
    /**
     * 房间内点击问号弹出是提示信息
     */
    String room_heart_tip_show = "room_heart_tip_show";


    /**
     * These room_click_ values repeat the suffixes of the EventId first_click_ names without the
     * first_ marker: follow, hourrank, hostrank, hosttask, share, linkmic, message, banner, tool
     * and game.
     */
    String room_click_follow = "room_click_follow";
    String room_click_hourrank = "room_click_hourrank";
    String room_click_hostrank = "room_click_hostrank";
    String room_click_hosttask = "room_click_hosttask";

    String room_click_share = "room_click_share";
    String room_click_linkmic = "room_click_linkmic";
    String room_click_message = "room_click_message";
    String room_click_banner = "room_click_banner";
    String room_click_tool = "room_click_tool";
    String room_click_game = "room_click_game";
    /**
     * tool_click lacks the room_ prefix of its neighbours, and room_game_click below is a separate
     * value from room_click_game above, with the words in the other order.
     */
    String tool_click = "tool_click";

    /**
     * 点击房间游戏接口
     */
    String room_game_click = "room_game_click";

    /**
     * 首次充值展示
     */
    String show_first_recharge_view = "show_first_recharge_view";

    /**
     * 首次充值展示ab版本
     */
    String show_first_recharge_dialog = "show_first_recharge_dialog";

    /**
     * Pairs with first_recharge_dialog_stype2_click further down: both values carry the same
     * stype2 part, just as show_first_recharge_dialog pairs with first_recharge_dialog_click.
     */
    String show_first_recharge_dialog_stype2 = "show_first_recharge_dialog_stype2";

    /**
     * 首次充值点击
     */
    String first_recharge_view_click = "first_recharge_view_click";
    /**
     * 充值页面点击首次充值页面
     */
    String first_recharge_wallet_content_click = "first_recharge_wallet_content_click";

    /**
     * 充值页面首充数据为空
     */
    String first_recharge_wallet_data_empty = "first_recharge_wallet_data_empty";

    /**
     * 首充弹框点击
     */
    String first_recharge_dialog_click = "first_recharge_dialog_click";
    String first_recharge_dialog_stype2_click = "first_recharge_dialog_stype2_click";


    /**
     * enter_room and enter_private_room tell the two room kinds apart by value, separate from
     * access_room above, which has its own value.
     */
    String enter_room = "enter_room";
    String enter_private_room = "enter_private_room";

    //首页---国家列表打点
    String open_anchor_list_page = "open_anchor_list_page";
    /**
     * Second entry under the country list comment, alongside open_anchor_list_page; value equals
     * name.
     */
    String open_live_list_page = "open_live_list_page";


    /**
     * Video call clicks from two home lists, whose popular and discover parts match
     * tab_home_popular and tab_home_discover in Tab.
     */
    String home_popular_video_call_click = "home_popular_video_call_click";
    String home_discover_video_call_click = "home_discover_video_call_click";

    String game_banner_click = "game_banner_click";
    String launch_and_login_out_24_hours = "launch_and_login_out_24_hours";

    /**
     * Kept apart from the other interaction_ events above; its value equals its name.
     */
    String interaction_open_click = "interaction_open_click";

    /**
     * 签到弹框出现时触发
     */
    String signin_popup = "signin_popup";
    /**
     * 签到弹框点击签到
     */
    String signin_popup_click_signin = "signin_popup_click_signin";
    /**
     * 签到成功弹出触发
     */
    String signin_success_popup = "signin_success_popup";
    /**
     * 签到成功弹框点击更多福利
     */
    String signin_success_popup_click_more = "signin_success_popup_click_more";

}
