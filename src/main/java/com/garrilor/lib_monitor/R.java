package com.garrilor.lib_monitor;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = 0x7f040077;
        public static final int font = 0x7f0400a0;
        public static final int fontProviderAuthority = 0x7f0400a2;
        public static final int fontProviderCerts = 0x7f0400a3;
        public static final int fontProviderFetchStrategy = 0x7f0400a4;
        public static final int fontProviderFetchTimeout = 0x7f0400a5;
        public static final int fontProviderPackage = 0x7f0400a6;
        public static final int fontProviderQuery = 0x7f0400a7;
        public static final int fontStyle = 0x7f0400a8;
        public static final int fontWeight = 0x7f0400a9;
        public static final int keylines = 0x7f0400c3;
        public static final int layout_anchor = 0x7f0400c6;
        public static final int layout_anchorGravity = 0x7f0400c7;
        public static final int layout_behavior = 0x7f0400c8;
        public static final int layout_dodgeInsetEdges = 0x7f0400f4;
        public static final int layout_insetEdge = 0x7f0400fd;
        public static final int layout_keyline = 0x7f0400fe;
        public static final int statusBarBackground = 0x7f0401c9;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f0600ac;
        public static final int notification_icon_bg_color = 0x7f0600ad;
        public static final int ripple_material_light = 0x7f0600c6;
        public static final int secondary_text_default_material_light = 0x7f0600c9;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070068;
        public static final int compat_button_inset_vertical_material = 0x7f070069;
        public static final int compat_button_padding_horizontal_material = 0x7f07006a;
        public static final int compat_button_padding_vertical_material = 0x7f07006b;
        public static final int compat_control_corner_material = 0x7f07006c;
        public static final int notification_action_icon_size = 0x7f0700ce;
        public static final int notification_action_text_size = 0x7f0700cf;
        public static final int notification_big_circle_margin = 0x7f0700d0;
        public static final int notification_content_margin_start = 0x7f0700d1;
        public static final int notification_large_icon_height = 0x7f0700d2;
        public static final int notification_large_icon_width = 0x7f0700d3;
        public static final int notification_main_column_padding_top = 0x7f0700d4;
        public static final int notification_media_narrow_margin = 0x7f0700d5;
        public static final int notification_right_icon_size = 0x7f0700d6;
        public static final int notification_right_side_padding_top = 0x7f0700d7;
        public static final int notification_small_icon_background_padding = 0x7f0700d8;
        public static final int notification_small_icon_size_as_large = 0x7f0700d9;
        public static final int notification_subtext_size = 0x7f0700da;
        public static final int notification_top_pad = 0x7f0700db;
        public static final int notification_top_pad_large_text = 0x7f0700dc;
    }
    public static final class drawable {
        public static final int auto_off_red = 0x7f080072;
        public static final int auto_on_green = 0x7f080073;
        public static final int notification_action_background = 0x7f0801fb;
        public static final int notification_bg = 0x7f0801fc;
        public static final int notification_bg_low = 0x7f0801fd;
        public static final int notification_bg_low_normal = 0x7f0801fe;
        public static final int notification_bg_low_pressed = 0x7f0801ff;
        public static final int notification_bg_normal = 0x7f080200;
        public static final int notification_bg_normal_pressed = 0x7f080201;
        public static final int notification_icon_background = 0x7f080202;
        public static final int notification_template_icon_bg = 0x7f080203;
        public static final int notification_template_icon_low_bg = 0x7f080204;
        public static final int notification_tile_bg = 0x7f080205;
        public static final int notify_panel_notification_icon_bg = 0x7f080206;
        public static final int off = 0x7f080208;
        public static final int off_gray = 0x7f080209;
        public static final int on = 0x7f08020b;
        public static final int on_gray = 0x7f08020c;
    }
    public static final class id {
        public static final int action_container = 0x7f09001a;
        public static final int action_divider = 0x7f09001c;
        public static final int action_image = 0x7f09001e;
        public static final int action_text = 0x7f090025;
        public static final int actions = 0x7f090027;
        public static final int async = 0x7f090037;
        public static final int blocking = 0x7f090045;
        public static final int bottom = 0x7f090046;
        public static final int chronometer = 0x7f090081;
        public static final int end = 0x7f0900de;
        public static final int forever = 0x7f090117;
        public static final int icon = 0x7f09012b;
        public static final int icon_group = 0x7f09012d;
        public static final int info = 0x7f09014b;
        public static final int italic = 0x7f090159;
        public static final int left = 0x7f0901b0;
        public static final int line1 = 0x7f0901b3;
        public static final int line3 = 0x7f0901b4;
        public static final int none = 0x7f090262;
        public static final int normal = 0x7f090263;
        public static final int notification_background = 0x7f090264;
        public static final int notification_main_column = 0x7f090265;
        public static final int notification_main_column_container = 0x7f090266;
        public static final int right = 0x7f0902cb;
        public static final int right_icon = 0x7f0902cd;
        public static final int right_side = 0x7f0902ce;
        public static final int start = 0x7f090363;
        public static final int tag_first = 0x7f09037d;
        public static final int tag_second = 0x7f09037e;
        public static final int tag_transition_group = 0x7f09037f;
        public static final int text = 0x7f0903a4;
        public static final int text2 = 0x7f0903a5;
        public static final int time = 0x7f0903c1;
        public static final int title = 0x7f0903cc;
        public static final int top = 0x7f0903d2;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a000a;
    }
    public static final class layout {
        public static final int notification_action = 0x7f0b0160;
        public static final int notification_action_tombstone = 0x7f0b0161;
        public static final int notification_template_custom_big = 0x7f0b0168;
        public static final int notification_template_icon_group = 0x7f0b0169;
        public static final int notification_template_part_chronometer = 0x7f0b016d;
        public static final int notification_template_part_time = 0x7f0b016e;
    }
    public static final class string {
        public static final int app_name = 0x7f0f0027;
        public static final int status_bar_notification_info_overflow = 0x7f0f015e;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f1000f7;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f1000f8;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1000fa;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f1000fd;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f1000ff;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f10017c;
        public static final int Widget_Compat_NotificationActionText = 0x7f10017d;
        public static final int Widget_Support_CoordinatorLayout = 0x7f100189;
    }
    public static final class styleable {
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] CoordinatorLayout = { 2130968771, 2130969033 };
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130968774, 2130968775, 2130968776, 2130968820, 2130968829, 2130968830 };
        public static final int[] FontFamily = { 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968736, 2130968744, 2130968745 };
    }
}
