package com.dorrobex.alipush;

public final class R {

    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f030000;
        public static final int tbrest_test = 0x7f030001;

        private bool() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f040000;
        public static final int emui_color_gray_10 = 0x7f040001;
        public static final int emui_color_gray_7 = 0x7f040002;
        public static final int notification_action_color_filter = 0x7f040005;
        public static final int notification_icon_bg_color = 0x7f040006;
        public static final int notification_material_background_media_default_color = 0x7f040007;
        public static final int primary_text_default_material_dark = 0x7f040008;
        public static final int ripple_material_light = 0x7f040009;
        public static final int secondary_text_default_material_dark = 0x7f04000a;
        public static final int secondary_text_default_material_light = 0x7f04000b;
        public static final int upsdk_blue_text_007dff = 0x7f04000c;
        public static final int upsdk_category_button_select_pressed = 0x7f04000d;
        public static final int upsdk_color_gray_1 = 0x7f04000e;
        public static final int upsdk_color_gray_10 = 0x7f04000f;
        public static final int upsdk_color_gray_7 = 0x7f040010;
        public static final int upsdk_white = 0x7f040011;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f050000;
        public static final int compat_button_inset_vertical_material = 0x7f050001;
        public static final int compat_button_padding_horizontal_material = 0x7f050002;
        public static final int compat_button_padding_vertical_material = 0x7f050003;
        public static final int compat_control_corner_material = 0x7f050004;
        public static final int notification_action_icon_size = 0x7f050006;
        public static final int notification_action_text_size = 0x7f050007;
        public static final int notification_big_circle_margin = 0x7f050008;
        public static final int notification_content_margin_start = 0x7f050009;
        public static final int notification_large_icon_height = 0x7f05000a;
        public static final int notification_large_icon_width = 0x7f05000b;
        public static final int notification_main_column_padding_top = 0x7f05000c;
        public static final int notification_media_narrow_margin = 0x7f05000d;
        public static final int notification_right_icon_size = 0x7f05000e;
        public static final int notification_right_side_padding_top = 0x7f05000f;
        public static final int notification_small_icon_background_padding = 0x7f050010;
        public static final int notification_small_icon_size_as_large = 0x7f050011;
        public static final int notification_subtext_size = 0x7f050012;
        public static final int notification_top_pad = 0x7f050013;
        public static final int notification_top_pad_large_text = 0x7f050014;
        public static final int upsdk_margin_l = 0x7f050015;
        public static final int upsdk_margin_m = 0x7f050016;
        public static final int upsdk_margin_xs = 0x7f050017;
        public static final int upsdk_master_body_2 = 0x7f050018;
        public static final int upsdk_master_subtitle = 0x7f050019;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f06002d;
        public static final int notification_bg = 0x7f06002e;
        public static final int notification_bg_low = 0x7f06002f;
        public static final int notification_bg_low_normal = 0x7f060030;
        public static final int notification_bg_low_pressed = 0x7f060031;
        public static final int notification_bg_normal = 0x7f060032;
        public static final int notification_bg_normal_pressed = 0x7f060033;
        public static final int notification_icon_background = 0x7f060034;
        public static final int notification_template_icon_bg = 0x7f060035;
        public static final int notification_template_icon_low_bg = 0x7f060036;
        public static final int notification_tile_bg = 0x7f060037;
        public static final int notify_panel_notification_icon_bg = 0x7f060038;
        public static final int push_pure_close = 0x7f060039;
        public static final int stat_sys_third_app_notify = 0x7f06003d;
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f06003e;
        public static final int upsdk_cancel_bg = 0x7f06003f;
        public static final int upsdk_cancel_normal = 0x7f060040;
        public static final int upsdk_cancel_pressed_bg = 0x7f060041;
        public static final int upsdk_third_download_bg = 0x7f060042;
        public static final int upsdk_update_all_button = 0x7f060043;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int font = 0x7f020000;
        public static final int fontProviderAuthority = 0x7f020001;
        public static final int fontProviderCerts = 0x7f020002;
        public static final int fontProviderFetchStrategy = 0x7f020003;
        public static final int fontProviderFetchTimeout = 0x7f020004;
        public static final int fontProviderPackage = 0x7f020005;
        public static final int fontProviderQuery = 0x7f020006;
        public static final int fontStyle = 0x7f020007;
        public static final int fontWeight = 0x7f020008;

        private attr() {
        }
    }

    public static final class id {
        public static final int action = 0x7f070000;
        public static final int action0 = 0x7f070001;
        public static final int action_container = 0x7f070002;
        public static final int action_divider = 0x7f070003;
        public static final int action_image = 0x7f070004;
        public static final int action_text = 0x7f070005;
        public static final int actions = 0x7f070006;
        public static final int allsize_textview = 0x7f070007;
        public static final int appsize_textview = 0x7f070009;
        public static final int async = 0x7f07000a;
        public static final int blocking = 0x7f07000c;
        public static final int cancel_action = 0x7f070011;
        public static final int cancel_bg = 0x7f070012;
        public static final int cancel_imageview = 0x7f070014;
        public static final int chronometer = 0x7f070017;
        public static final int content_layout = 0x7f070019;
        public static final int content_textview = 0x7f07001a;
        public static final int divider = 0x7f07001e;
        public static final int download_info_progress = 0x7f07001f;
        public static final int enable_service_text = 0x7f070021;
        public static final int end_padder = 0x7f070022;
        public static final int forever = 0x7f07002c;
        public static final int hms_message_text = 0x7f070032;
        public static final int hms_progress_bar = 0x7f070033;
        public static final int hms_progress_text = 0x7f070034;
        public static final int icon = 0x7f070035;
        public static final int icon_group = 0x7f070036;
        public static final int info = 0x7f070040;
        public static final int italic = 0x7f070043;
        public static final int line1 = 0x7f070048;
        public static final int line3 = 0x7f070049;
        public static final int media_actions = 0x7f07004e;
        public static final int name_layout = 0x7f07005c;
        public static final int name_textview = 0x7f07005d;
        public static final int normal = 0x7f07005f;
        public static final int notification_background = 0x7f070060;
        public static final int notification_main_column = 0x7f070061;
        public static final int notification_main_column_container = 0x7f070062;
        public static final int push_big_bigtext_defaultView = 0x7f070068;
        public static final int push_big_bigview_defaultView = 0x7f070069;
        public static final int push_big_defaultView = 0x7f07006a;
        public static final int push_big_notification = 0x7f07006b;
        public static final int push_big_notification_content = 0x7f07006c;
        public static final int push_big_notification_date = 0x7f07006d;
        public static final int push_big_notification_icon = 0x7f07006e;
        public static final int push_big_notification_icon2 = 0x7f07006f;
        public static final int push_big_notification_title = 0x7f070070;
        public static final int push_big_pic_default_Content = 0x7f070071;
        public static final int push_big_text_notification_area = 0x7f070072;
        public static final int push_pure_bigview_banner = 0x7f070073;
        public static final int push_pure_bigview_expanded = 0x7f070074;
        public static final int push_pure_close = 0x7f070075;
        public static final int right_icon = 0x7f070077;
        public static final int right_side = 0x7f070078;
        public static final int scroll_layout = 0x7f07007c;
        public static final int size_layout = 0x7f070082;
        public static final int status_bar_latest_event_content = 0x7f070083;
        public static final int text = 0x7f070084;
        public static final int text2 = 0x7f070085;
        public static final int third_app_dl_progress_text = 0x7f070088;
        public static final int third_app_dl_progressbar = 0x7f070089;
        public static final int third_app_warn_text = 0x7f07008a;
        public static final int time = 0x7f07008b;
        public static final int title = 0x7f07008c;
        public static final int version_layout = 0x7f070095;
        public static final int version_textview = 0x7f070096;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080001;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f090000;
        public static final int hms_download_progress = 0x7f090005;
        public static final int notification_action = 0x7f090016;
        public static final int notification_action_tombstone = 0x7f090017;
        public static final int notification_media_action = 0x7f090018;
        public static final int notification_media_cancel_action = 0x7f090019;
        public static final int notification_template_big_media = 0x7f09001a;
        public static final int notification_template_big_media_custom = 0x7f09001b;
        public static final int notification_template_big_media_narrow = 0x7f09001c;
        public static final int notification_template_big_media_narrow_custom = 0x7f09001d;
        public static final int notification_template_custom_big = 0x7f09001e;
        public static final int notification_template_icon_group = 0x7f09001f;
        public static final int notification_template_lines_media = 0x7f090020;
        public static final int notification_template_media = 0x7f090021;
        public static final int notification_template_media_custom = 0x7f090022;
        public static final int notification_template_part_chronometer = 0x7f090023;
        public static final int notification_template_part_time = 0x7f090024;
        public static final int push_expandable_big_image_notification = 0x7f090027;
        public static final int push_expandable_big_text_notification = 0x7f090028;
        public static final int push_pure_pic_notification_f6 = 0x7f090029;
        public static final int push_pure_pic_notification_f7 = 0x7f09002a;
        public static final int push_pure_pic_notification_f8 = 0x7f09002b;
        public static final int push_pure_pic_notification_f9 = 0x7f09002c;
        public static final int push_pure_pic_notification_f9_275 = 0x7f09002d;
        public static final int upsdk_app_dl_progress_dialog = 0x7f09002e;
        public static final int upsdk_ota_update_view = 0x7f09002f;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0a0000;
        public static final int hms_abort = 0x7f0a0007;
        public static final int hms_abort_message = 0x7f0a0008;
        public static final int hms_bindfaildlg_message = 0x7f0a0009;
        public static final int hms_bindfaildlg_title = 0x7f0a000a;
        public static final int hms_cancel = 0x7f0a000b;
        public static final int hms_check_failure = 0x7f0a000c;
        public static final int hms_checking = 0x7f0a000d;
        public static final int hms_confirm = 0x7f0a000e;
        public static final int hms_download_failure = 0x7f0a000f;
        public static final int hms_download_no_space = 0x7f0a0010;
        public static final int hms_download_retry = 0x7f0a0011;
        public static final int hms_downloading_loading = 0x7f0a0012;
        public static final int hms_install = 0x7f0a0013;
        public static final int hms_install_message = 0x7f0a0014;
        public static final int hms_push_channel = 0x7f0a0015;
        public static final int hms_push_google = 0x7f0a0016;
        public static final int hms_push_vmall = 0x7f0a0017;
        public static final int hms_retry = 0x7f0a0018;
        public static final int hms_update = 0x7f0a0019;
        public static final int hms_update_continue = 0x7f0a001a;
        public static final int hms_update_message = 0x7f0a001b;
        public static final int hms_update_message_new = 0x7f0a001c;
        public static final int hms_update_nettype = 0x7f0a001d;
        public static final int hms_update_title = 0x7f0a001e;
        public static final int push_cat_body = 0x7f0a0025;
        public static final int push_cat_head = 0x7f0a0026;
        public static final int status_bar_notification_info_overflow = 0x7f0a0027;
        public static final int system_default_channel = 0x7f0a0028;
        public static final int upsdk_app_dl_installing = 0x7f0a0029;
        public static final int upsdk_app_download_info_new = 0x7f0a002a;
        public static final int upsdk_app_download_installing = 0x7f0a002b;
        public static final int upsdk_app_size = 0x7f0a002c;
        public static final int upsdk_app_version = 0x7f0a002d;
        public static final int upsdk_appstore_install = 0x7f0a002e;
        public static final int upsdk_apptouch_store_url = 0x7f0a002f;
        public static final int upsdk_cancel = 0x7f0a0030;
        public static final int upsdk_checking_update_prompt = 0x7f0a0031;
        public static final int upsdk_choice_update = 0x7f0a0032;
        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f0a0033;
        public static final int upsdk_detail = 0x7f0a0034;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0a0035;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f0a0036;
        public static final int upsdk_ota_app_name = 0x7f0a0037;
        public static final int upsdk_ota_cancel = 0x7f0a0038;
        public static final int upsdk_ota_force_cancel_new = 0x7f0a0039;
        public static final int upsdk_ota_notify_updatebtn = 0x7f0a003a;
        public static final int upsdk_ota_title = 0x7f0a003b;
        public static final int upsdk_storage_utils = 0x7f0a003c;
        public static final int upsdk_store_url = 0x7f0a003d;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0a003e;
        public static final int upsdk_third_app_dl_install_failed = 0x7f0a003f;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0a0040;
        public static final int upsdk_update_check_no_new_version = 0x7f0a0041;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0b0001;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0002;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0003;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0004;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b0005;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0006;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0007;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0008;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0009;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b000a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b000b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b000c;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamily[] = {
            0x7f020001, 0x7f020002, 0x7f020003, 0x7f020004,
            0x7f020005, 0x7f020006
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamilyFont[] = {
            0x7f020000, 0x7f020007, 0x7f020008
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
