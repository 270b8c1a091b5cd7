package com.weldavel.game321sdk;

public final class R {
    public static final class anim {
        public static int com_weldavel_fade_in=0x7f040000;
        public static int com_weldavel_fade_out=0x7f040001;
        public static int com_weldavel_slide_in=0x7f040002;
        public static int com_weldavel_slide_out=0x7f040003;
    }
    public static final class attr {
        public static int adSize=0x7f010000;
        public static int adSizes=0x7f010001;
        public static int adUnitId=0x7f010002;
        public static int ambientEnabled=0x7f010019;
        public static int appTheme=0x7f01001a;
        public static int auxiliary_view_position=0x7f010033;
        public static int buttonSize=0x7f010003;
        public static int buyButtonAppearance=0x7f010021;
        public static int buyButtonHeight=0x7f01001e;
        public static int buyButtonText=0x7f010020;
        public static int buyButtonWidth=0x7f01001f;
        public static int cameraBearing=0x7f01000a;
        public static int cameraTargetLat=0x7f01000b;
        public static int cameraTargetLng=0x7f01000c;
        public static int cameraTilt=0x7f01000d;
        public static int cameraZoom=0x7f01000e;
        public static int circleCrop=0x7f010008;
        public static int colorScheme=0x7f010004;
        public static int confirm_logout=0x7f01002a;
        public static int environment=0x7f01001b;
        public static int foreground_color=0x7f01002f;
        public static int fragmentMode=0x7f01001d;
        public static int fragmentStyle=0x7f01001c;
        public static int horizontal_alignment=0x7f010034;
        public static int imageAspectRatio=0x7f010007;
        public static int imageAspectRatioAdjust=0x7f010006;
        public static int is_cropped=0x7f01002e;
        public static int liteMode=0x7f01000f;
        public static int login_text=0x7f01002b;
        public static int logout_text=0x7f01002c;
        public static int mapType=0x7f010009;
        public static int maskedWalletDetailsBackground=0x7f010024;
        public static int maskedWalletDetailsButtonBackground=0x7f010026;
        public static int maskedWalletDetailsButtonTextAppearance=0x7f010025;
        public static int maskedWalletDetailsHeaderTextAppearance=0x7f010023;
        public static int maskedWalletDetailsLogoImageType=0x7f010028;
        public static int maskedWalletDetailsLogoTextColor=0x7f010027;
        public static int maskedWalletDetailsTextAppearance=0x7f010022;
        public static int object_id=0x7f010030;
        public static int object_type=0x7f010031;
        public static int preset_size=0x7f01002d;
        public static int scopeUris=0x7f010005;
        public static int style=0x7f010032;
        public static int uiCompass=0x7f010010;
        public static int uiMapToolbar=0x7f010018;
        public static int uiRotateGestures=0x7f010011;
        public static int uiScrollGestures=0x7f010012;
        public static int uiTiltGestures=0x7f010013;
        public static int uiZoomControls=0x7f010014;
        public static int uiZoomGestures=0x7f010015;
        public static int useViewLifecycle=0x7f010016;
        public static int windowTransitionStyle=0x7f010029;
        public static int zOrderOnTop=0x7f010017;
    }
    public static final class color {
        public static int com_facebook_blue=0x7f080028;
        public static int com_facebook_button_background_color=0x7f08002d;
        public static int com_facebook_button_background_color_disabled=0x7f08002e;
        public static int com_facebook_button_background_color_pressed=0x7f08002f;
        public static int com_facebook_button_like_background_color_selected=0x7f080030;
        public static int com_facebook_button_login_silver_background_color=0x7f080031;
        public static int com_facebook_button_login_silver_background_color_pressed=0x7f080032;
        public static int com_facebook_button_send_background_color=0x7f080033;
        public static int com_facebook_button_send_background_color_pressed=0x7f080034;
        public static int com_facebook_likeboxcountview_border_color=0x7f08002a;
        public static int com_facebook_likeboxcountview_text_color=0x7f08002b;
        public static int com_facebook_likeview_text_color=0x7f080029;
        public static int com_facebook_share_button_text_color=0x7f08002c;
        public static int com_weldavel_hint_text_color=0x7f080025;
        public static int com_weldavel_login_dialog_bg_color=0x7f080024;
        public static int com_weldavel_topbar_bg_color=0x7f080026;
        public static int com_weldavel_topbar_button_color=0x7f080027;
        public static int common_action_bar_splitter=0x7f080008;
        public static int common_google_signin_btn_text_dark=0x7f080035;
        public static int common_google_signin_btn_text_dark_default=0x7f080009;
        public static int common_google_signin_btn_text_dark_disabled=0x7f08000b;
        public static int common_google_signin_btn_text_dark_focused=0x7f08000c;
        public static int common_google_signin_btn_text_dark_pressed=0x7f08000a;
        public static int common_google_signin_btn_text_light=0x7f080036;
        public static int common_google_signin_btn_text_light_default=0x7f08000d;
        public static int common_google_signin_btn_text_light_disabled=0x7f08000f;
        public static int common_google_signin_btn_text_light_focused=0x7f080010;
        public static int common_google_signin_btn_text_light_pressed=0x7f08000e;
        public static int common_plus_signin_btn_text_dark=0x7f080037;
        public static int common_plus_signin_btn_text_dark_default=0x7f080000;
        public static int common_plus_signin_btn_text_dark_disabled=0x7f080002;
        public static int common_plus_signin_btn_text_dark_focused=0x7f080003;
        public static int common_plus_signin_btn_text_dark_pressed=0x7f080001;
        public static int common_plus_signin_btn_text_light=0x7f080038;
        public static int common_plus_signin_btn_text_light_default=0x7f080004;
        public static int common_plus_signin_btn_text_light_disabled=0x7f080006;
        public static int common_plus_signin_btn_text_light_focused=0x7f080007;
        public static int common_plus_signin_btn_text_light_pressed=0x7f080005;
        public static int place_autocomplete_prediction_primary_text=0x7f080013;
        public static int place_autocomplete_prediction_primary_text_highlight=0x7f080014;
        public static int place_autocomplete_prediction_secondary_text=0x7f080015;
        public static int place_autocomplete_search_hint=0x7f080012;
        public static int place_autocomplete_search_text=0x7f080011;
        public static int place_autocomplete_separator=0x7f080016;
        public static int text_color=0x7f080039;
        public static int wallet_bright_foreground_disabled_holo_light=0x7f08001c;
        public static int wallet_bright_foreground_holo_dark=0x7f080017;
        public static int wallet_bright_foreground_holo_light=0x7f08001d;
        public static int wallet_dim_foreground_disabled_holo_dark=0x7f080019;
        public static int wallet_dim_foreground_holo_dark=0x7f080018;
        public static int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f08001b;
        public static int wallet_dim_foreground_inverse_holo_dark=0x7f08001a;
        public static int wallet_highlighted_text_holo_dark=0x7f080021;
        public static int wallet_highlighted_text_holo_light=0x7f080020;
        public static int wallet_hint_foreground_holo_dark=0x7f08001f;
        public static int wallet_hint_foreground_holo_light=0x7f08001e;
        public static int wallet_holo_blue_light=0x7f080022;
        public static int wallet_link_text_light=0x7f080023;
        public static int wallet_primary_text_holo_light=0x7f08003a;
        public static int wallet_secondary_text_holo_dark=0x7f08003b;
    }
    public static final class dimen {
        public static int com_facebook_likeboxcountview_border_radius=0x7f0a001f;
        public static int com_facebook_likeboxcountview_border_width=0x7f0a0020;
        public static int com_facebook_likeboxcountview_caret_height=0x7f0a001e;
        public static int com_facebook_likeboxcountview_caret_width=0x7f0a001d;
        public static int com_facebook_likeboxcountview_text_padding=0x7f0a0022;
        public static int com_facebook_likeboxcountview_text_size=0x7f0a0021;
        public static int com_facebook_likeview_edge_padding=0x7f0a001b;
        public static int com_facebook_likeview_internal_padding=0x7f0a001c;
        public static int com_facebook_likeview_text_size=0x7f0a001a;
        public static int com_facebook_picker_divider_width=0x7f0a0019;
        public static int com_facebook_profilepictureview_preset_size_large=0x7f0a0025;
        public static int com_facebook_profilepictureview_preset_size_normal=0x7f0a0024;
        public static int com_facebook_profilepictureview_preset_size_small=0x7f0a0023;
        public static int com_facebook_share_button_compound_drawable_padding=0x7f0a0026;
        public static int com_facebook_share_button_padding_bottom=0x7f0a0027;
        public static int com_facebook_share_button_padding_left=0x7f0a0028;
        public static int com_facebook_share_button_padding_right=0x7f0a0029;
        public static int com_facebook_share_button_padding_top=0x7f0a002a;
        public static int com_facebook_share_button_text_size=0x7f0a002b;
        public static int com_facebook_tooltip_horizontal_padding=0x7f0a002c;
        public static int com_weldavel_activity_horizontal_margin=0x7f0a000a;
        public static int com_weldavel_activity_vertical_margin=0x7f0a000b;
        public static int com_weldavel_big_button_height=0x7f0a0010;
        public static int com_weldavel_dialog_view_padding=0x7f0a000d;
        public static int com_weldavel_dialog_view_paddingbottom=0x7f0a000e;
        public static int com_weldavel_dialog_view_width=0x7f0a000c;
        public static int com_weldavel_pop_menu_textsize=0x7f0a0018;
        public static int com_weldavel_pop_menu_width=0x7f0a0017;
        public static int com_weldavel_text_big_size=0x7f0a0011;
        public static int com_weldavel_text_big_small_size=0x7f0a0012;
        public static int com_weldavel_text_middle_size=0x7f0a0013;
        public static int com_weldavel_text_small_size=0x7f0a0014;
        public static int com_weldavel_title_marginLeft=0x7f0a0015;
        public static int com_weldavel_title_text_marginLeft=0x7f0a0016;
        public static int com_weldavel_view_margin_vertical=0x7f0a000f;
        public static int place_autocomplete_button_padding=0x7f0a0000;
        public static int place_autocomplete_powered_by_google_height=0x7f0a0008;
        public static int place_autocomplete_powered_by_google_start=0x7f0a0009;
        public static int place_autocomplete_prediction_height=0x7f0a0003;
        public static int place_autocomplete_prediction_horizontal_margin=0x7f0a0004;
        public static int place_autocomplete_prediction_primary_text=0x7f0a0005;
        public static int place_autocomplete_prediction_secondary_text=0x7f0a0006;
        public static int place_autocomplete_progress_horizontal_margin=0x7f0a0002;
        public static int place_autocomplete_progress_size=0x7f0a0001;
        public static int place_autocomplete_separator_start=0x7f0a0007;
    }
    public static final class drawable {
        public static int cast_ic_notification_0=0x7f020000;
        public static int cast_ic_notification_1=0x7f020001;
        public static int cast_ic_notification_2=0x7f020002;
        public static int cast_ic_notification_connecting=0x7f020003;
        public static int cast_ic_notification_on=0x7f020004;
        public static int com_facebook_button_background=0x7f020005;
        public static int com_facebook_button_icon=0x7f020006;
        public static int com_facebook_button_like_background=0x7f020007;
        public static int com_facebook_button_like_icon_selected=0x7f020008;
        public static int com_facebook_button_login_silver_background=0x7f020009;
        public static int com_facebook_button_send_background=0x7f02000a;
        public static int com_facebook_button_send_icon=0x7f02000b;
        public static int com_facebook_close=0x7f02000c;
        public static int com_facebook_profile_picture_blank_portrait=0x7f02000d;
        public static int com_facebook_profile_picture_blank_square=0x7f02000e;
        public static int com_facebook_tooltip_black_background=0x7f02000f;
        public static int com_facebook_tooltip_black_bottomnub=0x7f020010;
        public static int com_facebook_tooltip_black_topnub=0x7f020011;
        public static int com_facebook_tooltip_black_xout=0x7f020012;
        public static int com_facebook_tooltip_blue_background=0x7f020013;
        public static int com_facebook_tooltip_blue_bottomnub=0x7f020014;
        public static int com_facebook_tooltip_blue_topnub=0x7f020015;
        public static int com_facebook_tooltip_blue_xout=0x7f020016;
        public static int com_weldavel_account_choice_arrow_down=0x7f020017;
        public static int com_weldavel_account_choice_arrow_up=0x7f020018;
        public static int com_weldavel_account_choice_bg=0x7f020019;
        public static int com_weldavel_account_choice_delete=0x7f02001a;
        public static int com_weldavel_account_popup_bg=0x7f02001b;
        public static int com_weldavel_btn_back=0x7f02001c;
        public static int com_weldavel_btn_blue=0x7f02001d;
        public static int com_weldavel_btn_blue_normal=0x7f02001e;
        public static int com_weldavel_btn_blue_press=0x7f02001f;
        public static int com_weldavel_btn_green=0x7f020020;
        public static int com_weldavel_btn_green_normal=0x7f020021;
        public static int com_weldavel_btn_green_press=0x7f020022;
        public static int com_weldavel_btn_orange=0x7f020023;
        public static int com_weldavel_btn_orange_normal=0x7f020024;
        public static int com_weldavel_btn_orange_press=0x7f020025;
        public static int com_weldavel_btn_red=0x7f020026;
        public static int com_weldavel_btn_red_normal=0x7f020027;
        public static int com_weldavel_btn_red_press=0x7f020028;
        public static int com_weldavel_dialog_bind_bg=0x7f020029;
        public static int com_weldavel_dialog_close=0x7f02002a;
        public static int com_weldavel_divier_line_left=0x7f02002b;
        public static int com_weldavel_divier_line_left1=0x7f02002c;
        public static int com_weldavel_divier_line_right=0x7f02002d;
        public static int com_weldavel_divier_line_right1=0x7f02002e;
        public static int com_weldavel_edt_login_bg=0x7f02002f;
        public static int com_weldavel_icon_account_facebook=0x7f020030;
        public static int com_weldavel_icon_account_ngames=0x7f020031;
        public static int com_weldavel_icon_account_user=0x7f020032;
        public static int com_weldavel_icon_facebook=0x7f020033;
        public static int com_weldavel_icon_ngames=0x7f020034;
        public static int com_weldavel_login_dialog_bg=0x7f020035;
        public static int com_weldavel_login_dialog_logo=0x7f020036;
        public static int com_weldavel_pop_icon_narrow_left=0x7f020037;
        public static int com_weldavel_pop_icon_narrow_right=0x7f020038;
        public static int com_weldavel_pop_icon_pop_account=0x7f020039;
        public static int com_weldavel_pop_icon_pop_bahamut=0x7f02003a;
        public static int com_weldavel_pop_icon_pop_bbs=0x7f02003b;
        public static int com_weldavel_pop_icon_pop_bind=0x7f02003c;
        public static int com_weldavel_pop_icon_pop_forum=0x7f02003d;
        public static int com_weldavel_pop_icon_pop_hide=0x7f02003e;
        public static int com_weldavel_pop_icon_pop_topup=0x7f02003f;
        public static int com_weldavel_pop_logo_pop=0x7f020040;
        public static int com_weldavel_pop_menu_bg=0x7f020041;
        public static int com_weldavel_pop_menu_bg_left=0x7f020042;
        public static int com_weldavel_pop_menu_bg_left_normal=0x7f020043;
        public static int com_weldavel_pop_menu_bg_left_press=0x7f020044;
        public static int com_weldavel_pop_menu_bg_mid=0x7f020045;
        public static int com_weldavel_pop_menu_bg_mid_normal=0x7f020046;
        public static int com_weldavel_pop_menu_bg_mid_press=0x7f020047;
        public static int com_weldavel_pop_menu_bg_right=0x7f020048;
        public static int com_weldavel_pop_menu_bg_right_normal=0x7f020049;
        public static int com_weldavel_pop_menu_bg_right_press=0x7f02004a;
        public static int com_weldavel_progress_loading=0x7f02004b;
        public static int common_full_open_on_phone=0x7f02004c;
        public static int common_google_signin_btn_icon_dark=0x7f02004d;
        public static int common_google_signin_btn_icon_dark_disabled=0x7f02004e;
        public static int common_google_signin_btn_icon_dark_focused=0x7f02004f;
        public static int common_google_signin_btn_icon_dark_normal=0x7f020050;
        public static int common_google_signin_btn_icon_dark_pressed=0x7f020051;
        public static int common_google_signin_btn_icon_light=0x7f020052;
        public static int common_google_signin_btn_icon_light_disabled=0x7f020053;
        public static int common_google_signin_btn_icon_light_focused=0x7f020054;
        public static int common_google_signin_btn_icon_light_normal=0x7f020055;
        public static int common_google_signin_btn_icon_light_pressed=0x7f020056;
        public static int common_google_signin_btn_text_dark=0x7f020057;
        public static int common_google_signin_btn_text_dark_disabled=0x7f020058;
        public static int common_google_signin_btn_text_dark_focused=0x7f020059;
        public static int common_google_signin_btn_text_dark_normal=0x7f02005a;
        public static int common_google_signin_btn_text_dark_pressed=0x7f02005b;
        public static int common_google_signin_btn_text_light=0x7f02005c;
        public static int common_google_signin_btn_text_light_disabled=0x7f02005d;
        public static int common_google_signin_btn_text_light_focused=0x7f02005e;
        public static int common_google_signin_btn_text_light_normal=0x7f02005f;
        public static int common_google_signin_btn_text_light_pressed=0x7f020060;
        public static int common_ic_googleplayservices=0x7f020061;
        public static int common_plus_signin_btn_icon_dark=0x7f020062;
        public static int common_plus_signin_btn_icon_dark_disabled=0x7f020063;
        public static int common_plus_signin_btn_icon_dark_focused=0x7f020064;
        public static int common_plus_signin_btn_icon_dark_normal=0x7f020065;
        public static int common_plus_signin_btn_icon_dark_pressed=0x7f020066;
        public static int common_plus_signin_btn_icon_light=0x7f020067;
        public static int common_plus_signin_btn_icon_light_disabled=0x7f020068;
        public static int common_plus_signin_btn_icon_light_focused=0x7f020069;
        public static int common_plus_signin_btn_icon_light_normal=0x7f02006a;
        public static int common_plus_signin_btn_icon_light_pressed=0x7f02006b;
        public static int common_plus_signin_btn_text_dark=0x7f02006c;
        public static int common_plus_signin_btn_text_dark_disabled=0x7f02006d;
        public static int common_plus_signin_btn_text_dark_focused=0x7f02006e;
        public static int common_plus_signin_btn_text_dark_normal=0x7f02006f;
        public static int common_plus_signin_btn_text_dark_pressed=0x7f020070;
        public static int common_plus_signin_btn_text_light=0x7f020071;
        public static int common_plus_signin_btn_text_light_disabled=0x7f020072;
        public static int common_plus_signin_btn_text_light_focused=0x7f020073;
        public static int common_plus_signin_btn_text_light_normal=0x7f020074;
        public static int common_plus_signin_btn_text_light_pressed=0x7f020075;
        public static int ic_launcher=0x7f020076;
        public static int ic_plusone_medium_off_client=0x7f020077;
        public static int ic_plusone_small_off_client=0x7f020078;
        public static int ic_plusone_standard_off_client=0x7f020079;
        public static int ic_plusone_tall_off_client=0x7f02007a;
        public static int messenger_bubble_large_blue=0x7f02007b;
        public static int messenger_bubble_large_white=0x7f02007c;
        public static int messenger_bubble_small_blue=0x7f02007d;
        public static int messenger_bubble_small_white=0x7f02007e;
        public static int messenger_button_blue_bg_round=0x7f02007f;
        public static int messenger_button_blue_bg_selector=0x7f020080;
        public static int messenger_button_send_round_shadow=0x7f020081;
        public static int messenger_button_white_bg_round=0x7f020082;
        public static int messenger_button_white_bg_selector=0x7f020083;
        public static int places_ic_clear=0x7f020084;
        public static int places_ic_search=0x7f020085;
        public static int powered_by_google_dark=0x7f020086;
        public static int powered_by_google_light=0x7f020087;
    }
    public static final class id {
        public static int accountAutoView=0x7f09006d;
        public static int adjust_height=0x7f090007;
        public static int adjust_width=0x7f090008;
        public static int android_pay=0x7f090028;
        public static int android_pay_dark=0x7f09001f;
        public static int android_pay_light=0x7f090020;
        public static int android_pay_light_with_border=0x7f090021;
        public static int auto=0x7f090004;
        public static int bind_icon_facebook=0x7f090074;
        public static int bind_icon_ngames=0x7f090077;
        public static int book_now=0x7f090018;
        public static int bottom=0x7f090031;
        public static int box_count=0x7f09002f;
        public static int btn_account_del=0x7f09007a;
        public static int btn_account_more=0x7f09007c;
        public static int btn_bind=0x7f090038;
        public static int btn_clear_session=0x7f09003d;
        public static int btn_facebook_like=0x7f090043;
        public static int btn_facebook_purchase=0x7f090041;
        public static int btn_guest_login=0x7f09006e;
        public static int btn_invitation=0x7f09003c;
        public static int btn_login=0x7f090037;
        public static int btn_login_fb=0x7f09006b;
        public static int btn_recharge=0x7f090039;
        public static int btn_removepop=0x7f09003f;
        public static int btn_share=0x7f09003a;
        public static int btn_share_photos=0x7f09003b;
        public static int btn_showpop=0x7f09003e;
        public static int btn_submit=0x7f090057;
        public static int btn_topbar_back=0x7f090059;
        public static int btn_topbar_close=0x7f09005a;
        public static int button=0x7f090030;
        public static int buttonLoginLogout=0x7f09004d;
        public static int buyButton=0x7f090014;
        public static int buy_now=0x7f090019;
        public static int buy_with=0x7f09001a;
        public static int buy_with_google=0x7f09001b;
        public static int cast_notification_id=0x7f090000;
        public static int center=0x7f090034;
        public static int classic=0x7f090022;
        public static int com_facebook_body_frame=0x7f090047;
        public static int com_facebook_button_xout=0x7f090049;
        public static int com_facebook_fragment_container=0x7f090045;
        public static int com_facebook_login_activity_progress_bar=0x7f090046;
        public static int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f09004b;
        public static int com_facebook_tooltip_bubble_view_text_body=0x7f09004a;
        public static int com_facebook_tooltip_bubble_view_top_pointer=0x7f090048;
        public static int dark=0x7f090005;
        public static int donate_with=0x7f09001c;
        public static int donate_with_google=0x7f09001d;
        public static int edt_facebook_purchase=0x7f090040;
        public static int edt_topup_param_appid=0x7f090052;
        public static int edt_topup_param_sid=0x7f090054;
        public static int edt_topup_param_userid=0x7f090053;
        public static int edt_topup_param_username=0x7f090055;
        public static int forgot_password=0x7f090068;
        public static int google_wallet_classic=0x7f090023;
        public static int google_wallet_grayscale=0x7f090024;
        public static int google_wallet_monochrome=0x7f090025;
        public static int grayscale=0x7f090026;
        public static int hint_tv=0x7f090061;
        public static int holo_dark=0x7f09000e;
        public static int holo_light=0x7f09000f;
        public static int hybrid=0x7f09000a;
        public static int icon_only=0x7f090001;
        public static int inline=0x7f090032;
        public static int input_account_edt=0x7f090063;
        public static int input_confirm_password_edt=0x7f09006f;
        public static int input_email_edt=0x7f090070;
        public static int input_password_edt=0x7f090064;
        public static int instructionsOrLink=0x7f09004c;
        public static int iv_account_icon=0x7f090079;
        public static int iv_pop_menu_logo=0x7f09008a;
        public static int iv_pop_menu_narrow=0x7f09008b;
        public static int large=0x7f09002a;
        public static int layout_bind_facebook_text=0x7f090075;
        public static int layout_bind_ngames_text=0x7f090078;
        public static int layout_button=0x7f090065;
        public static int layout_content=0x7f090062;
        public static int layout_facebook_bind=0x7f090073;
        public static int layout_game321_bind=0x7f090076;
        public static int layout_pop_menu=0x7f090089;
        public static int left=0x7f090035;
        public static int left_button=0x7f090066;
        public static int light=0x7f090006;
        public static int ll_account_more=0x7f09007b;
        public static int ll_account_pop=0x7f090086;
        public static int ll_login_facebook=0x7f09006a;
        public static int ll_login_ngames=0x7f09006c;
        public static int logo_only=0x7f09001e;
        public static int lv_account=0x7f090084;
        public static int mLikeView=0x7f090042;
        public static int match_parent=0x7f090016;
        public static int messenger_send_button=0x7f09008c;
        public static int monochrome=0x7f090027;
        public static int none=0x7f090009;
        public static int normal=0x7f09000b;
        public static int open_graph=0x7f09002c;
        public static int page=0x7f09002d;
        public static int place_autocomplete_clear_button=0x7f09008f;
        public static int place_autocomplete_powered_by_google=0x7f090091;
        public static int place_autocomplete_prediction_primary_text=0x7f090093;
        public static int place_autocomplete_prediction_secondary_text=0x7f090094;
        public static int place_autocomplete_progress=0x7f090092;
        public static int place_autocomplete_search_button=0x7f09008d;
        public static int place_autocomplete_search_input=0x7f09008e;
        public static int place_autocomplete_separator=0x7f090090;
        public static int pop_menu_bahamut_btn=0x7f090081;
        public static int pop_menu_bbs_btn=0x7f090080;
        public static int pop_menu_bind_btn=0x7f09007e;
        public static int pop_menu_forum_btn=0x7f090082;
        public static int pop_menu_hide_btn=0x7f090083;
        public static int pop_menu_recharge_btn=0x7f09007f;
        public static int probar_loading=0x7f09005d;
        public static int production=0x7f090010;
        public static int recharge_web_view=0x7f09005c;
        public static int register_btn=0x7f090072;
        public static int register_button=0x7f090071;
        public static int right=0x7f090036;
        public static int right_button=0x7f090067;
        public static int rl_accountautoview=0x7f090085;
        public static int rl_topbar=0x7f090058;
        public static int sandbox=0x7f090011;
        public static int satellite=0x7f09000c;
        public static int selectionDetails=0x7f090015;
        public static int slide=0x7f090029;
        public static int small=0x7f09002b;
        public static int spinner_topup_param_usertype=0x7f090056;
        public static int standard=0x7f090002;
        public static int strict_sandbox=0x7f090012;
        public static int terrain=0x7f09000d;
        public static int test=0x7f090013;
        public static int text=0x7f090044;
        public static int title=0x7f090060;
        public static int title_back_btn=0x7f09005e;
        public static int title_tv=0x7f09005f;
        public static int top=0x7f090033;
        public static int tv_account_name=0x7f09007d;
        public static int tv_dialog_bind_confirm=0x7f090088;
        public static int tv_dialog_bind_prompt=0x7f090087;
        public static int tv_lang_cn=0x7f090095;
        public static int tv_lang_en=0x7f090097;
        public static int tv_lang_fr=0x7f090098;
        public static int tv_lang_th=0x7f090099;
        public static int tv_lang_tw=0x7f090096;
        public static int tv_other_account=0x7f090069;
        public static int tv_topbar_title=0x7f09005b;
        public static int unknown=0x7f09002e;
        public static int viewstub_login_exist=0x7f09004f;
        public static int viewstub_login_exist1=0x7f090051;
        public static int viewstub_login_noexist=0x7f09004e;
        public static int viewstub_login_noexist1=0x7f090050;
        public static int wide=0x7f090003;
        public static int wrap_content=0x7f090017;
    }
    public static final class integer {
        public static int google_play_services_version=0x7f0b0000;
    }
    public static final class layout {
        public static int activity_main=0x7f030000;
        public static int com_facebook_activity_layout=0x7f030001;
        public static int com_facebook_login_fragment=0x7f030002;
        public static int com_facebook_tooltip_bubble=0x7f030003;
        public static int com_weldavel_activity_fblogin=0x7f030004;
        public static int com_weldavel_activity_login=0x7f030005;
        public static int com_weldavel_activity_login_no_ngames_login=0x7f030006;
        public static int com_weldavel_activity_topup_param=0x7f030007;
        public static int com_weldavel_dialog_recharge=0x7f030008;
        public static int com_weldavel_include_layout_title=0x7f030009;
        public static int com_weldavel_layout_account_binding=0x7f03000a;
        public static int com_weldavel_layout_login_exist=0x7f03000b;
        public static int com_weldavel_layout_login_exist1=0x7f03000c;
        public static int com_weldavel_layout_login_noexist=0x7f03000d;
        public static int com_weldavel_layout_login_noexist1=0x7f03000e;
        public static int com_weldavel_layout_register_account=0x7f03000f;
        public static int com_weldavel_layout_select_bind=0x7f030010;
        public static int com_weldavel_list_account_item=0x7f030011;
        public static int com_weldavel_pop_menu_item=0x7f030012;
        public static int com_weldavel_view_account_popup=0x7f030013;
        public static int com_weldavel_view_accountautoview=0x7f030014;
        public static int com_weldavel_view_dialog_bind=0x7f030015;
        public static int com_weldavel_view_pop_menu=0x7f030016;
        public static int messenger_button_send_blue_large=0x7f030017;
        public static int messenger_button_send_blue_round=0x7f030018;
        public static int messenger_button_send_blue_small=0x7f030019;
        public static int messenger_button_send_white_large=0x7f03001a;
        public static int messenger_button_send_white_round=0x7f03001b;
        public static int messenger_button_send_white_small=0x7f03001c;
        public static int place_autocomplete_fragment=0x7f03001d;
        public static int place_autocomplete_item_powered_by_google=0x7f03001e;
        public static int place_autocomplete_item_prediction=0x7f03001f;
        public static int place_autocomplete_progress=0x7f030020;
        public static int view_dialog_lang=0x7f030021;
    }
    public static final class menu {
        public static int main=0x7f0c0000;
    }
    public static final class raw {
        public static int gtm_analytics=0x7f050000;
    }
    public static final class string {
        public static int accept=0x7f070002;
        public static int auth_google_play_services_client_facebook_display_name=0x7f070007;
        public static int auth_google_play_services_client_google_display_name=0x7f070006;
        public static int cast_notification_connected_message=0x7f070025;
        public static int cast_notification_connecting_message=0x7f070024;
        public static int cast_notification_disconnect=0x7f070026;
        public static int com_facebook_image_download_unknown_error=0x7f070073;
        public static int com_facebook_internet_permission_error_message=0x7f070071;
        public static int com_facebook_internet_permission_error_title=0x7f070070;
        public static int com_facebook_like_button_liked=0x7f070067;
        public static int com_facebook_like_button_not_liked=0x7f070066;
        public static int com_facebook_loading=0x7f07006f;
        public static int com_facebook_loginview_cancel_action=0x7f07006e;
        public static int com_facebook_loginview_log_in_button=0x7f070069;
        public static int com_facebook_loginview_log_in_button_long=0x7f07006a;
        public static int com_facebook_loginview_log_out_action=0x7f07006d;
        public static int com_facebook_loginview_log_out_button=0x7f070068;
        public static int com_facebook_loginview_logged_in_as=0x7f07006b;
        public static int com_facebook_loginview_logged_in_using_facebook=0x7f07006c;
        public static int com_facebook_send_button_text=0x7f070075;
        public static int com_facebook_share_button_text=0x7f070074;
        public static int com_facebook_tooltip_default=0x7f070072;
        public static int com_weldavel_account_bound=0x7f07002c;
        public static int com_weldavel_account_ok=0x7f070045;
        public static int com_weldavel_back=0x7f07005d;
        public static int com_weldavel_bind_fault=0x7f070058;
        public static int com_weldavel_bind_register=0x7f07003d;
        public static int com_weldavel_bind_success=0x7f070057;
        public static int com_weldavel_cancel=0x7f070079;
        public static int com_weldavel_check_guest_is_bind=0x7f070051;
        public static int com_weldavel_check_guest_is_bind_getinfo=0x7f070052;
        public static int com_weldavel_close=0x7f07005e;
        public static int com_weldavel_confirm=0x7f070050;
        public static int com_weldavel_confirm_bind=0x7f07003a;
        public static int com_weldavel_confirm_register=0x7f070038;
        public static int com_weldavel_exist_facebook_account_login=0x7f070048;
        public static int com_weldavel_exist_ngames_account_login=0x7f070049;
        public static int com_weldavel_facebook_account_bound=0x7f07002f;
        public static int com_weldavel_facebook_share_ing=0x7f070065;
        public static int com_weldavel_forgot_password=0x7f070076;
        public static int com_weldavel_guest=0x7f07005c;
        public static int com_weldavel_guest_is_bind=0x7f070055;
        public static int com_weldavel_hide=0x7f070078;
        public static int com_weldavel_hide_pop=0x7f070077;
        public static int com_weldavel_hint=0x7f07004f;
        public static int com_weldavel_hint_input_account=0x7f070031;
        public static int com_weldavel_hint_input_confirm_password=0x7f070046;
        public static int com_weldavel_hint_input_confirm_password_fault=0x7f070047;
        public static int com_weldavel_hint_input_email=0x7f070034;
        public static int com_weldavel_hint_input_password=0x7f070032;
        public static int com_weldavel_hint_input_password_again=0x7f070033;
        public static int com_weldavel_info_obtain=0x7f070054;
        public static int com_weldavel_login=0x7f070035;
        public static int com_weldavel_login_games=0x7f07003c;
        public static int com_weldavel_login_other_account=0x7f070036;
        public static int com_weldavel_login_success=0x7f07005a;
        public static int com_weldavel_net_work_fault=0x7f07004d;
        public static int com_weldavel_ngames_account_bound=0x7f070030;
        public static int com_weldavel_ngames_account_login=0x7f07003b;
        public static int com_weldavel_noexist_facebook_account_login=0x7f07004b;
        public static int com_weldavel_noexist_guest_account_login=0x7f07004a;
        public static int com_weldavel_noexist_ngames_account_login=0x7f07004c;
        public static int com_weldavel_pop_menu_title_bahamut=0x7f070062;
        public static int com_weldavel_pop_menu_title_bbs=0x7f070061;
        public static int com_weldavel_pop_menu_title_bing=0x7f07005f;
        public static int com_weldavel_pop_menu_title_forum=0x7f070063;
        public static int com_weldavel_pop_menu_title_hide=0x7f070064;
        public static int com_weldavel_pop_menu_title_topup=0x7f070060;
        public static int com_weldavel_recharge_dialog_loading=0x7f07005b;
        public static int com_weldavel_register=0x7f070037;
        public static int com_weldavel_register_account=0x7f07003e;
        public static int com_weldavel_register_account_bound=0x7f07003f;
        public static int com_weldavel_register_account_rules=0x7f070040;
        public static int com_weldavel_register_bind_success=0x7f070056;
        public static int com_weldavel_register_bound=0x7f07002d;
        public static int com_weldavel_register_fault_account=0x7f070041;
        public static int com_weldavel_register_fault_account_first=0x7f070042;
        public static int com_weldavel_register_fault_password_length=0x7f070044;
        public static int com_weldavel_register_password_rules=0x7f070043;
        public static int com_weldavel_register_succeed=0x7f070039;
        public static int com_weldavel_use_already_have=0x7f07002e;
        public static int com_weldavel_wait_guest_bind=0x7f070053;
        public static int com_weldavel_wait_login=0x7f070059;
        public static int com_weldavel_wait_register=0x7f07004e;
        public static int common_google_play_services_api_unavailable_text=0x7f07001d;
        public static int common_google_play_services_enable_button=0x7f07000f;
        public static int common_google_play_services_enable_text=0x7f07000e;
        public static int common_google_play_services_enable_title=0x7f07000d;
        public static int common_google_play_services_install_button=0x7f07000c;
        public static int common_google_play_services_install_text_phone=0x7f07000a;
        public static int common_google_play_services_install_text_tablet=0x7f07000b;
        public static int common_google_play_services_install_title=0x7f070009;
        public static int common_google_play_services_invalid_account_text=0x7f070018;
        public static int common_google_play_services_invalid_account_title=0x7f070017;
        public static int common_google_play_services_network_error_text=0x7f070016;
        public static int common_google_play_services_network_error_title=0x7f070015;
        public static int common_google_play_services_notification_ticker=0x7f070008;
        public static int common_google_play_services_restricted_profile_text=0x7f070021;
        public static int common_google_play_services_restricted_profile_title=0x7f070020;
        public static int common_google_play_services_sign_in_failed_text=0x7f07001f;
        public static int common_google_play_services_sign_in_failed_title=0x7f07001e;
        public static int common_google_play_services_unknown_issue=0x7f070027;
        public static int common_google_play_services_unsupported_text=0x7f07001a;
        public static int common_google_play_services_unsupported_title=0x7f070019;
        public static int common_google_play_services_update_button=0x7f07001b;
        public static int common_google_play_services_update_text=0x7f070011;
        public static int common_google_play_services_update_title=0x7f070010;
        public static int common_google_play_services_updating_text=0x7f070014;
        public static int common_google_play_services_updating_title=0x7f070013;
        public static int common_google_play_services_wear_update_text=0x7f070012;
        public static int common_open_on_phone=0x7f07001c;
        public static int common_signin_button_text=0x7f070022;
        public static int common_signin_button_text_long=0x7f070023;
        public static int create_calendar_message=0x7f070005;
        public static int create_calendar_title=0x7f070004;
        public static int decline=0x7f070003;
        public static int messenger_send_button_text=0x7f07002b;
        public static int place_autocomplete_clear_button=0x7f070029;
        public static int place_autocomplete_search_hint=0x7f070028;
        public static int store_picture_message=0x7f070001;
        public static int store_picture_title=0x7f070000;
        public static int wallet_buy_button_place_holder=0x7f07002a;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f060015;
        public static int AppTheme=0x7f060016;
        public static int MessengerButton=0x7f060007;
        public static int MessengerButtonText=0x7f06000e;
        public static int MessengerButtonText_Blue=0x7f06000f;
        public static int MessengerButtonText_Blue_Large=0x7f060010;
        public static int MessengerButtonText_Blue_Small=0x7f060011;
        public static int MessengerButtonText_White=0x7f060012;
        public static int MessengerButtonText_White_Large=0x7f060013;
        public static int MessengerButtonText_White_Small=0x7f060014;
        public static int MessengerButton_Blue=0x7f060008;
        public static int MessengerButton_Blue_Large=0x7f060009;
        public static int MessengerButton_Blue_Small=0x7f06000a;
        public static int MessengerButton_White=0x7f06000b;
        public static int MessengerButton_White_Large=0x7f06000c;
        public static int MessengerButton_White_Small=0x7f06000d;
        public static int Theme_AppInvite_Preview=0x7f060002;
        public static int Theme_AppInvite_Preview_Base=0x7f060001;
        public static int Theme_IAPTheme=0x7f060000;
        public static int WalletFragmentDefaultButtonTextAppearance=0x7f060005;
        public static int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f060004;
        public static int WalletFragmentDefaultDetailsTextAppearance=0x7f060003;
        public static int WalletFragmentDefaultStyle=0x7f060006;
        public static int com_facebook_button=0x7f060020;
        public static int com_facebook_button_like=0x7f060021;
        public static int com_facebook_button_send=0x7f060024;
        public static int com_facebook_button_share=0x7f060025;
        public static int com_facebook_loginview_default_style=0x7f060022;
        public static int com_facebook_loginview_silver_style=0x7f060023;
        public static int com_weldavel_MorePopupAnimation=0x7f060018;
        public static int com_weldavel_account_item_style=0x7f060019;
        public static int com_weldavel_btn_topbar_orange_style=0x7f06001e;
        public static int com_weldavel_edittext_style=0x7f06001a;
        public static int com_weldavel_edittext_style1=0x7f06001b;
        public static int com_weldavel_hint_textview_style=0x7f06001c;
        public static int com_weldavel_pop_menu_button=0x7f060026;
        public static int com_weldavel_style_recharge_dialog=0x7f06001d;
        public static int ngames_dialog=0x7f060017;
        public static int tooltip_bubble_text=0x7f06001f;
    }
    public static final class styleable {
        public static final int[] AdsAttrs=new int[]{
                0x7f010000,
                0x7f010001,
                0x7f010002
        };
        public static int AdsAttrs_adSize=0;
        public static int AdsAttrs_adSizes=1;
        public static int AdsAttrs_adUnitId=2;
        public static final int[] CustomWalletTheme=new int[]{
                0x7f010029
        };
        public static int CustomWalletTheme_windowTransitionStyle=0;
        public static final int[] LoadingImageView=new int[]{
                0x7f010006,
                0x7f010007,
                0x7f010008
        };
        public static int LoadingImageView_circleCrop=2;
        public static int LoadingImageView_imageAspectRatio=1;
        public static int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] MapAttrs=new int[]{
                0x7f010009,
                0x7f01000a,
                0x7f01000b,
                0x7f01000c,
                0x7f01000d,
                0x7f01000e,
                0x7f01000f,
                0x7f010010,
                0x7f010011,
                0x7f010012,
                0x7f010013,
                0x7f010014,
                0x7f010015,
                0x7f010016,
                0x7f010017,
                0x7f010018,
                0x7f010019
        };
        public static int MapAttrs_ambientEnabled=16;
        public static int MapAttrs_cameraBearing=1;
        public static int MapAttrs_cameraTargetLat=2;
        public static int MapAttrs_cameraTargetLng=3;
        public static int MapAttrs_cameraTilt=4;
        public static int MapAttrs_cameraZoom=5;
        public static int MapAttrs_liteMode=6;
        public static int MapAttrs_mapType=0;
        public static int MapAttrs_uiCompass=7;
        public static int MapAttrs_uiMapToolbar=15;
        public static int MapAttrs_uiRotateGestures=8;
        public static int MapAttrs_uiScrollGestures=9;
        public static int MapAttrs_uiTiltGestures=10;
        public static int MapAttrs_uiZoomControls=11;
        public static int MapAttrs_uiZoomGestures=12;
        public static int MapAttrs_useViewLifecycle=13;
        public static int MapAttrs_zOrderOnTop=14;
        public static final int[] SignInButton=new int[]{
                0x7f010003,
                0x7f010004,
                0x7f010005
        };
        public static int SignInButton_buttonSize=0;
        public static int SignInButton_colorScheme=1;
        public static int SignInButton_scopeUris=2;
        public static final int[] WalletFragmentOptions=new int[]{
                0x7f01001a,
                0x7f01001b,
                0x7f01001c,
                0x7f01001d
        };
        public static int WalletFragmentOptions_appTheme=0;
        public static int WalletFragmentOptions_environment=1;
        public static int WalletFragmentOptions_fragmentMode=3;
        public static int WalletFragmentOptions_fragmentStyle=2;
        public static final int[] WalletFragmentStyle=new int[]{
                0x7f01001e,
                0x7f01001f,
                0x7f010020,
                0x7f010021,
                0x7f010022,
                0x7f010023,
                0x7f010024,
                0x7f010025,
                0x7f010026,
                0x7f010027,
                0x7f010028
        };
        public static int WalletFragmentStyle_buyButtonAppearance=3;
        public static int WalletFragmentStyle_buyButtonHeight=0;
        public static int WalletFragmentStyle_buyButtonText=2;
        public static int WalletFragmentStyle_buyButtonWidth=1;
        public static int WalletFragmentStyle_maskedWalletDetailsBackground=6;
        public static int WalletFragmentStyle_maskedWalletDetailsButtonBackground=8;
        public static int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance=7;
        public static int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance=5;
        public static int WalletFragmentStyle_maskedWalletDetailsLogoImageType=10;
        public static int WalletFragmentStyle_maskedWalletDetailsLogoTextColor=9;
        public static int WalletFragmentStyle_maskedWalletDetailsTextAppearance=4;
        public static final int[] com_facebook_like_view=new int[]{
                0x7f01002f,
                0x7f010030,
                0x7f010031,
                0x7f010032,
                0x7f010033,
                0x7f010034
        };
        public static int com_facebook_like_view_auxiliary_view_position=4;
        public static int com_facebook_like_view_foreground_color=0;
        public static int com_facebook_like_view_horizontal_alignment=5;
        public static int com_facebook_like_view_object_id=1;
        public static int com_facebook_like_view_object_type=2;
        public static int com_facebook_like_view_style=3;
        public static final int[] com_facebook_login_view=new int[]{
                0x7f01002a,
                0x7f01002b,
                0x7f01002c
        };
        public static int com_facebook_login_view_confirm_logout=0;
        public static int com_facebook_login_view_login_text=1;
        public static int com_facebook_login_view_logout_text=2;
        public static final int[] com_facebook_profile_picture_view=new int[]{
                0x7f01002d,
                0x7f01002e
        };
        public static int com_facebook_profile_picture_view_is_cropped=1;
        public static int com_facebook_profile_picture_view_preset_size=0;
    }
}
