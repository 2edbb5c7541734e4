package com.brivitra.patientengagement.homepage;

public final class R {

    /**
     * Holds the Android string resource ids this package uses, one int per named string. These are
     * passed to calls such as Context.getString or Resources.getString, which return the text for the
     * current configuration and locale. The number itself carries no text. Fields are listed in name
     * order, each has a distinct value, and the values rise along that order. The class is final and
     * all members are static, so it only groups these ids under one name.
     */
    public static final class string {
        /**
         * Each field is a static final int set from a literal, so it is a compile-time constant. Java
         * copies the number into every class that reads it rather than reading the field at run time.
         * If a value here changes, each class that uses it must be recompiled as well. Otherwise it
         * keeps passing the old number, and a lookup such as Context.getString returns whatever string
         * now has that id, or throws Resources.NotFoundException if none does. Being constants, these
         * fields can also appear as case labels in a switch.
         */
        public static final int abc_action_bar_home_description = 2131820566;
        public static final int abc_action_bar_up_description = 2131820567;
        public static final int abc_action_menu_overflow_description = 2131820568;
        public static final int abc_action_mode_done = 2131820569;
        public static final int abc_activity_chooser_view_see_all = 2131820570;
        public static final int abc_activitychooserview_choose_application = 2131820571;
        public static final int abc_capital_off = 2131820572;
        public static final int abc_capital_on = 2131820573;
        public static final int abc_menu_alt_shortcut_label = 2131820574;
        public static final int abc_menu_ctrl_shortcut_label = 2131820575;
        public static final int abc_menu_delete_shortcut_label = 2131820576;
        public static final int abc_menu_enter_shortcut_label = 2131820577;
        public static final int abc_menu_function_shortcut_label = 2131820578;
        public static final int abc_menu_meta_shortcut_label = 2131820579;
        public static final int abc_menu_shift_shortcut_label = 2131820580;
        public static final int abc_menu_space_shortcut_label = 2131820581;
        public static final int abc_menu_sym_shortcut_label = 2131820582;
        public static final int abc_prepend_shortcut_label = 2131820583;
        public static final int abc_search_hint = 2131820584;
        public static final int abc_searchview_description_clear = 2131820585;
        public static final int abc_searchview_description_query = 2131820586;
        public static final int abc_searchview_description_search = 2131820587;
        public static final int abc_searchview_description_submit = 2131820588;
        public static final int abc_searchview_description_voice = 2131820589;
        public static final int abc_shareactionprovider_share_with = 2131820590;
        public static final int abc_shareactionprovider_share_with_application = 2131820591;
        public static final int abc_toolbar_collapse_description = 2131820592;
        /**
         * This is the first gap in the sequence. It goes from 2131820592 straight to 2131820594, so
         * 2131820593 belongs to no field in this class. Looping over a numeric range of ids would hit
         * numbers that have no string here.
         */
        public static final int appbar_scrolling_view_behavior = 2131820594;
        public static final int bottom_sheet_behavior = 2131820595;
        public static final int character_counter_content_description = 2131820596;
        public static final int character_counter_pattern = 2131820597;
        public static final int common_google_play_services_enable_button = 2131820598;
        public static final int common_google_play_services_enable_text = 2131820599;
        public static final int common_google_play_services_enable_title = 2131820600;
        public static final int common_google_play_services_install_button = 2131820601;
        public static final int common_google_play_services_install_text = 2131820602;
        public static final int common_google_play_services_install_title = 2131820603;
        public static final int common_google_play_services_notification_channel_name = 2131820604;
        public static final int common_google_play_services_notification_ticker = 2131820605;
        public static final int common_google_play_services_unknown_issue = 2131820606;
        public static final int common_google_play_services_unsupported_text = 2131820607;
        public static final int common_google_play_services_update_button = 2131820608;
        public static final int common_google_play_services_update_text = 2131820609;
        public static final int common_google_play_services_update_title = 2131820610;
        public static final int common_google_play_services_updating_text = 2131820611;
        public static final int common_google_play_services_wear_update_text = 2131820612;
        public static final int common_open_on_phone = 2131820613;
        public static final int common_signin_button_text = 2131820614;
        public static final int common_signin_button_text_long = 2131820615;
        public static final int expand_button_title = 2131820664;
        public static final int fab_transformation_scrim_behavior = 2131820665;
        public static final int fab_transformation_sheet_behavior = 2131820666;
        public static final int fcm_fallback_notification_channel_label = 2131820667;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820674;
        public static final int mtrl_chip_close_icon_content_description = 2131820675;
        public static final int password_toggle_content_description = 2131820676;
        public static final int path_password_eye = 2131820677;
        public static final int path_password_eye_mask_strike_through = 2131820678;
        public static final int path_password_eye_mask_visible = 2131820679;
        public static final int path_password_strike_through = 2131820680;
        public static final int search_menu_title = 2131820682;
        public static final int status_bar_notification_info_overflow = 2131820683;
        public static final int summary_collapsed_preference_list = 2131820684;
        public static final int v7_preference_off = 2131820685;
        public static final int v7_preference_on = 2131820686;
        /**
         * The numbering jumps here from 2131820686 on the previous field to 2131821301, a gap of 615
         * unused values. The wp_ entries after it also skip numbers, for example 2131822889 for
         * wp_today and then 2131823124 for wp_tomorrow. Code must refer to each string by its field
         * and never reach a neighbouring string by adding or subtracting an offset.
         */
        public static final int wp_community_data_has_error = 2131821301;
        public static final int wp_community_data_is_updating = 2131821302;
        public static final int wp_community_dismiss_error = 2131821305;
        public static final int wp_community_generic_connection_error = 2131821306;
        public static final int wp_community_inactive_account_error = 2131821312;
        public static final int wp_community_organization_dxr_warning = 2131821322;
        public static final int wp_community_organization_last_refresh_date = 2131821323;
        public static final int wp_community_organization_out_of_date_missing = 2131821324;
        public static final int wp_community_organization_out_of_date_warning = 2131821325;
        public static final int wp_community_organization_out_of_date_warning_testresult = 2131821326;
        public static final int wp_community_organization_up_to_date = 2131821327;
        public static final int wp_community_outside_organization_label = 2131821328;
        public static final int wp_community_tap_for_details_message = 2131821329;
        public static final int wp_core_camera_missing_permissions_message_ios = 2131821390;
        public static final int wp_core_camera_missing_permissions_title = 2131821391;
        public static final int wp_core_filechooser_attachmenterror = 2131821392;
        public static final int wp_core_filechooser_attachmenttitle = 2131821393;
        public static final int wp_core_filechooser_choosefile = 2131821394;
        public static final int wp_core_filechooser_choosephoto = 2131821395;
        public static final int wp_core_filechooser_choosevideo = 2131821396;
        public static final int wp_core_filechooser_takenewphoto = 2131821397;
        public static final int wp_core_filechooser_takenewvideo = 2131821398;
        public static final int wp_core_imagecouldnotberetrieved = 2131821399;
        public static final int wp_core_mychartweb_close = 2131821400;
        public static final int wp_core_mychartweb_download = 2131821401;
        public static final int wp_core_mychartweb_download_description = 2131821402;
        public static final int wp_core_mychartweb_download_no = 2131821403;
        public static final int wp_core_mychartweb_download_toast = 2131821404;
        public static final int wp_core_mychartweb_download_yes = 2131821405;
        public static final int wp_core_mychartweb_opennewapp = 2131821406;
        public static final int wp_core_mychartweb_opennewapp_no = 2131821407;
        public static final int wp_core_mychartweb_opennewapp_yes = 2131821408;
        public static final int wp_core_permissions_error_title = 2131821409;
        public static final int wp_core_permissions_file_select_error_message = 2131821410;
        public static final int wp_core_permissions_nevermind_button = 2131821411;
        public static final int wp_core_permissions_photo_select_error_message = 2131821412;
        public static final int wp_core_permissions_photo_take_error_message = 2131821413;
        public static final int wp_core_permissions_set_permissions_button = 2131821414;
        public static final int wp_core_permissions_video_select_error_message = 2131821415;
        public static final int wp_core_permissions_video_take_error_message = 2131821416;
        public static final int wp_core_tutorials_back = 2131821417;
        public static final int wp_core_tutorials_close = 2131821418;
        public static final int wp_core_tutorials_done_button_accessibility_hint = 2131821419;
        public static final int wp_core_tutorials_done_button_accessibility_label = 2131821420;
        public static final int wp_core_tutorials_forward = 2131821421;
        public static final int wp_core_tutorials_more_help = 2131821422;
        public static final int wp_core_tutorials_next_button_accessibility_hint = 2131821423;
        public static final int wp_core_tutorials_next_button_accessibility_label = 2131821424;
        public static final int wp_core_tutorials_previous_button_accessibility_hint = 2131821425;
        public static final int wp_core_tutorials_previous_button_accessibility_label = 2131821426;
        public static final int wp_core_tutorials_progress_accessibility_label = 2131821427;
        public static final int wp_core_validation_specialcharacters_message = 2131821428;
        public static final int wp_core_validation_specialcharacters_title = 2131821429;
        public static final int wp_feed_after_visit_summary = 2131821505;
        public static final int wp_feed_explore_more_page_count = 2131821506;
        public static final int wp_feed_organization_name_hint = 2131821507;
        public static final int wp_generic_cancel = 2131821861;
        public static final int wp_generic_error = 2131821868;
        public static final int wp_generic_go_to_settings = 2131821872;
        public static final int wp_generic_missingapplicationbrowser = 2131821886;
        public static final int wp_generic_more_info = 2131821893;
        public static final int wp_generic_networkerror = 2131821894;
        public static final int wp_generic_networkerrortitle = 2131821895;
        public static final int wp_generic_ok = 2131821898;
        public static final int wp_generic_save = 2131821901;
        public static final int wp_generic_servererror = 2131821902;
        public static final int wp_generic_show_more = 2131821906;
        public static final int wp_h2g_dismiss_content_description = 2131821992;
        public static final int wp_home_choose_someone_to_begin = 2131822039;
        public static final int wp_home_feed_button_reload = 2131822040;
        public static final int wp_home_feed_end_of_list = 2131822041;
        public static final int wp_home_feed_error_message = 2131822042;
        public static final int wp_home_feed_error_title = 2131822043;
        public static final int wp_home_feed_unspecified_error = 2131822044;
        public static final int wp_home_header_logout = 2131822045;
        public static final int wp_home_header_select_a_patient = 2131822046;
        public static final int wp_home_header_select_an_account = 2131822047;
        public static final int wp_home_header_select_from_feature_options = 2131822048;
        public static final int wp_home_header_switch_accounts = 2131822049;
        public static final int wp_home_header_switch_accounts_accessibility = 2131822050;
        public static final int wp_home_header_switch_patients = 2131822051;
        public static final int wp_home_header_switch_patients_accessibility = 2131822052;
        public static final int wp_home_information_from = 2131822053;
        public static final int wp_home_loading_text = 2131822054;
        public static final int wp_home_menu = 2131822055;
        public static final int wp_home_menu_cancel_menu = 2131822056;
        public static final int wp_home_menu_header_self = 2131822057;
        public static final int wp_home_menu_header_subject = 2131822058;
        public static final int wp_home_menu_pull_to_dismiss = 2131822059;
        public static final int wp_home_menu_search_no_results_found = 2131822060;
        public static final int wp_home_menu_search_the_menu = 2131822061;
        public static final int wp_home_onboarding_back = 2131822062;
        public static final int wp_home_onboarding_complete = 2131822063;
        public static final int wp_home_onboarding_feed_description = 2131822064;
        public static final int wp_home_onboarding_feed_mixed_description = 2131822065;
        public static final int wp_home_onboarding_feed_title = 2131822066;
        public static final int wp_home_onboarding_menu_description = 2131822067;
        public static final int wp_home_onboarding_menu_title = 2131822068;
        public static final int wp_home_onboarding_next = 2131822069;
        public static final int wp_home_onboarding_proxies_description = 2131822070;
        public static final int wp_home_onboarding_proxies_title = 2131822071;
        public static final int wp_home_onboarding_skip = 2131822072;
        public static final int wp_home_onboarding_welcome_description = 2131822073;
        public static final int wp_home_onboarding_welcome_title = 2131822074;
        public static final int wp_home_remember_my_choice = 2131822075;
        public static final int wp_home_remember_my_choice_description = 2131822076;
        public static final int wp_home_select_patient_subheader = 2131822077;
        public static final int wp_home_zero_state_message = 2131822078;
        public static final int wp_home_zero_state_title = 2131822079;
        public static final int wp_homepage_accessibility_additional_account_options = 2131822080;
        public static final int wp_homepage_accessibility_clear_search = 2131822081;
        public static final int wp_homepage_accessibility_closed_menu = 2131822082;
        public static final int wp_homepage_accessibility_feed_header_text_empty = 2131822083;
        public static final int wp_homepage_accessibility_feed_header_text_empty_self = 2131822084;
        public static final int wp_homepage_accessibility_feed_overview_proxy_selected = 2131822085;
        public static final int wp_homepage_accessibility_feed_overview_subject_selected = 2131822086;
        public static final int wp_homepage_accessibility_feed_overview_user_selected = 2131822087;
        public static final int wp_homepage_accessibility_menu_group = 2131822088;
        public static final int wp_homepage_accessibility_menu_name = 2131822089;
        public static final int wp_homepage_accessibility_menu_opening = 2131822090;
        public static final int wp_homepage_accessibility_myc3_progress_arc = 2131822091;
        public static final int wp_homepage_accessibility_onboarding_announcement = 2131822092;
        public static final int wp_homepage_accessibility_onboarding_page_control = 2131822093;
        public static final int wp_homepage_accessibility_onboarding_skip = 2131822094;
        public static final int wp_homepage_accessibility_proxy_selection_currently_selected_self = 2131822095;
        public static final int wp_homepage_accessibility_proxy_selection_currently_selected_subject = 2131822096;
        public static final int wp_homepage_accessibility_select_account_or_cancel = 2131822097;
        public static final int wp_homepage_accessibility_select_option_or_cancel = 2131822098;
        public static final int wp_homepage_accessibility_select_patient_or_cancel = 2131822099;
        public static final int wp_homepage_accessibility_view_all_menu_options = 2131822100;
        public static final int wp_homepage_accessibility_viewing_chart = 2131822101;
        public static final int wp_homepage_accessibility_viewing_chart_actionable = 2131822102;
        public static final int wp_homepage_accessibility_welcome = 2131822103;
        public static final int wp_homepage_todo_summary_complete = 2131822104;
        public static final int wp_inline_education_view_allergy = 2131822142;
        public static final int wp_inline_education_view_diagnosis = 2131822143;
        public static final int wp_inline_education_view_immunization = 2131822144;
        public static final int wp_inline_education_view_medication = 2131822145;
        public static final int wp_inline_education_view_procedure = 2131822146;
        public static final int wp_inline_education_view_test_result = 2131822147;
        public static final int wp_loadingdialog_general = 2131822165;
        public static final int wp_mychart_custom_feature_external_launch_no = 2131822419;
        public static final int wp_mychart_custom_feature_external_launch_title = 2131822420;
        public static final int wp_mychart_custom_feature_external_launch_yes = 2131822421;
        public static final int wp_mychart_feature_to_browser_message = 2131822422;
        public static final int wp_mychart_feature_to_browser_no = 2131822423;
        public static final int wp_mychart_feature_to_browser_title = 2131822424;
        public static final int wp_mychart_feature_to_browser_yes = 2131822425;
        public static final int wp_mychart_feature_to_browser_yes_always = 2131822426;
        public static final int wp_pdf_download_error = 2131822570;
        public static final int wp_pdf_download_message = 2131822571;
        public static final int wp_pdf_download_success = 2131822572;
        public static final int wp_pdf_download_title = 2131822573;
        public static final int wp_pdf_no_permission = 2131822574;
        public static final int wp_pdf_viewer_load_error = 2131822575;
        public static final int wp_pdf_viewer_page_number = 2131822576;
        public static final int wp_pdf_viewer_version_error = 2131822577;
        public static final int wp_pdf_yes_download = 2131822578;
        public static final int wp_shortcut_personalization_title_proxy = 2131822780;
        public static final int wp_shortcut_personalization_title_self = 2131822781;
        public static final int wp_switch_organizations_feature = 2131822807;
        public static final int wp_test_string_with_params = 2131822836;
        public static final int wp_today = 2131822889;
        public static final int wp_tomorrow = 2131823124;
        public static final int wp_webview_not_supported = 2131823333;

        /**
         * This is the only constructor, and it is private, so code outside this class cannot create an
         * instance. Every member is static, so an instance would hold nothing.
         */
        private string() {
        }
    }
}
