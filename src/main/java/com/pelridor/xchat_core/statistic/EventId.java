/*
 * Holds string constants used as event names. As fields of an interface they are implicitly
 * public, static and final compile-time constants, so code that uses them gets the text copied in
 * when it is compiled and must be rebuilt when a value changes. Most values equal their constant
 * name and start with first_. A few constants whose names extend another one, such as
 * first_choose_gender_male, first_login_way_phone and first_signin_popup_click_signin, hold only a
 * short word or phrase instead, like male, phone or click_signin.
 */
package com.pelridor.xchat_core.statistic;

/**
 * 事件id
 */

public interface EventId {
    /**
     * 新用户  选择性别
     */
    String first_choose_gender = "First_choose_gender";
    /**
     * 选择性别 男
     */
    String first_choose_gender_male = "male";
    /**
     * 选择性别 女
     */
    String first_choose_gender_female = "female";

    /**
     * 二级页面 用户  导航栏-发现 点击关注
     */
    String first_click_follow = "first_click_follow";
    /**
     * Has no description; its value equals the name, as for the first_click_ entries around it,
     * and its suffix hosttask matches FirebaseEventId.room_click_hosttask.
     */
    String first_click_hosttask = "first_click_hosttask";
    /**
     * 二级页面 用户 选择不同的国家时
     */
    String first_access_countrypage = "first_access_countrypage";
    /**
     * 用户进入首页按不同的tab访问主播列表
     */
    String first_access_homepage = "first_access_homepage";

    /**
     * 用户首次进入游戏大厅，点击标签、赚钱专场、官方专场游戏的时候
     */
    String first_click_game = "first_click_game";


    /**
     * 用户首次进入房间，点击主播列表、主播余额
     */
    String first_click_room_banner = "first_click_room_banner";
    /**
     * 用户首次进入房间，点击分享按钮
     */
    String first_click_share = "first_click_share";
    /**
     * 用户首次进入房间，点击小时榜
     */
    String first_click_hourrank = "first_click_hourrank";
    /**
     * 用户首次进入房间内，点击房间内的banner
     */
    String first_click_banner = "first_click_banner";
    /**
     * 用户首次进入房间内，上麦
     */
    String first_click_linkmic = "first_click_linkmic";
    /**
     * 用户首次进入房间内，点击礼物
     */
    String first_click_gift = "first_click_gift";
    /**
     * 用户首次进入房间内，点击消息
     */
    String first_click_message = "first_click_message";
    /**
     * 用户首次进入房间内，点击工具栏的按钮
     */
    String first_click_tool = "first_click_tool";
    /**
     * 用户点击主播详情页的动作
     */
    String first_click_hostrank = "first_click_hostrank";
    /**
     * 第一次进入房间
     */
    String first_access_room = "first_access_room";
    /**
     * 登录页面访问
     */
    String first_access_login_page = "first_access_login_page";
    /**
     * 用户进入性别选择页面
     */
    String first_access_choose_gender = "first_access_choose_gender";

    /*用户启动引导*/

    /**
     * 第一次启动app
     */
    String first_start_apps = "first_start_apps";


    /**
     * 第一次发送消息
     */
    String first_send_message = "first_send_message";
    /**
     * 第一次送礼物
     */
    String first_send_gift = "first_send_gift";
    /**
     * 第一次登录成功
     */
    String first_login_success = "first_login_success";
    /**
     * 第一次登录方式
     */
    String first_login_way = "first_login_way";
    /**
     * 第一次手机登录
     */
    String first_login_way_phone = "phone";
    /**
     * 第一次Google登录
     */
    String first_login_way_google = "google";
    /**
     * 第一次Facebook登录
     */
    String first_login_way_facebook = "facebook";


    /**
     * 点击首次充值弹框（dialog）
     */
    String wallet_on_purchases = "wallet_on_purchases";

    /**
     * 点击首次充值弹框（dialog）错误回调
     */
    String wallet_on_purchases_error = "wallet_on_purchases_error";
    /*签到弹出*/
    /**
     * 签到弹框出现时触发
     */
    String first_signin_popup = "first_signin_popup";
    /**
     * 首次签到弹框点击签到
     */
    String first_signin_popup_click_signin = "click_signin";
    /**
     * 签到成功弹出触发
     */
    String first_signin_success_popup = "first_signin_success_popup";
    /**
     * 首次签到成功弹框点击更多福利
     */
    String first_signin_success_popup_click_more = "click_more";

}
