package com.brivitra.patientengagement.education;

public final class R {

    /**
     * Every field is a static final int compile-time constant, so javac copies the number into each
     * class that reads it instead of reading it from here at run time. Editing a value in this file
     * changes nothing for classes already compiled against the old value. This file and its callers
     * have to be rebuilt together, or a caller will load the wrong string or fail with
     * Resources.NotFoundException.
     */
    public static final class string {
        /**
         * In the block from here to the wp_webview entry, the IDs rise in step with the names but are
         * not consecutive. For example, abc_toolbar_collapse_description is 2131820592 and
         * appbar_scrolling_view_behavior is 2131820594. So a new ID cannot be worked out by adding one
         * to its neighbour; it has to come from the resource build.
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
        public static final int appbar_scrolling_view_behavior = 2131820594;
        public static final int bottom_sheet_behavior = 2131820595;
        public static final int character_counter_content_description = 2131820596;
        public static final int character_counter_pattern = 2131820597;
        /**
         * Alongside its own wp_ strings, the class also holds IDs for strings under other prefixes
         * (abc_, common_, mtrl_, v7_ and so on). A caller in this package can reach all of them
         * through this one class.
         */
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
         * Every value in this file is distinct. If two names shared a value, both would resolve to the
         * same text, so any new or edited entry has to keep its value unique.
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
        public static final int wp_education_no_education_available = 2131821473;
        public static final int wp_education_table_of_contents_button = 2131821475;
        public static final int wp_education_table_of_contents_title = 2131821476;
        public static final int wp_education_titles_activity_title = 2131821479;
        public static final int wp_education_web_back_button = 2131821482;
        public static final int wp_education_web_forward_button = 2131821483;
        public static final int wp_education_web_launch_external_button = 2131821484;
        public static final int wp_generic_cancel = 2131821861;
        public static final int wp_generic_error = 2131821868;
        public static final int wp_generic_go_to_settings = 2131821872;
        public static final int wp_generic_more_info = 2131821893;
        public static final int wp_generic_networkerror = 2131821894;
        public static final int wp_generic_networkerrortitle = 2131821895;
        public static final int wp_generic_ok = 2131821898;
        public static final int wp_generic_save = 2131821901;
        public static final int wp_generic_show_more = 2131821906;
        public static final int wp_h2g_dismiss_content_description = 2131821992;
        /**
         * These six entries differ only in their suffix, one per record kind. A caller that picks
         * among them gets the int ID, not the text. The text comes from passing the ID to
         * Context.getString or Resources.getString, which can throw Resources.NotFoundException if the
         * ID is not in the running app's table.
         */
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
        /**
         * Code that reads this entry gets only its ID. The number of format arguments it takes is set
         * by the resource text, not by anything in this file, so callers and the resource must agree
         * on it.
         */
        public static final int wp_test_string_with_params = 2131822836;
        public static final int wp_today = 2131822889;
        public static final int wp_tomorrow = 2131823124;
        public static final int wp_webview_not_supported = 2131823333;

        /**
         * This block breaks the alphabetical order of the fields above. Its IDs also interleave with
         * theirs: 2131821468–2131821472 sit below wp_education_no_education_available (2131821473),
         * and 2131821474–2131821487 fall among the other wp_education entries. Lookup goes by value
         * only, so where a field sits in the file has no effect. What matters is that each value
         * matches the ID in the built resource table.
         */
        public static final int wp_education_book_navigation_current_page_number_label = 2131821468;
        public static final int wp_education_book_navigation_next_page_voiceOver_text = 2131821469;
        public static final int wp_education_book_navigation_previous_page_voiceOver_text = 2131821470;
        public static final int wp_education_chapter_section_header_other_topics = 2131821471;
        public static final int wp_education_generic_close_button_voiceOver_text = 2131821472;
        public static final int wp_education_percentage_understood_voiceOver_text = 2131821474;
        public static final int wp_education_title_assigned_date_label = 2131821478;
        public static final int wp_education_titles_section_header_Complete = 2131821480;
        public static final int wp_education_titles_section_header_InProgress = 2131821481;
        public static final int wp_education_your_response_I_have_questions_voiceOver_text = 2131821485;
        public static final int wp_education_your_response_I_understand_voiceOver_text = 2131821486;
        public static final int wp_education_your_response_no_response_voiceOver_text = 2131821487;
        public static final int wp_generic_missingapplicationbrowser = 2131821886;
        public static final int wp_generic_servererror = 2131821902;

        /**
         * The private constructor stops anyone creating an instance. The class exists only to hold the
         * static ID fields.
         */
        private string() {
        }
    }
}
