package com.brivitra.patientengagement.todo;

public final class R {

    /**
     * Holds the integer identifiers of Android string resources that code in this package can pass to
     * Resources.getString or Context.getString. Every field is a compile-time constant (static final
     * int with a literal initializer). Java copies such values into each class that reads them at
     * compile time, so editing a number here changes nothing in already compiled callers until they
     * are rebuilt too. Each value must match the identifier the packaged resource table assigns to
     * that name. A mismatch makes the lookup return a different string, or throw
     * Resources.NotFoundException when no resource has that id. Names are unique within the class, and
     * each id appears only once. Identical numbers are never shared by two names here.
     */
    public static final class string {
        /**
         * Entries are listed in name order, and the ids rise strictly along that order from top to
         * bottom. A value that breaks the rise, or repeats an earlier one, does not fit the pattern
         * the rest of the table follows. The names beginning with abc_ take consecutive ids starting
         * here and ending at 2131820592.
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
         * 2131820593 is skipped between the previous entry and this one. The ids are not required to
         * be dense. A missing number only means no string name in this class maps to it. Do not reuse
         * it for a new name without matching the resource table.
         */
        public static final int appbar_scrolling_view_behavior = 2131820594;
        public static final int bottom_sheet_behavior = 2131820595;
        public static final int character_counter_content_description = 2131820596;
        public static final int character_counter_pattern = 2131820597;
        /**
         * The common_google_play_services_ entries run on consecutive ids up to 2131820612. The
         * common_ entries that follow continue the run without a break.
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
        /**
         * The jump from 2131820615 to 2131820664 leaves 48 unused ids within this class. Entries from
         * here to the end of the non-wp group keep mostly consecutive ids, with single gaps such as
         * the one before 2131820674 and the one before 2131820682.
         */
        public static final int expand_button_title = 2131820664;
        public static final int fab_transformation_scrim_behavior = 2131820665;
        public static final int fab_transformation_sheet_behavior = 2131820666;
        public static final int fcm_fallback_notification_channel_label = 2131820667;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820674;
        public static final int mtrl_chip_close_icon_content_description = 2131820675;
        public static final int password_toggle_content_description = 2131820676;
        /**
         * The four path_password_ entries are string resources like every other field here. Although
         * they are grouped under one prefix, their values are ordinary ids and follow the same
         * ordering rule.
         */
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
         * A second large jump, from 2131820686 to 2131821301, starts the wp_ prefixed names. From here
         * on, gaps are frequent, so the distance between two neighbouring ids says nothing about how
         * many entries lie between them.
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
        /**
         * The suffix in this name is kept exactly as it stands. Callers refer to the field by this
         * name, so renaming it means editing every reference as well as the resource.
         */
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
         * This name mixes camel case into an otherwise lower-case, underscore-separated list. Its
         * position still follows character order, and the id stays ascending.
         */
        public static final int wp_datetimepicker_buttonLeaveUnspecified = 2131821433;
        public static final int wp_futureappointment_appointment_time_with_time_zone = 2131821716;
        public static final int wp_futureappointment_evisit_name = 2131821764;
        public static final int wp_futureappointment_show_arrival_time = 2131821810;
        public static final int wp_futureappointment_show_join_time = 2131821811;
        public static final int wp_futureappointment_show_start_time = 2131821812;
        public static final int wp_futureappointment_time_evisit = 2131821815;
        public static final int wp_futureappointment_time_ondemand = 2131821816;
        public static final int wp_futureappointment_time_tbd = 2131821817;
        public static final int wp_generic_cancel = 2131821861;
        public static final int wp_generic_done = 2131821867;
        public static final int wp_generic_error = 2131821868;
        public static final int wp_generic_go_to_settings = 2131821872;
        public static final int wp_generic_missingapplicationbrowser = 2131821886;
        public static final int wp_generic_more_info = 2131821893;
        public static final int wp_generic_networkerror = 2131821894;
        public static final int wp_generic_networkerrortitle = 2131821895;
        public static final int wp_generic_not_actionable_accessibility = 2131821897;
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
        public static final int wp_manage_todo_reminders_label_patientcreatedtasks = 2131822236;
        public static final int wp_manage_todo_reminders_section_footer_patientcreatedtasks = 2131822237;
        public static final int wp_mychart_custom_feature_external_launch_no = 2131822419;
        public static final int wp_mychart_custom_feature_external_launch_title = 2131822420;
        public static final int wp_mychart_custom_feature_external_launch_yes = 2131822421;
        public static final int wp_mychart_feature_to_browser_message = 2131822422;
        public static final int wp_mychart_feature_to_browser_no = 2131822423;
        public static final int wp_mychart_feature_to_browser_title = 2131822424;
        public static final int wp_mychart_feature_to_browser_yes = 2131822425;
        public static final int wp_mychart_feature_to_browser_yes_always = 2131822426;
        public static final int wp_past_medication_instructions = 2131822555;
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
         * Resolved like any other entry. Strings that take format arguments are read with the
         * getString overload that takes arguments, and the field itself only carries the id.
         */
        public static final int wp_test_string_with_params = 2131822836;
        public static final int wp_today = 2131822889;
        public static final int wp_todo_admission_banner = 2131822890;
        public static final int wp_todo_alert_timezone_diff = 2131822891;
        public static final int wp_todo_alert_timezone_diff_dismiss = 2131822892;
        public static final int wp_todo_alert_timezone_diff_header = 2131822893;
        public static final int wp_todo_alert_timezone_diff_subject = 2131822894;
        public static final int wp_todo_alert_timezone_diff_toast = 2131822895;
        public static final int wp_todo_alert_timezone_diff_toast_subject = 2131822896;
        public static final int wp_todo_alert_timezone_diff_update = 2131822897;
        public static final int wp_todo_appointment_echeckin = 2131822898;
        /**
         * Long names are kept whole because the field name must equal the resource name. Shortening it
         * here alone would leave callers and the resource table out of step.
         */
        public static final int wp_todo_appointment_panel_visit_title_more_than_two_component_appointments = 2131822899;
        public static final int wp_todo_appointment_panel_visit_title_two_component_appointments = 2131822900;
        public static final int wp_todo_bottom_sheet_hide_accessibility_text = 2131822901;
        public static final int wp_todo_bottom_sheet_show_finished_tasks_toggle_accessibility_hint_text = 2131822902;
        public static final int wp_todo_bottomsheet_create_task_helper_text = 2131822903;
        public static final int wp_todo_bottomsheet_manage_reminders_helper_text = 2131822904;
        public static final int wp_todo_bottomsheet_show_finished_tasks_header_text = 2131822905;
        public static final int wp_todo_bottomsheet_show_finished_tasks_helper_text = 2131822906;
        public static final int wp_todo_change_accessibility_unread = 2131822907;
        public static final int wp_todo_change_message_sent_detail = 2131822908;
        public static final int wp_todo_change_message_sent_recipient_default_message = 2131822909;
        public static final int wp_todo_change_message_sent_recipient_default_title = 2131822910;
        public static final int wp_todo_change_message_sent_recipient_title = 2131822911;
        public static final int wp_todo_change_message_sent_title = 2131822912;
        public static final int wp_todo_change_provider_pcp = 2131822913;
        public static final int wp_todo_change_send_message = 2131822914;
        public static final int wp_todo_change_task_added_detail = 2131822915;
        public static final int wp_todo_change_task_added_title = 2131822916;
        public static final int wp_todo_changes_activity = 2131822917;
        public static final int wp_todo_changes_details_message_sent_clinic = 2131822918;
        public static final int wp_todo_changes_details_message_sent_recipient = 2131822919;
        public static final int wp_todo_changes_details_next_steps = 2131822920;
        public static final int wp_todo_changes_details_task_changes = 2131822921;
        public static final int wp_todo_changes_details_why_the_change = 2131822922;
        public static final int wp_todo_changes_header = 2131822923;
        public static final int wp_todo_changes_title = 2131822924;
        public static final int wp_todo_complete = 2131822925;
        public static final int wp_todo_contact_clinic_for_hm_request_appointment = 2131822926;
        public static final int wp_todo_default_visit_string = 2131822927;
        public static final int wp_todo_ed_banner = 2131822928;
        public static final int wp_todo_education_status_questions = 2131822933;
        public static final int wp_todo_education_status_understanding = 2131822934;
        public static final int wp_todo_empty = 2131822936;
        public static final int wp_todo_error_loading = 2131822937;
        public static final int wp_todo_error_loading_changes = 2131822938;
        public static final int wp_todo_error_loading_time_zone = 2131822939;
        public static final int wp_todo_evisit_not_submitted = 2131822940;
        public static final int wp_todo_evisit_pinit = 2131822941;
        public static final int wp_todo_evisit_submitted = 2131822942;
        public static final int wp_todo_evisit_unread_response = 2131822943;
        public static final int wp_todo_future_task_list_header = 2131822944;
        public static final int wp_todo_future_task_list_link = 2131822945;
        /**
         * The healthAdvisory names sort before hm_ because lowercase character order is applied after
         * the shared wp_todo_h prefix. The ids here rise in the same order.
         */
        public static final int wp_todo_healthAdvisory_addressed = 2131822946;
        public static final int wp_todo_healthAdvisory_addressed_on = 2131822947;
        public static final int wp_todo_healthAdvisory_completed = 2131822948;
        public static final int wp_todo_healthAdvisory_completed_on = 2131822949;
        public static final int wp_todo_healthAdvisory_due_on = 2131822950;
        public static final int wp_todo_healthAdvisory_due_since = 2131822951;
        public static final int wp_todo_healthAdvisory_due_soon = 2131822952;
        public static final int wp_todo_healthAdvisory_last_done_on = 2131822953;
        public static final int wp_todo_healthAdvisory_last_submitted = 2131822954;
        public static final int wp_todo_healthAdvisory_mark_as_complete_button_title = 2131822955;
        public static final int wp_todo_healthAdvisory_not_due = 2131822956;
        public static final int wp_todo_healthAdvisory_not_due_until = 2131822957;
        public static final int wp_todo_healthAdvisory_not_due_yet = 2131822958;
        public static final int wp_todo_healthAdvisory_overdue_since = 2131822959;
        public static final int wp_todo_healthAdvisory_pending_update = 2131822960;
        public static final int wp_todo_healthAdvisory_postponed = 2131822961;
        public static final int wp_todo_healthAdvisory_postponed_until = 2131822962;
        public static final int wp_todo_healthAdvisory_schedule_button_title = 2131822963;
        public static final int wp_todo_healthAdvisory_scheduled_appointment_for = 2131822964;
        public static final int wp_todo_hm_schedule_appt_accessibility = 2131822965;
        public static final int wp_todo_manage_notification_groups_empty = 2131822966;
        public static final int wp_todo_manage_notification_groups_no_access = 2131822967;
        public static final int wp_todo_manage_reminders = 2131822968;
        public static final int wp_todo_meds_anticoag_order_instructions = 2131822969;
        public static final int wp_todo_meds_common_name = 2131822970;
        public static final int wp_todo_meds_empty_default_description = 2131822971;
        public static final int wp_todo_meds_empty_names_default_title = 2131822972;
        public static final int wp_todo_meds_generic_name = 2131822973;
        public static final int wp_todo_medscoach_bucket_status_all_med_remains = 2131822974;
        public static final int wp_todo_medscoach_bucket_status_all_med_taken = 2131822975;
        public static final int wp_todo_medscoach_bucket_status_all_meds_nottaken_and_remaining = 2131822976;
        public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_nottaken = 2131822977;
        public static final int wp_todo_medscoach_bucket_status_all_meds_taken_and_remaining = 2131822978;
        public static final int wp_todo_medscoach_bucket_status_all_meds_taken_nottaken_and_remaining = 2131822979;
        public static final int wp_todo_medscoach_bucket_status_no_med_taken = 2131822980;
        public static final int wp_todo_medscoach_footer_warning = 2131822981;
        public static final int wp_todo_medscoach_marknumtaken_button = 2131822982;
        public static final int wp_todo_medscoach_medication_subtitle_date = 2131822983;
        public static final int wp_todo_medscoach_medication_title = 2131822984;
        public static final int wp_todo_medscoach_medsbucket_title = 2131822985;
        public static final int wp_todo_medscoach_title = 2131822986;
        public static final int wp_todo_medsgroup_instruction = 2131822987;
        public static final int wp_todo_medsgroup_instruction_anticoag = 2131822988;
        public static final int wp_todo_medsgroup_title_reminder = 2131822989;
        public static final int wp_todo_more_tab_title = 2131822990;
        public static final int wp_todo_nice_work = 2131822991;
        public static final int wp_todo_no_changes = 2131822992;
        public static final int wp_todo_no_more_tasks = 2131822993;
        public static final int wp_todo_no_tasks_today = 2131822994;
        public static final int wp_todo_overdue_label = 2131822996;
        public static final int wp_todo_overdue_label_yesterday = 2131822997;
        public static final int wp_todo_overdue_task_list_header = 2131822998;
        public static final int wp_todo_overdue_task_list_link = 2131822999;
        public static final int wp_todo_overdue_task_list_link_with_actionable_tasks = 2131823000;
        public static final int wp_todo_patientcreatedtask_accessibility_delete = 2131823001;
        public static final int wp_todo_patientcreatedtask_accessibility_edit = 2131823002;
        public static final int wp_todo_patientcreatedtask_accessibility_when = 2131823003;
        public static final int wp_todo_patientcreatedtask_create = 2131823004;
        public static final int wp_todo_patientcreatedtask_create_date = 2131823005;
        public static final int wp_todo_patientcreatedtask_create_description = 2131823006;
        public static final int wp_todo_patientcreatedtask_create_header = 2131823007;
        public static final int wp_todo_patientcreatedtask_create_name = 2131823008;
        public static final int wp_todo_patientcreatedtask_create_no_recurrence = 2131823009;
        public static final int wp_todo_patientcreatedtask_create_recurrence = 2131823010;
        /**
         * Names that share a prefix, such as the patientcreatedtask_create_ group, sit in a
         * consecutive block of ids. Inserting a new member would shift the neighbouring ids in the
         * resource table, and every compiled caller then needs rebuilding.
         */
        public static final int wp_todo_patientcreatedtask_create_recurrence_label = 2131823011;
        public static final int wp_todo_patientcreatedtask_create_save = 2131823012;
        public static final int wp_todo_patientcreatedtask_create_submit = 2131823013;
        public static final int wp_todo_patientcreatedtask_create_submit_error_description = 2131823014;
        public static final int wp_todo_patientcreatedtask_create_submit_error_name = 2131823015;
        public static final int wp_todo_patientcreatedtask_create_submit_fail = 2131823016;
        public static final int wp_todo_patientcreatedtask_create_success = 2131823017;
        public static final int wp_todo_patientcreatedtask_create_time = 2131823018;
        public static final int wp_todo_patientcreatedtask_create_when = 2131823019;
        public static final int wp_todo_patientcreatedtask_delete_body = 2131823020;
        public static final int wp_todo_patientcreatedtask_delete_cancel = 2131823021;
        public static final int wp_todo_patientcreatedtask_delete_confirm = 2131823022;
        public static final int wp_todo_patientcreatedtask_delete_fail = 2131823023;
        public static final int wp_todo_patientcreatedtask_delete_success = 2131823024;
        public static final int wp_todo_patientcreatedtask_delete_title = 2131823025;
        public static final int wp_todo_patientcreatedtask_done = 2131823026;
        public static final int wp_todo_patientcreatedtask_nextduedate = 2131823027;
        public static final int wp_todo_patientcreatedtasks = 2131823028;
        public static final int wp_todo_patientcreatedtasks_empty = 2131823029;
        public static final int wp_todo_personalize_frequency_once_daily = 2131823030;
        public static final int wp_todo_personalize_frequency_remind_me_at = 2131823031;
        public static final int wp_todo_personalize_frequency_section_title = 2131823032;
        public static final int wp_todo_personalize_frequency_when_my_tasks_due = 2131823033;
        public static final int wp_todo_personalize_frequency_when_patient_tasks_due = 2131823034;
        public static final int wp_todo_personalize_group_task_section_title = 2131823035;
        public static final int wp_todo_personalize_notification_edit_text = 2131823036;
        public static final int wp_todo_personalize_notification_settings_helptext = 2131823037;
        public static final int wp_todo_personalize_notification_settings_helptext_patient = 2131823038;
        public static final int wp_todo_personalize_onoff_no_security = 2131823039;
        public static final int wp_todo_personalize_onoff_reminder_off_helptext = 2131823040;
        public static final int wp_todo_personalize_onoff_reminder_off_helptext_patient = 2131823041;
        public static final int wp_todo_personalize_onoff_send_me_reminders = 2131823042;
        public static final int wp_todo_personalize_onoff_send_patient_reminders = 2131823043;
        public static final int wp_todo_personalize_onoff_unable_to_load_settings = 2131823044;
        public static final int wp_todo_personalize_reminder_act_title = 2131823045;
        public static final int wp_todo_personalize_reminder_schedule_act_title = 2131823046;
        public static final int wp_todo_personalize_save_failed = 2131823047;
        public static final int wp_todo_personalize_schedule_helptext = 2131823048;
        public static final int wp_todo_personalize_schedule_helptext_patient = 2131823049;
        public static final int wp_todo_personalize_schedule_manage_my_schedule = 2131823050;
        public static final int wp_todo_personalize_schedule_manage_patient_schedule = 2131823051;
        public static final int wp_todo_personalize_service_load_notification_settings_failed = 2131823052;
        public static final int wp_todo_personalize_service_save_notification_settings_failed = 2131823053;
        public static final int wp_todo_personalize_task_type_education = 2131823054;
        public static final int wp_todo_personalize_task_type_flowsheet = 2131823055;
        public static final int wp_todo_personalize_task_type_general = 2131823056;
        public static final int wp_todo_personalize_task_type_medications = 2131823057;
        public static final int wp_todo_personalize_task_type_questionnaires = 2131823058;
        public static final int wp_todo_personalize_task_type_section_title = 2131823059;
        public static final int wp_todo_personalize_timepicker_cancel = 2131823060;
        public static final int wp_todo_popup_close_accessibility = 2131823061;
        public static final int wp_todo_popup_save = 2131823062;
        public static final int wp_todo_progressArc_accessibilityText = 2131823063;
        public static final int wp_todo_progress_completion_accessibility_label = 2131823064;
        public static final int wp_todo_progress_error_loading_task_data = 2131823065;
        public static final int wp_todo_progress_no_task_data_found = 2131823066;
        public static final int wp_todo_progress_range_last_month = 2131823067;
        public static final int wp_todo_progress_range_last_three_months = 2131823068;
        public static final int wp_todo_progress_range_last_week = 2131823069;
        public static final int wp_todo_progress_subtitle_no_tasks = 2131823070;
        public static final int wp_todo_progress_tasks_due_today = 2131823071;
        public static final int wp_todo_progress_title = 2131823072;
        public static final int wp_todo_progress_title_category_education = 2131823073;
        public static final int wp_todo_progress_title_category_flowsheets = 2131823074;
        public static final int wp_todo_progress_title_category_general = 2131823075;
        public static final int wp_todo_progress_title_category_medications = 2131823076;
        public static final int wp_todo_progress_title_category_overall = 2131823077;
        public static final int wp_todo_progress_title_category_questionnaires = 2131823078;
        public static final int wp_todo_reload = 2131823079;
        public static final int wp_todo_reminder_group_afternoon = 2131823080;
        public static final int wp_todo_reminder_group_as_needed = 2131823081;
        public static final int wp_todo_reminder_group_bedtime = 2131823082;
        public static final int wp_todo_reminder_group_byendofday = 2131823083;
        public static final int wp_todo_reminder_group_evening = 2131823084;
        public static final int wp_todo_reminder_group_midday = 2131823085;
        public static final int wp_todo_reminder_group_morning = 2131823086;
        public static final int wp_todo_reminder_group_other = 2131823087;
        public static final int wp_todo_reminder_group_overdue = 2131823088;
        public static final int wp_todo_reminders_help_text = 2131823089;
        public static final int wp_todo_save_menu = 2131823090;
        public static final int wp_todo_service_puttask_failed = 2131823091;
        public static final int wp_todo_service_puttimezone_failed = 2131823092;
        public static final int wp_todo_service_puttimezone_notification_succeed = 2131823093;
        public static final int wp_todo_settings_footer_servicefailed = 2131823094;
        public static final int wp_todo_task_done = 2131823095;
        public static final int wp_todo_task_filter_option_menu = 2131823096;
        public static final int wp_todo_task_filter_options_finished = 2131823097;
        public static final int wp_todo_task_filter_options_finished_off_accessibilityText = 2131823098;
        public static final int wp_todo_task_filter_options_finished_on_accessibilityText = 2131823099;
        public static final int wp_todo_task_filter_options_hide_accessibilityText = 2131823100;
        public static final int wp_todo_task_flowsheet_nil_threshold_accessibility = 2131823101;
        public static final int wp_todo_task_flowsheet_threshold = 2131823102;
        public static final int wp_todo_task_flowsheet_threshold_accessibility = 2131823103;
        public static final int wp_todo_task_not_done = 2131823104;
        public static final int wp_todo_task_status_text = 2131823105;
        public static final int wp_todo_task_undo = 2131823106;
        public static final int wp_todo_tasks_completed = 2131823107;
        public static final int wp_todo_tasks_title = 2131823108;
        public static final int wp_todo_thanks = 2131823109;
        /**
         * Each timezone list entry has its own id. Variants ending in _subject are separate resources,
         * not formatted forms of the entry without the suffix.
         */
        public static final int wp_todo_timezonelist_empty = 2131823110;
        public static final int wp_todo_timezonelist_header_current = 2131823111;
        public static final int wp_todo_timezonelist_header_other = 2131823112;
        public static final int wp_todo_timezonelist_header_selected = 2131823113;
        public static final int wp_todo_timezonelist_header_selected_subject = 2131823114;
        public static final int wp_todo_timezonelist_searchbar_placeholder = 2131823115;
        public static final int wp_todo_timezonelist_selected = 2131823116;
        public static final int wp_todo_timezoneselection_footer = 2131823117;
        public static final int wp_todo_title = 2131823118;
        public static final int wp_todo_title_notificationtimezone = 2131823119;
        public static final int wp_todo_toggle_alertwhentimezonediffers = 2131823120;
        public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131823121;
        public static final int wp_todo_toggle_alertwhentimezonediffers_footer_subject = 2131823122;
        public static final int wp_todo_toggle_alertwhentimezonediffers_subject = 2131823123;
        public static final int wp_tomorrow = 2131823124;
        /**
         * Last and highest id in the table. Nothing after it depends on its value.
         */
        public static final int wp_webview_not_supported = 2131823333;

        /**
         * The private constructor stops instances from being created, so the class is used only
         * through its static fields.
         */
        private string() {
        }
    }
}
