package com.gartevia.invis;

public final class R {
  private R() {
  }

  public static final class color {
    public static int home_ads = 0x7f060093;

    public static int home_ads_action = 0x7f060094;

    public static int home_ads_action_text = 0x7f060095;

    public static int home_ads_des = 0x7f060096;

    public static int home_ads_divider = 0x7f060097;

    public static int home_ads_headline = 0x7f060098;

    public static int notification_background = 0x7f060362;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_ads_home_action = 0x7f080108;

    public static int bg_notification_app = 0x7f080109;

    public static int bg_notification_badge = 0x7f08010a;

    public static int bg_notification_common_red = 0x7f08010b;

    public static int bg_notification_more = 0x7f08010c;

    public static int bg_round_common_green = 0x7f08010d;

    public static int ic_ads_close_home = 0x7f080183;

    public static int ic_alert = 0x7f080184;

    public static int ic_arrow_left = 0x7f080186;

    public static int ic_arrow_right = 0x7f080187;

    public static int ic_back = 0x7f080188;

    public static int ic_check = 0x7f08018f;

    public static int ic_check_normal = 0x7f080190;

    public static int ic_check_selected = 0x7f080191;

    public static int ic_clear = 0x7f080192;

    public static int ic_close = 0x7f080195;

    public static int ic_delete = 0x7f080196;

    public static int ic_guide_num_1 = 0x7f080197;

    public static int ic_guide_num_2 = 0x7f080198;

    public static int ic_home_edit = 0x7f080199;

    public static int ic_home_more = 0x7f08019a;

    public static int ic_home_notify = 0x7f08019b;

    public static int ic_home_settings = 0x7f08019c;

    public static int ic_launcher_background = 0x7f08019e;

    public static int ic_launcher_foreground = 0x7f08019f;

    public static int ic_media_art_audio = 0x7f0801a3;

    public static int ic_media_art_voice = 0x7f0801a4;

    public static int ic_media_audio = 0x7f0801a5;

    public static int ic_media_gif = 0x7f0801a6;

    public static int ic_media_play_big = 0x7f0801a7;

    public static int ic_media_play_small = 0x7f0801a8;

    public static int ic_media_share = 0x7f0801a9;

    public static int ic_media_video = 0x7f0801aa;

    public static int ic_media_voice = 0x7f0801ab;

    public static int ic_message_list_cancel_translate = 0x7f0801ac;

    public static int ic_message_list_change_language = 0x7f0801ad;

    public static int ic_message_list_copy = 0x7f0801ae;

    public static int ic_message_list_delete = 0x7f0801af;

    public static int ic_message_list_multiple_select = 0x7f0801b0;

    public static int ic_message_list_pro = 0x7f0801b1;

    public static int ic_message_list_translate = 0x7f0801b2;

    public static int ic_message_list_translation_settings = 0x7f0801b3;

    public static int ic_notification = 0x7f0801b8;

    public static int ic_notification_more = 0x7f0801b9;

    public static int ic_notification_sync = 0x7f0801ba;

    public static int ic_purchase_checked = 0x7f0801bb;

    public static int ic_purchase_close = 0x7f0801bc;

    public static int ic_purchase_unchecked = 0x7f0801bd;

    public static int ic_rate_star_empty = 0x7f0801be;

    public static int ic_rate_star_fill = 0x7f0801bf;

    public static int ic_save = 0x7f0801c0;

    public static int ic_search = 0x7f0801c1;

    public static int ic_settings_battery = 0x7f0801c3;

    public static int ic_settings_feedback = 0x7f0801c4;

    public static int ic_settings_fore_service = 0x7f0801c5;

    public static int ic_settings_keep_alive = 0x7f0801c6;

    public static int ic_settings_notification = 0x7f0801c7;

    public static int ic_settings_privacy = 0x7f0801c8;

    public static int ic_settings_rate_us = 0x7f0801c9;

    public static int ic_settings_remove_ads = 0x7f0801ca;

    public static int ic_settings_share = 0x7f0801cb;

    public static int ic_settings_subscription = 0x7f0801cc;

    public static int ic_settings_translate = 0x7f0801cd;

    public static int ic_splash = 0x7f0801ce;

    public static int ic_upgrade_check = 0x7f0801cf;

    public static int img_avatar_default = 0x7f0801d1;

    public static int img_avatar_group_chat = 0x7f0801d2;

    public static int img_default_app_icon = 0x7f0801d3;

    public static int img_guide_app_select = 0x7f0801d4;

    public static int img_guide_notification = 0x7f0801d5;

    public static int img_guide_permission = 0x7f0801d6;

    public static int img_guide_privacy = 0x7f0801d7;

    public static int img_home_hint_1 = 0x7f0801d8;

    public static int img_home_hint_2 = 0x7f0801d9;

    public static int img_home_hint_3 = 0x7f0801da;

    public static int img_home_hint_4 = 0x7f0801db;

    public static int img_icon_default = 0x7f0801dc;

    public static int img_notification_avatar = 0x7f0801dd;

    public static int img_purchase_logo = 0x7f0801de;

    private drawable() {
    }
  }

  public static final class id {
    public static int ad_view = 0x7f0a004b;

    public static int avatar_1 = 0x7f0a009f;

    public static int avatar_2 = 0x7f0a00a0;

    public static int avatar_3 = 0x7f0a00a1;

    public static int avatar_4 = 0x7f0a00a2;

    public static int avatar_5 = 0x7f0a00a3;

    public static int badge_1 = 0x7f0a00a4;

    public static int badge_2 = 0x7f0a00a5;

    public static int badge_3 = 0x7f0a00a6;

    public static int badge_4 = 0x7f0a00a7;

    public static int badge_5 = 0x7f0a00a8;

    public static int btn_action_text = 0x7f0a00be;

    public static int card_media_view = 0x7f0a00c8;

    public static int close_ads = 0x7f0a00da;

    public static int des = 0x7f0a00f9;

    public static int exo_artwork = 0x7f0a0123;

    public static int exo_artwork_extra = 0x7f0a0124;

    public static int headline = 0x7f0a0174;

    public static int home_ads_view = 0x7f0a017a;

    public static int icon_1 = 0x7f0a017e;

    public static int icon_2 = 0x7f0a017f;

    public static int icon_3 = 0x7f0a0180;

    public static int icon_4 = 0x7f0a0181;

    public static int icon_5 = 0x7f0a0182;

    public static int item_1 = 0x7f0a0197;

    public static int item_2 = 0x7f0a0198;

    public static int item_3 = 0x7f0a0199;

    public static int item_4 = 0x7f0a019a;

    public static int item_5 = 0x7f0a019b;

    public static int item_more = 0x7f0a019c;

    public static int layout_apps = 0x7f0a01a2;

    public static int layout_empty = 0x7f0a01a3;

    public static int media_view = 0x7f0a0283;

    public static int root_layout = 0x7f0a02fb;

    private id() {
    }
  }

  public static final class layout {
    public static int ads_layout_compose_home = 0x7f0d001d;

    public static int ads_layout_home = 0x7f0d001e;

    public static int exo_player_control_view = 0x7f0d0043;

    public static int exo_player_view = 0x7f0d0044;

    public static int layout_notification = 0x7f0d004b;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;

    private mipmap() {
    }
  }

  public static final class plurals {
    public static int app_message_list_unread_deleted_count_hint = 0x7f110002;

    public static int home_unread_deleted_count_hint = 0x7f110005;

    private plurals() {
    }
  }

  public static final class string {
    public static int app_message_list_music = 0x7f130052;

    public static int app_message_list_voice_message = 0x7f130053;

    public static int app_message_list_whatsapp_permission_hint = 0x7f130054;

    public static int app_message_list_wrong_whatsapp_folder_hint = 0x7f130055;

    public static int app_name = 0x7f130056;

    public static int app_select_done = 0x7f130057;

    public static int app_select_grant_permission = 0x7f130058;

    public static int app_select_permission_hint = 0x7f130059;

    public static int app_select_title = 0x7f13005a;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13007d;

    public static int gcm_defaultSenderId = 0x7f1300f4;

    public static int google_api_key = 0x7f1300f5;

    public static int google_app_id = 0x7f1300f6;

    public static int google_crash_reporting_api_key = 0x7f1300f7;

    public static int google_storage_bucket = 0x7f1300f8;

    public static int guide_app_select_action = 0x7f1300f9;

    public static int guide_app_select_action_hint = 0x7f1300fa;

    public static int guide_app_select_headline = 0x7f1300fb;

    public static int guide_app_select_hint_1 = 0x7f1300fc;

    public static int guide_app_select_hint_2 = 0x7f1300fd;

    public static int guide_notification_action = 0x7f1300fe;

    public static int guide_notification_headline = 0x7f1300ff;

    public static int guide_notification_hint = 0x7f130100;

    public static int guide_permission_action = 0x7f130101;

    public static int guide_permission_action_hint = 0x7f130102;

    public static int guide_permission_headline = 0x7f130103;

    public static int guide_permission_hint_1 = 0x7f130104;

    public static int guide_permission_hint_2 = 0x7f130105;

    public static int guide_privacy_action = 0x7f130106;

    public static int guide_privacy_headline = 0x7f130107;

    public static int guide_privacy_hint = 0x7f130108;

    public static int home_battery_deny_hint = 0x7f13010a;

    public static int home_battery_hint = 0x7f13010b;

    public static int home_battery_later = 0x7f13010c;

    public static int home_battery_set_now = 0x7f13010d;

    public static int home_battery_title = 0x7f13010e;

    public static int home_empty_app_list_hint = 0x7f13010f;

    public static int home_empty_message_hint = 0x7f130110;

    public static int home_title = 0x7f130111;

    public static int language_title = 0x7f130116;

    public static int message_list_app_not_found_hint = 0x7f13019b;

    public static int message_list_cancel_translate = 0x7f13019c;

    public static int message_list_change_language = 0x7f13019d;

    public static int message_list_copy = 0x7f13019e;

    public static int message_list_copy_hint = 0x7f13019f;

    public static int message_list_delete = 0x7f1301a0;

    public static int message_list_deleted_message = 0x7f1301a1;

    public static int message_list_export_file_name = 0x7f1301a2;

    public static int message_list_export_pro_hint = 0x7f1301a3;

    public static int message_list_multiple_selection = 0x7f1301a4;

    public static int message_list_reply = 0x7f1301a5;

    public static int message_list_translate = 0x7f1301a6;

    public static int message_list_translation_copy_hint = 0x7f1301a7;

    public static int message_list_translation_settings = 0x7f1301a8;

    public static int notification_alert_channel_description = 0x7f1301ec;

    public static int notification_alert_channel_name = 0x7f1301ed;

    public static int notification_channel_description = 0x7f1301ee;

    public static int notification_channel_name = 0x7f1301ef;

    public static int notification_deleted_detected = 0x7f1301f0;

    public static int notification_deleted_hint = 0x7f1301f1;

    public static int notification_des = 0x7f1301f2;

    public static int notification_title = 0x7f1301f3;

    public static int notification_translation_channel_description = 0x7f1301f4;

    public static int notification_translation_channel_name = 0x7f1301f5;

    public static int project_id = 0x7f130206;

    public static int purchase_auto_translation = 0x7f130207;

    public static int purchase_current_plan = 0x7f130208;

    public static int purchase_export_chats = 0x7f130209;

    public static int purchase_failed_hint = 0x7f13020a;

    public static int purchase_lifelong = 0x7f13020b;

    public static int purchase_lifelong_hint = 0x7f13020c;

    public static int purchase_monthly = 0x7f13020d;

    public static int purchase_remove_ads = 0x7f13020e;

    public static int purchase_sub_hint = 0x7f13020f;

    public static int purchase_succeed_hint = 0x7f130210;

    public static int purchase_upgrade = 0x7f130211;

    public static int purchase_upgrade_to_pro = 0x7f130212;

    public static int purchase_yearly = 0x7f130213;

    public static int rate_us_des_postfix = 0x7f130216;

    public static int rate_us_des_prefix = 0x7f130217;

    public static int rate_us_feedback_des = 0x7f130218;

    public static int rate_us_feedback_option_ads = 0x7f130219;

    public static int rate_us_feedback_option_not_working = 0x7f13021a;

    public static int rate_us_feedback_option_others = 0x7f13021b;

    public static int rate_us_feedback_option_price = 0x7f13021c;

    public static int rate_us_feedback_title = 0x7f13021d;

    public static int rate_us_later = 0x7f13021e;

    public static int rate_us_no_browser_hint = 0x7f13021f;

    public static int rate_us_rate_now = 0x7f130220;

    public static int rate_us_recommend = 0x7f130221;

    public static int rate_us_submit = 0x7f130222;

    public static int rate_us_thank_you = 0x7f130223;

    public static int rate_us_title = 0x7f130224;

    public static int rate_us_toast_hint = 0x7f130225;

    public static int search_hint = 0x7f13022d;

    public static int settings_battery = 0x7f130233;

    public static int settings_battery_hint = 0x7f130234;

    public static int settings_dont_kill_app = 0x7f130235;

    public static int settings_dont_kill_app_hint = 0x7f130236;

    public static int settings_feedback = 0x7f130237;

    public static int settings_notification = 0x7f130238;

    public static int settings_notification_hint = 0x7f130239;

    public static int settings_privacy_policy = 0x7f13023a;

    public static int settings_rate_us = 0x7f13023b;

    public static int settings_share = 0x7f13023c;

    public static int settings_share_hint = 0x7f13023d;

    public static int settings_subscription = 0x7f13023e;

    public static int settings_title = 0x7f13023f;

    public static int settings_translation = 0x7f130240;

    public static int settings_upgrade_action = 0x7f130241;

    public static int settings_upgrade_current_plan = 0x7f130242;

    public static int settings_upgrade_lifelong = 0x7f130243;

    public static int settings_upgrade_monthly = 0x7f130244;

    public static int settings_upgrade_to_pro = 0x7f130245;

    public static int settings_upgrade_upgrade = 0x7f130246;

    public static int settings_upgrade_yearly = 0x7f130247;

    public static int translation_settings_auto_translation = 0x7f130252;

    public static int translation_settings_auto_translation_hint = 0x7f130253;

    public static int translation_settings_realtime_translation_notification = 0x7f130254;

    public static int translation_settings_realtime_translation_notification_hint = 0x7f130255;

    public static int translation_settings_target_language = 0x7f130256;

    public static int translation_settings_title = 0x7f130257;

    public static int translation_settings_upgrade_hint_hint = 0x7f130258;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_App_Starting = 0x7f14025f;

    public static int Theme_Invis = 0x7f14027d;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f160000;

    public static int data_extraction_rules = 0x7f160002;

    public static int filepaths = 0x7f160003;

    public static int remote_config_default = 0x7f160007;

    private xml() {
    }
  }

}
