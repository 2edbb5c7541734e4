package com.brivitra.patientengagement.happeningsoon;

public final class R {

    /**
     * Holds the integer resource ids for the string resources this package looks up. The class has no
     * behaviour. Each value is passed to Android's Resources or Context string lookups, which return
     * the text or throw Resources.NotFoundException. Every value has the form 0xPPTTEEEE: 0x7f is the
     * application package, 0x11 is the string type, and the low four hex digits are the entry index.
     * For example, 0x7f1105b0 is entry 0x05b0 of that type. A value that does not match the built
     * resource table returns some other string or throws, so values must not be edited by hand.
     */
    public static final class string {
        /**
         * Fields with an initializer, like this one, are compile-time constants. javac copies their
         * value into every class that reads them. Changing a value here has no effect on callers that
         * are already compiled until those callers are rebuilt.
         */
        public static final int abc_action_bar_home_description = 0x7f110016;
        public static final int abc_action_bar_up_description = 0x7f110017;
        public static final int abc_action_menu_overflow_description = 0x7f110018;
        public static final int abc_action_mode_done = 0x7f110019;
        public static final int abc_activity_chooser_view_see_all = 0x7f11001a;
        public static final int abc_activitychooserview_choose_application = 0x7f11001b;
        public static final int abc_capital_off = 0x7f11001c;
        public static final int abc_capital_on = 0x7f11001d;
        public static final int abc_menu_alt_shortcut_label = 0x7f11001e;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f11001f;
        public static final int abc_menu_delete_shortcut_label = 0x7f110020;
        public static final int abc_menu_enter_shortcut_label = 0x7f110021;
        public static final int abc_menu_function_shortcut_label = 0x7f110022;
        public static final int abc_menu_meta_shortcut_label = 0x7f110023;
        public static final int abc_menu_shift_shortcut_label = 0x7f110024;
        public static final int abc_menu_space_shortcut_label = 0x7f110025;
        public static final int abc_menu_sym_shortcut_label = 0x7f110026;
        public static final int abc_prepend_shortcut_label = 0x7f110027;
        public static final int abc_search_hint = 0x7f110028;
        public static final int abc_searchview_description_clear = 0x7f110029;
        public static final int abc_searchview_description_query = 0x7f11002a;
        public static final int abc_searchview_description_search = 0x7f11002b;
        public static final int abc_searchview_description_submit = 0x7f11002c;
        public static final int abc_searchview_description_voice = 0x7f11002d;
        public static final int abc_shareactionprovider_share_with = 0x7f11002e;
        public static final int abc_shareactionprovider_share_with_application = 0x7f11002f;
        public static final int abc_toolbar_collapse_description = 0x7f110030;
        /**
         * Ids need not be contiguous. This entry jumps from 0x7f110030 to 0x7f110032, skipping
         * 0x7f110031. A gap is normal, so never derive one id from another by adding an offset.
         */
        public static final int appbar_scrolling_view_behavior = 0x7f110032;
        public static final int bottom_sheet_behavior = 0x7f110033;
        public static final int character_counter_content_description = 0x7f110034;
        public static final int character_counter_pattern = 0x7f110035;
        public static final int common_google_play_services_enable_button = 0x7f110036;
        public static final int common_google_play_services_enable_text = 0x7f110037;
        public static final int common_google_play_services_enable_title = 0x7f110038;
        public static final int common_google_play_services_install_button = 0x7f110039;
        public static final int common_google_play_services_install_text = 0x7f11003a;
        public static final int common_google_play_services_install_title = 0x7f11003b;
        public static final int common_google_play_services_notification_channel_name = 0x7f11003c;
        public static final int common_google_play_services_notification_ticker = 0x7f11003d;
        public static final int common_google_play_services_unknown_issue = 0x7f11003e;
        public static final int common_google_play_services_unsupported_text = 0x7f11003f;
        public static final int common_google_play_services_update_button = 0x7f110040;
        public static final int common_google_play_services_update_text = 0x7f110041;
        public static final int common_google_play_services_update_title = 0x7f110042;
        public static final int common_google_play_services_updating_text = 0x7f110043;
        public static final int common_google_play_services_wear_update_text = 0x7f110044;
        public static final int common_open_on_phone = 0x7f110045;
        public static final int common_signin_button_text = 0x7f110046;
        public static final int common_signin_button_text_long = 0x7f110047;
        /**
         * Declarations are sorted by name, and their ids rise in the same order. Here 0x7f110047 is
         * followed by 0x7f110078. That ordering holds across the whole file, and it makes a misplaced
         * or mistyped value easy to spot.
         */
        public static final int expand_button_title = 0x7f110078;
        public static final int fab_transformation_scrim_behavior = 0x7f110079;
        public static final int fab_transformation_sheet_behavior = 0x7f11007a;
        public static final int fcm_fallback_notification_channel_label = 0x7f11007b;
        public static final int hide_bottom_view_on_scroll_behavior = 0x7f110082;
        public static final int mtrl_chip_close_icon_content_description = 0x7f110083;
        public static final int password_toggle_content_description = 0x7f110084;
        public static final int path_password_eye = 0x7f110085;
        public static final int path_password_eye_mask_strike_through = 0x7f110086;
        public static final int path_password_eye_mask_visible = 0x7f110087;
        public static final int path_password_strike_through = 0x7f110088;
        public static final int search_menu_title = 0x7f11008a;
        public static final int status_bar_notification_info_overflow = 0x7f11008b;
        public static final int summary_collapsed_preference_list = 0x7f11008c;
        public static final int v7_preference_off = 0x7f11008d;
        public static final int v7_preference_on = 0x7f11008e;
        /**
         * The ids now jump from 0x7f11008e to 0x7f1102f5 while staying in the same 0x7f11 string
         * range. Only the entries listed here are visible through this class.
         */
        public static final int wp_community_data_has_error = 0x7f1102f5;
        public static final int wp_community_data_is_updating = 0x7f1102f6;
        public static final int wp_community_dismiss_error = 0x7f1102f9;
        public static final int wp_community_generic_connection_error = 0x7f1102fa;
        public static final int wp_community_inactive_account_error = 0x7f110300;
        public static final int wp_community_organization_dxr_warning = 0x7f11030a;
        public static final int wp_community_organization_last_refresh_date = 0x7f11030b;
        public static final int wp_community_organization_out_of_date_missing = 0x7f11030c;
        public static final int wp_community_organization_out_of_date_warning = 0x7f11030d;
        public static final int wp_community_organization_out_of_date_warning_testresult = 0x7f11030e;
        public static final int wp_community_organization_up_to_date = 0x7f11030f;
        public static final int wp_community_outside_organization_label = 0x7f110310;
        public static final int wp_community_tap_for_details_message = 0x7f110311;
        public static final int wp_core_camera_missing_permissions_message_ios = 0x7f11034e;
        public static final int wp_core_camera_missing_permissions_title = 0x7f11034f;
        public static final int wp_core_filechooser_attachmenterror = 0x7f110350;
        public static final int wp_core_filechooser_attachmenttitle = 0x7f110351;
        public static final int wp_core_filechooser_choosefile = 0x7f110352;
        public static final int wp_core_filechooser_choosephoto = 0x7f110353;
        public static final int wp_core_filechooser_choosevideo = 0x7f110354;
        public static final int wp_core_filechooser_takenewphoto = 0x7f110355;
        public static final int wp_core_filechooser_takenewvideo = 0x7f110356;
        public static final int wp_core_imagecouldnotberetrieved = 0x7f110357;
        public static final int wp_core_mychartweb_close = 0x7f110358;
        public static final int wp_core_mychartweb_download = 0x7f110359;
        public static final int wp_core_mychartweb_download_description = 0x7f11035a;
        public static final int wp_core_mychartweb_download_no = 0x7f11035b;
        public static final int wp_core_mychartweb_download_toast = 0x7f11035c;
        public static final int wp_core_mychartweb_download_yes = 0x7f11035d;
        public static final int wp_core_mychartweb_opennewapp = 0x7f11035e;
        public static final int wp_core_mychartweb_opennewapp_no = 0x7f11035f;
        public static final int wp_core_mychartweb_opennewapp_yes = 0x7f110360;
        public static final int wp_core_permissions_error_title = 0x7f110361;
        public static final int wp_core_permissions_file_select_error_message = 0x7f110362;
        public static final int wp_core_permissions_nevermind_button = 0x7f110363;
        public static final int wp_core_permissions_photo_select_error_message = 0x7f110364;
        public static final int wp_core_permissions_photo_take_error_message = 0x7f110365;
        public static final int wp_core_permissions_set_permissions_button = 0x7f110366;
        public static final int wp_core_permissions_video_select_error_message = 0x7f110367;
        public static final int wp_core_permissions_video_take_error_message = 0x7f110368;
        public static final int wp_core_tutorials_back = 0x7f110369;
        public static final int wp_core_tutorials_close = 0x7f11036a;
        public static final int wp_core_tutorials_done_button_accessibility_hint = 0x7f11036b;
        public static final int wp_core_tutorials_done_button_accessibility_label = 0x7f11036c;
        public static final int wp_core_tutorials_forward = 0x7f11036d;
        public static final int wp_core_tutorials_more_help = 0x7f11036e;
        public static final int wp_core_tutorials_next_button_accessibility_hint = 0x7f11036f;
        public static final int wp_core_tutorials_next_button_accessibility_label = 0x7f110370;
        public static final int wp_core_tutorials_previous_button_accessibility_hint = 0x7f110371;
        public static final int wp_core_tutorials_previous_button_accessibility_label = 0x7f110372;
        public static final int wp_core_tutorials_progress_accessibility_label = 0x7f110373;
        public static final int wp_core_validation_specialcharacters_message = 0x7f110374;
        public static final int wp_core_validation_specialcharacters_title = 0x7f110375;
        public static final int wp_generic_cancel = 0x7f110525;
        public static final int wp_generic_error = 0x7f11052c;
        public static final int wp_generic_go_to_settings = 0x7f110530;
        public static final int wp_generic_missingapplicationbrowser = 0x7f11053e;
        public static final int wp_generic_more_info = 0x7f110545;
        public static final int wp_generic_networkerror = 0x7f110546;
        public static final int wp_generic_networkerrortitle = 0x7f110547;
        /**
         * This is a blank final with no initializer, and its value is set in the static block below.
         * It is therefore not a constant expression. It cannot be a switch case label or an annotation
         * value, and javac does not inline it. Readers load it at run time, after this class has been
         * initialized.
         */
        public static final int wp_generic_ok;
        public static final int wp_generic_save = 0x7f11054d;
        /**
         * This is another blank final, assigned in the static block. Its value there, 0x7f11054e, lies
         * between wp_generic_save (0x7f11054d) and wp_generic_show_more (0x7f110552), which keeps the
         * name order and the id order in step.
         */
        public static final int wp_generic_servererror;
        public static final int wp_generic_show_more = 0x7f110552;
        public static final int wp_h2g_dismiss_content_description = 0x7f1105a8;
        /**
         * From here to wp_happening_soon_timespan_exact, every entry except
         * wp_happening_soon_error_message is a blank final assigned in the static block. Code that
         * switches on these ids must use if/else comparisons rather than case labels.
         */
        public static final int wp_happening_soon_acc_medication_status;
        public static final int wp_happening_soon_appointment_details_instructions;
        public static final int wp_happening_soon_appointment_details_procedures;
        public static final int wp_happening_soon_appointment_details_providers;
        public static final int wp_happening_soon_details_view_title;
        public static final int wp_happening_soon_empty_schedule;
        /**
         * Unlike its neighbours, this entry is a compile-time constant. Its value, 0x7f1105b0, sits
         * between wp_happening_soon_empty_schedule (0x7f1105af) and
         * wp_happening_soon_medication_completed (0x7f1105b1), both assigned below. If you turn it
         * into a blank final, you must also add an assignment to the static block.
         */
        public static final int wp_happening_soon_error_message = 0x7f1105b0;
        public static final int wp_happening_soon_medication_completed;
        public static final int wp_happening_soon_medication_completed_with_day;
        public static final int wp_happening_soon_medication_not_given_with_reason;
        public static final int wp_happening_soon_medication_status_set_by;
        public static final int wp_happening_soon_medications;
        public static final int wp_happening_soon_medications_hidden_accessibility_label;
        public static final int wp_happening_soon_medications_hidden_all;
        public static final int wp_happening_soon_medications_hidden_header;
        public static final int wp_happening_soon_medications_hidden_multi;
        public static final int wp_happening_soon_medications_linked_and;
        public static final int wp_happening_soon_medications_linked_or;
        public static final int wp_happening_soon_medications_ordered_by;
        public static final int wp_happening_soon_section_name_earlier_today;
        public static final int wp_happening_soon_section_name_later_today;
        public static final int wp_happening_soon_section_name_tomorrow;
        public static final int wp_happening_soon_section_name_yesterday;
        public static final int wp_happening_soon_task_details_canceled;
        public static final int wp_happening_soon_task_details_completed;
        public static final int wp_happening_soon_task_details_documented_by;
        public static final int wp_happening_soon_task_details_frequency;
        public static final int wp_happening_soon_task_details_skipped;
        public static final int wp_happening_soon_time_afternoon;
        public static final int wp_happening_soon_time_evening;
        public static final int wp_happening_soon_time_exact;
        public static final int wp_happening_soon_time_morning;
        public static final int wp_happening_soon_time_nearby;
        public static final int wp_happening_soon_time_night;
        public static final int wp_happening_soon_time_today;
        public static final int wp_happening_soon_time_tomorrow;
        public static final int wp_happening_soon_time_yesterday;
        public static final int wp_happening_soon_timespan_exact;
        /**
         * The declarations return to initialized constants. The ids resume at 0x7f11063e, after
         * wp_happening_soon_timespan_exact at 0x7f1105cf.
         */
        public static final int wp_inline_education_view_allergy = 0x7f11063e;
        public static final int wp_inline_education_view_diagnosis = 0x7f11063f;
        public static final int wp_inline_education_view_immunization = 0x7f110640;
        public static final int wp_inline_education_view_medication = 0x7f110641;
        public static final int wp_inline_education_view_procedure = 0x7f110642;
        public static final int wp_inline_education_view_test_result = 0x7f110643;
        public static final int wp_loadingdialog_general = 0x7f110655;
        public static final int wp_mychart_custom_feature_external_launch_no = 0x7f110753;
        public static final int wp_mychart_custom_feature_external_launch_title = 0x7f110754;
        public static final int wp_mychart_custom_feature_external_launch_yes = 0x7f110755;
        public static final int wp_mychart_feature_to_browser_message = 0x7f110756;
        public static final int wp_mychart_feature_to_browser_no = 0x7f110757;
        public static final int wp_mychart_feature_to_browser_title = 0x7f110758;
        public static final int wp_mychart_feature_to_browser_yes = 0x7f110759;
        public static final int wp_mychart_feature_to_browser_yes_always = 0x7f11075a;
        public static final int wp_now_activity_button_acc_label_classic = 0x7f11076b;
        public static final int wp_now_activity_button_unread_acc_label = 0x7f11076c;
        public static final int wp_now_activity_name_care_team = 0x7f11076d;
        public static final int wp_now_activity_name_care_team_proxy = 0x7f11076e;
        public static final int wp_now_activity_name_care_team_proxy_no_name = 0x7f11076f;
        public static final int wp_now_activity_name_custom = 0x7f110770;
        public static final int wp_now_activity_name_education = 0x7f110771;
        public static final int wp_now_activity_name_medications = 0x7f110772;
        public static final int wp_now_activity_name_problems = 0x7f110773;
        public static final int wp_now_activity_name_questionnaires = 0x7f110774;
        public static final int wp_now_activity_name_results = 0x7f110775;
        public static final int wp_now_activity_name_schedule = 0x7f110776;
        public static final int wp_now_admitted = 0x7f110777;
        public static final int wp_now_back_home = 0x7f110778;
        public static final int wp_now_close = 0x7f110779;
        public static final int wp_now_context_inpatient_generic_error = 0x7f11077a;
        public static final int wp_now_encounter_short_description_inpatient = 0x7f11077b;
        public static final int wp_now_encounter_short_description_inpatient_proxy = 0x7f11077c;
        public static final int wp_now_encounter_short_description_inpatient_proxy_no_name = 0x7f11077d;
        public static final int wp_now_est_discharge = 0x7f11077e;
        public static final int wp_now_est_discharge_acc_label = 0x7f11077f;
        public static final int wp_now_home_desc = 0x7f110780;
        public static final int wp_now_home_desc_proxy = 0x7f110781;
        public static final int wp_now_home_desc_proxy_no_name = 0x7f110782;
        public static final int wp_now_inpatient_activities_header = 0x7f110783;
        public static final int wp_now_inpatient_activities_header_proxy = 0x7f110784;
        public static final int wp_now_inpatient_activities_header_proxy_no_name = 0x7f110785;
        public static final int wp_now_inpatient_other_activities_header = 0x7f110786;
        public static final int wp_now_inpatient_patient_tab_acc_label = 0x7f110787;
        public static final int wp_now_problem_button_acc_hint = 0x7f110788;
        public static final int wp_now_problem_button_acc_hint_proxy = 0x7f110789;
        public static final int wp_now_problem_button_label = 0x7f11078a;
        public static final int wp_now_problem_label_one_problem_name = 0x7f11078b;
        public static final int wp_now_problem_label_one_problem_name_proxy = 0x7f11078c;
        public static final int wp_now_problem_label_one_problem_nonprincipal_name = 0x7f11078d;
        public static final int wp_now_tab_acc_hint = 0x7f11078e;
        public static final int wp_now_tab_acc_label = 0x7f11078f;
        public static final int wp_now_tab_label_care_team_inpatient = 0x7f110790;
        public static final int wp_now_tab_label_care_team_no_context = 0x7f110791;
        public static final int wp_now_tab_label_default_inpatient = 0x7f110792;
        public static final int wp_now_tab_label_default_no_context = 0x7f110793;
        public static final int wp_now_tab_label_medications_inpatient = 0x7f110794;
        public static final int wp_now_tab_label_medications_no_context = 0x7f110795;
        public static final int wp_now_tab_label_problems_list_inpatient = 0x7f110796;
        public static final int wp_now_tab_label_problems_list_no_context = 0x7f110797;
        public static final int wp_now_tab_label_test_results_inpatient = 0x7f110798;
        public static final int wp_now_tab_label_test_results_no_context = 0x7f110799;
        public static final int wp_now_welcome_button_acc_hint = 0x7f11079a;
        public static final int wp_now_welcome_button_label = 0x7f11079b;
        public static final int wp_now_welcome_greeting = 0x7f11079c;
        public static final int wp_now_welcome_greeting_no_patient = 0x7f11079d;
        public static final int wp_now_welcome_header = 0x7f11079e;
        public static final int wp_now_welcome_header_no_location = 0x7f11079f;
        public static final int wp_pdf_download_error = 0x7f1107ea;
        public static final int wp_pdf_download_message = 0x7f1107eb;
        public static final int wp_pdf_download_success = 0x7f1107ec;
        public static final int wp_pdf_download_title = 0x7f1107ed;
        public static final int wp_pdf_no_permission = 0x7f1107ee;
        public static final int wp_pdf_viewer_load_error = 0x7f1107ef;
        public static final int wp_pdf_viewer_page_number = 0x7f1107f0;
        public static final int wp_pdf_viewer_version_error = 0x7f1107f1;
        public static final int wp_pdf_yes_download = 0x7f1107f2;
        public static final int wp_test_string_with_params = 0x7f1108f4;
        public static final int wp_today = 0x7f110929;
        public static final int wp_tomorrow = 0x7f110a14;
        public static final int wp_webview_not_supported = 0x7f110ae5;

        static {
            // Java requires each blank final above to be assigned exactly once in this block. A
            // missing or duplicated assignment is a compile error. The block runs once, when the class
            // is first initialized. Any outside read of these fields triggers that initialization
            // first, so callers never see the default 0.
            wp_generic_ok = 0x7f11054a;
            wp_generic_servererror = 0x7f11054e;
            // These assignments follow the same name order as the declarations, with ids rising by one
            // from 0x7f1105aa to 0x7f1105cf. The only exception is 0x7f1105b0, which is taken by the
            // constant wp_happening_soon_error_message.
            wp_happening_soon_acc_medication_status = 0x7f1105aa;
            wp_happening_soon_appointment_details_instructions = 0x7f1105ab;
            wp_happening_soon_appointment_details_procedures = 0x7f1105ac;
            wp_happening_soon_appointment_details_providers = 0x7f1105ad;
            wp_happening_soon_details_view_title = 0x7f1105ae;
            wp_happening_soon_empty_schedule = 0x7f1105af;
            wp_happening_soon_medication_completed = 0x7f1105b1;
            wp_happening_soon_medication_completed_with_day = 0x7f1105b2;
            wp_happening_soon_medication_not_given_with_reason = 0x7f1105b3;
            wp_happening_soon_medication_status_set_by = 0x7f1105b4;
            wp_happening_soon_medications = 0x7f1105b5;
            wp_happening_soon_medications_hidden_accessibility_label = 0x7f1105b6;
            wp_happening_soon_medications_hidden_all = 0x7f1105b7;
            wp_happening_soon_medications_hidden_header = 0x7f1105b8;
            wp_happening_soon_medications_hidden_multi = 0x7f1105b9;
            wp_happening_soon_medications_linked_and = 0x7f1105ba;
            wp_happening_soon_medications_linked_or = 0x7f1105bb;
            wp_happening_soon_medications_ordered_by = 0x7f1105bc;
            wp_happening_soon_section_name_earlier_today = 0x7f1105bd;
            wp_happening_soon_section_name_later_today = 0x7f1105be;
            wp_happening_soon_section_name_tomorrow = 0x7f1105bf;
            wp_happening_soon_section_name_yesterday = 0x7f1105c0;
            wp_happening_soon_task_details_canceled = 0x7f1105c1;
            wp_happening_soon_task_details_completed = 0x7f1105c2;
            wp_happening_soon_task_details_documented_by = 0x7f1105c3;
            wp_happening_soon_task_details_frequency = 0x7f1105c4;
            wp_happening_soon_task_details_skipped = 0x7f1105c5;
            wp_happening_soon_time_afternoon = 0x7f1105c6;
            wp_happening_soon_time_evening = 0x7f1105c7;
            wp_happening_soon_time_exact = 0x7f1105c8;
            wp_happening_soon_time_morning = 0x7f1105c9;
            wp_happening_soon_time_nearby = 0x7f1105ca;
            wp_happening_soon_time_night = 0x7f1105cb;
            wp_happening_soon_time_today = 0x7f1105cc;
            wp_happening_soon_time_tomorrow = 0x7f1105cd;
            wp_happening_soon_time_yesterday = 0x7f1105ce;
            wp_happening_soon_timespan_exact = 0x7f1105cf;
        }

        /**
         * The private constructor blocks instantiation. The class exists only as a holder for the
         * static ids.
         */
        private string() {
        }
    }
}
