package com.brivitra.patientengagement.careteam;

public final class R {

    /**
     * Holds the int IDs that Android Resources calls such as getString take to find this module's
     * strings. Each value must match the ID of the same name in the app's packaged resource table. A
     * mismatched value returns some other string, or makes Resources throw Resources.NotFoundException
     * when no entry has that ID.
     */
    public static final class string {
        /**
         * Fields are sorted by name, and their values rise in the same order, from 2131820566 here to
         * 2131823333 at the end. A new or renamed entry therefore moves the numbers of the entries
         * after it.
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
         * The values are not contiguous. 2131820592 is followed by 2131820594, so 2131820593 is
         * skipped. Skipped values belong to strings that this class does not list. Never treat an ID
         * as "previous ID plus one".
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
        /**
         * The jump from 2131820615 to 2131820664 passes over 48 IDs that are not listed here. Code
         * must not rely on the index of an entry within this class.
         */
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
         * The wp_care_team_ entries start 654 above the first ID (2131821220 - 2131820566). Entries
         * under the same prefix are not all adjacent either: this block ends at 2131821298, and the
         * next wp_community_ entry is 2131821301.
         */
        public static final int wp_care_team_activity_title = 2131821220;
        public static final int wp_care_team_api_error_no_access = 2131821221;
        public static final int wp_care_team_api_error_no_data = 2131821222;
        public static final int wp_care_team_api_error_unknown = 2131821223;
        public static final int wp_care_team_back_button_title = 2131821224;
        public static final int wp_care_team_bio_about_me_label = 2131821225;
        public static final int wp_care_team_bio_featured_label = 2131821226;
        public static final int wp_care_team_bio_last_in_room_date = 2131821227;
        /**
         * Each _proxy name has its own separate ID, next to the ID of its base name. Switching between
         * a base string and its _proxy string means passing a different constant. No offset can be
         * added to get from one to the other.
         */
        public static final int wp_care_team_bio_last_in_room_date_proxy = 2131821228;
        public static final int wp_care_team_bio_last_in_room_today = 2131821229;
        public static final int wp_care_team_bio_last_in_room_today_proxy = 2131821230;
        public static final int wp_care_team_bio_last_in_room_yesterday = 2131821231;
        public static final int wp_care_team_bio_last_in_room_yesterday_proxy = 2131821232;
        public static final int wp_care_team_bio_member_past = 2131821233;
        public static final int wp_care_team_bio_member_past_proxy = 2131821234;
        public static final int wp_care_team_bio_member_since = 2131821235;
        public static final int wp_care_team_bio_member_since_proxy = 2131821236;
        public static final int wp_care_team_bio_member_today = 2131821237;
        public static final int wp_care_team_bio_member_today_proxy = 2131821238;
        public static final int wp_care_team_bio_no_bio_text = 2131821239;
        public static final int wp_care_team_bio_role_description_label = 2131821240;
        public static final int wp_care_team_bio_role_description_label_proxy = 2131821241;
        public static final int wp_care_team_checkbox_checked_accessibility = 2131821242;
        public static final int wp_care_team_checkbox_not_checked_accessibility = 2131821243;
        public static final int wp_care_team_close_accessibility = 2131821244;
        public static final int wp_care_team_close_button_title = 2131821245;
        public static final int wp_care_team_error_update_provider_status = 2131821246;
        public static final int wp_care_team_item_about_me_label = 2131821247;
        public static final int wp_care_team_item_see_more_label = 2131821248;
        public static final int wp_care_team_list_no_members = 2131821249;
        public static final int wp_care_team_list_providers_added_via_rtls_header = 2131821250;
        public static final int wp_care_team_list_providers_added_via_rtls_header_proxy = 2131821251;
        public static final int wp_care_team_list_providers_currently_in_room_header = 2131821252;
        public static final int wp_care_team_list_providers_currently_in_room_header_proxy = 2131821253;
        public static final int wp_care_team_list_providers_standard_care_team_header = 2131821254;
        public static final int wp_care_team_list_providers_standard_care_team_header_proxy = 2131821255;
        public static final int wp_care_team_member_external_accessibility = 2131821256;
        public static final int wp_care_team_member_featured_accessibility = 2131821257;
        public static final int wp_care_team_member_inactive_accessibility = 2131821258;
        public static final int wp_care_team_member_show_bio_accessibility = 2131821259;
        public static final int wp_care_team_popup_cant_hide_provider = 2131821260;
        public static final int wp_care_team_popup_cant_hide_provider_with_org_name = 2131821261;
        public static final int wp_care_team_popup_cant_unhide_provider = 2131821262;
        public static final int wp_care_team_popup_cant_unhide_provider_with_org_name = 2131821263;
        public static final int wp_care_team_popup_hide_provider = 2131821264;
        public static final int wp_care_team_popup_org_not_support_hide_provider = 2131821265;
        public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name = 2131821266;
        public static final int wp_care_team_popup_request_appointment = 2131821267;
        public static final int wp_care_team_popup_schedule_appointment = 2131821268;
        public static final int wp_care_team_popup_send_message = 2131821269;
        public static final int wp_care_team_popup_unhide_provider = 2131821270;
        public static final int wp_care_team_provider_hidden_accessibility = 2131821271;
        public static final int wp_care_team_roles_admitting = 2131821272;
        public static final int wp_care_team_roles_attending = 2131821273;
        public static final int wp_care_team_roles_default = 2131821274;
        public static final int wp_care_team_roles_pcp = 2131821275;
        public static final int wp_care_team_sorting_button_accessibility = 2131821276;
        public static final int wp_care_team_sorting_filter_hidden_label = 2131821277;
        public static final int wp_care_team_sorting_filter_inactive_label = 2131821278;
        public static final int wp_care_team_sorting_most_recently_visited_option = 2131821279;
        public static final int wp_care_team_sorting_name_option = 2131821280;
        public static final int wp_care_team_sorting_recency_option = 2131821281;
        public static final int wp_care_team_sorting_relevance_option = 2131821282;
        public static final int wp_care_team_sorting_role_option = 2131821283;
        public static final int wp_care_team_sorting_sort_by_accessibility_hint = 2131821284;
        public static final int wp_care_team_sorting_sort_by_label = 2131821285;
        public static final int wp_care_team_sorting_specialty_option = 2131821286;
        public static final int wp_care_team_success_update_provider_status = 2131821287;
        public static final int wp_care_team_toggle_off_accessibility = 2131821288;
        public static final int wp_care_team_toggle_on_accessibility = 2131821289;
        public static final int wp_care_team_tutorial_controls = 2131821290;
        public static final int wp_care_team_tutorial_details = 2131821291;
        public static final int wp_care_team_tutorial_details_proxy = 2131821292;
        public static final int wp_care_team_tutorial_overview = 2131821293;
        public static final int wp_care_team_tutorial_overview_proxy = 2131821294;
        public static final int wp_care_team_widget_manage_all_label = 2131821295;
        public static final int wp_care_team_widget_see_all_label = 2131821296;
        public static final int wp_careteam_retrieval_error_banner_text = 2131821297;
        public static final int wp_careteam_retrieval_error_popup_title = 2131821298;
        /**
         * The wp_community_, wp_core_ and wp_generic_ names share this class with the care-team names.
         * Removing one because it looks unrelated to the care team breaks any code here that reads it
         * through this class.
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
        /**
         * IDs jump here from 2131821429 to 2131821861. Gaps of this size are normal in this table and
         * do not mean an entry is missing.
         */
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
        public static final int wp_test_string_with_params = 2131822836;
        public static final int wp_today = 2131822889;
        public static final int wp_tomorrow = 2131823124;
        public static final int wp_treatment_team_activity_title = 2131823150;
        public static final int wp_webview_not_supported = 2131823333;

        /**
         * The constructor is private and the class is final, so R.string can never be instantiated or
         * subclassed. It is only a namespace for the constants above.
         */
        private string() {
        }
    }
}
