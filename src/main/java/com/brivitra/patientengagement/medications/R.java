package com.brivitra.patientengagement.medications;

public final class R {

    /**
     * Holds only int constants that name string resources; the values are resource IDs, not text. The
     * text itself is looked up at runtime through the Android resource system. Because every field is
     * a static final int with a constant initializer, Java copies the value into each class that reads
     * it. Changing a value here has no effect on a caller until that caller is compiled again.
     */
    public static final class string {

        /**
         * The hex and decimal fields below share one ID space, so each value must differ from every
         * other one in both groups. All of them start with 0x7f11. For example, 2131820566 equals
         * 0x7f110016, the same prefix as 0x7f1106ec.
         */
        public static final int wp_medications_encounterspecific_administer_warning_label = 0x7f1106ec;
        public static final int wp_medications_encounterspecific_administer_warning_label_proxy = 0x7f1106ed;
        public static final int wp_medications_encounterspecific_confidential_meds_all = 0x7f1106ee;
        public static final int wp_medications_encounterspecific_confidential_meds_dialog_header = 0x7f1106ef;
        /**
         * The step from 0x7f1106ef to 0x7f1106f1 is not a missing entry. The ID in between,
         * 0x7f1106f0, is wp_medications_encounterspecific_confidential_meds_hidden, which is written
         * in decimal further down. Sorting by value therefore mixes the two groups.
         */
        public static final int wp_medications_encounterspecific_confidential_meds_some = 0x7f1106f1;
        public static final int wp_medications_encounterspecific_linked_medication_and_label = 0x7f1106f2;
        public static final int wp_medications_encounterspecific_linked_medication_or_label = 0x7f1106f3;
        public static final int wp_medications_encounterspecific_medication_detail_label = 0x7f1106f4;
        public static final int wp_medications_encounterspecific_no_meds_label = 0x7f1106f5;
        public static final int wp_medications_encounterspecific_no_meds_label_proxy = 0x7f1106f6;
        /**
         * The prn header and the prn only header are two separate IDs, 0x7f1106f7 and 0x7f1106f8. Code
         * that picks one must pass the matching constant, because the IDs give no link between the
         * two.
         */
        public static final int wp_medications_encounterspecific_prn_header_label = 0x7f1106f7;
        public static final int wp_medications_encounterspecific_prn_only_header_label = 0x7f1106f8;

        /**
         * From here on the values are written in decimal. This does not change their meaning:
         * 2131820566 is 0x7f110016.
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
         * The values jump from 2131820592 to 2131820594, so the IDs are not contiguous. Code must not
         * reach a string by adding an offset to a neighbouring ID or by walking through a range. It
         * should refer to each string by its field.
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
         * Another jump, from 2131820615 to 2131820664. The order of the fields follows their names,
         * and the numbers only happen to rise with it.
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

        /**
         * 2131822307 is 0x7f1106e3, below the first hex entry 0x7f1106ec. The activity title therefore
         * sorts before the encounter specific group even though it is listed after it.
         */
        public static final int wp_medications_activity_title = 2131822307;

        /**
         * 2131822320 is 0x7f1106f0, which fills the gap in the hex group above. Giving this value to
         * any other field would make both names resolve to the same string.
         */
        public static final int wp_medications_encounterspecific_confidential_meds_hidden = 2131822320;

        /**
         * 2131822329 is 0x7f1106f9, the ID right after 0x7f1106f8, the prn only header.
         */
        public static final int wp_medications_filter_meds_label = 2131822329;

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
         * A string whose name says it takes parameters. Callers have to supply the format arguments it
         * expects when they read it, because nothing in this class records how many.
         */
        public static final int wp_test_string_with_params = 2131822836;

        public static final int wp_today = 2131822889;

        public static final int wp_tomorrow = 2131823124;

        public static final int wp_webview_not_supported = 2131823333;

        /**
         * The private constructor and the final class stop anyone from creating an instance or a
         * subclass. The type is only a namespace for the constants.
         */
        private string() {
        }
    }
}
