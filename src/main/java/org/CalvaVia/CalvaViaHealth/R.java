package org.CalvaVia.CalvaViaHealth;

public final class R {

    /**
     * Android resource IDs for menu XML files use the layout 0xPPTTEEEE: package 0x7f, type 0x0d, then
     * the entry index. So wp_web_view_home is entry 0x0017, the 24th.
     */
    public static final class menu {
        /**
         * These values are static final, so javac inlines them into callers. A changed ID only reaches
         * classes that are recompiled.
         */
        public static final int wp_careteam_providerlist_filter_menu=0x7f0d0000;

        public static final int wp_compose=0x7f0d0001;

        public static final int wp_education_book_menu=0x7f0d0002;

        public static final int wp_education_web_menu=0x7f0d0003;

        public static final int wp_gft_sync=0x7f0d0004;

        public static final int wp_main=0x7f0d0005;

        public static final int wp_medications=0x7f0d0006;

        public static final int wp_message_body=0x7f0d0007;

        public static final int wp_mychart_close=0x7f0d0008;

        public static final int wp_mychart_finishlater=0x7f0d0009;

        public static final int wp_mychart_now_close_menu=0x7f0d000a;

        public static final int wp_personalize=0x7f0d000b;

        public static final int wp_post_login=0x7f0d000c;

        public static final int wp_preferences=0x7f0d000d;

        public static final int wp_preferred_providers=0x7f0d000e;

        public static final int wp_save_option=0x7f0d000f;

        public static final int wp_switch_organizations=0x7f0d0010;

        public static final int wp_tmh_add_flowsheet_readings=0x7f0d0011;

        public static final int wp_todo_filter=0x7f0d0012;

        public static final int wp_web_server_list=0x7f0d0013;

        public static final int wp_web_view_close=0x7f0d0014;

        public static final int wp_web_view_finish_later=0x7f0d0015;

        public static final int wp_web_view_help=0x7f0d0016;

        public static final int wp_web_view_home=0x7f0d0017;
    }

    public static final class mipmap {
        /**
         * Type byte 0x0e marks mipmap entries, and the foreground icon follows at index 1.
         */
        public static final int branding_launcher_icon=0x7f0e0000;

        public static final int branding_launcher_icon_foreground=0x7f0e0001;
    }

    /**
     * IDs of quantity strings, type byte 0x0f, looked up with Resources.getQuantityString. That call
     * picks the form for a count from the locale's plural rules, not just from whether the count
     * equals 1.
     */
    public static final class plurals {
        /**
         * Each constant is inlined at compile time, and the build may assign different IDs next time.
         * Callers built against one build must not be mixed with resources from another, and no ID
         * should be stored.
         */
        public static final int wp_alert_billingautopayerror=0x7f0f0000;

        public static final int wp_alert_billingbalancedue=0x7f0f0001;

        public static final int wp_alert_billingbalancedue_overdue=0x7f0f0002;

        public static final int wp_alert_healthadvisory=0x7f0f0003;

        /**
         * Suffixed variants such as _2010 and _pt are separate entries with their own IDs. A caller
         * names one explicitly, and none falls back to another.
         */
        public static final int wp_alert_healthadvisory_2010=0x7f0f0004;

        public static final int wp_alert_healthadvisory_pt=0x7f0f0005;

        public static final int wp_alert_healthadvisory_pt_2010=0x7f0f0006;

        public static final int wp_alert_inpatientlabs=0x7f0f0007;

        public static final int wp_alert_inpatientlabs_pt=0x7f0f0008;

        public static final int wp_alert_labs=0x7f0f0009;

        public static final int wp_alert_labs_2010=0x7f0f000a;

        public static final int wp_alert_labs_pt=0x7f0f000b;

        public static final int wp_alert_labs_pt_2010=0x7f0f000c;

        public static final int wp_alert_newbillingletter=0x7f0f000d;

        public static final int wp_alert_newfaletter=0x7f0f000e;

        public static final int wp_alert_newfaletter_pt=0x7f0f000f;

        public static final int wp_alert_newinsuranceinvoice=0x7f0f0010;

        public static final int wp_alert_newletter=0x7f0f0011;

        public static final int wp_alert_newletter_pt=0x7f0f0012;

        public static final int wp_alert_questionnaire=0x7f0f0013;

        public static final int wp_alert_questionnaire_pt=0x7f0f0014;

        public static final int wp_alert_rxrefilldelivered=0x7f0f0015;

        public static final int wp_alert_rxrefilldelivered_pt=0x7f0f0016;

        public static final int wp_alert_rxrefillpickup=0x7f0f0017;

        public static final int wp_alert_rxrefillpickup_pt=0x7f0f0018;

        public static final int wp_alert_todo_change_proxy=0x7f0f0019;

        public static final int wp_alert_todo_change_pt=0x7f0f001a;

        public static final int wp_alert_todo_proxy=0x7f0f001b;

        public static final int wp_alert_todo_pt=0x7f0f001c;

        public static final int wp_alert_upcomingappointment=0x7f0f001d;

        public static final int wp_alert_upcomingappointment_2010=0x7f0f001e;

        public static final int wp_alert_upcomingappointment_no_provider=0x7f0f001f;

        public static final int wp_alert_upcomingappointment_pt=0x7f0f0020;

        public static final int wp_alert_upcomingappointment_pt_2010=0x7f0f0021;

        public static final int wp_alert_upcomingappointment_pt_no_provider=0x7f0f0022;

        public static final int wp_alert_upcomingappointment_pt_today=0x7f0f0023;

        public static final int wp_alert_upcomingappointment_pt_today_no_provider=0x7f0f0024;

        public static final int wp_alert_upcomingappointment_today=0x7f0f0025;

        public static final int wp_alert_upcomingappointment_today_no_provider=0x7f0f0026;

        public static final int wp_alert_webonly_pt=0x7f0f0027;

        public static final int wp_alert_webonly_pt_jump=0x7f0f0028;

        public static final int wp_alerts_estimates=0x7f0f0029;

        public static final int wp_alerts_estimates_pt=0x7f0f002a;

        public static final int wp_alerts_newmessage=0x7f0f002b;

        public static final int wp_alerts_newmessage_2010=0x7f0f002c;

        public static final int wp_alerts_newmessage_pt=0x7f0f002d;

        public static final int wp_alerts_newmessage_pt_2010=0x7f0f002e;

        public static final int wp_alerts_newstatement=0x7f0f002f;

        public static final int wp_alerts_researchstudy=0x7f0f0030;

        public static final int wp_appointment_acc_cancel_appointment_button=0x7f0f0031;

        public static final int wp_appointment_cancel_appointment_button_title=0x7f0f0032;

        public static final int wp_appointment_direct_cancellation_succeeded_alert_message=0x7f0f0033;

        public static final int wp_appointment_direct_scheduled_success_message=0x7f0f0034;

        /**
         * A quantity lookup needs the count even when the text prints it too. getQuantityString(id, n,
         * n) uses n once to choose the form and again as the format argument. For example, n = 3 in
         * English picks the "other" form with 3 filled in.
         */
        public static final int wp_appointment_duration_hours=0x7f0f0035;

        public static final int wp_appointment_duration_minutes_hours=0x7f0f0036;

        public static final int wp_appointment_number_upcoming_procedures=0x7f0f0037;

        public static final int wp_appointment_request_scheduled_success_message=0x7f0f0038;

        public static final int wp_appointment_surgical_details_title_time_full=0x7f0f0039;

        public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_AM=0x7f0f003a;

        public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_PM=0x7f0f003b;

        public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_AM=0x7f0f003c;

        public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_PM=0x7f0f003d;

        public static final int wp_appointment_surgical_details_title_time_none=0x7f0f003e;

        public static final int wp_future_appointment_change_appointment_button_title_cancel=0x7f0f003f;

        public static final int wp_happening_soon_timespan_durationonly_hours=0x7f0f0040;

        public static final int wp_happening_soon_timespan_durationonly_minutes=0x7f0f0041;

        public static final int wp_happening_soon_timespan_nearby_hours=0x7f0f0042;

        public static final int wp_happening_soon_timespan_nearby_minutes=0x7f0f0043;

        public static final int wp_happening_soon_timespan_timeofday_afternoon_hours=0x7f0f0044;

        public static final int wp_happening_soon_timespan_timeofday_afternoon_minutes=0x7f0f0045;

        public static final int wp_happening_soon_timespan_timeofday_evening_hours=0x7f0f0046;

        public static final int wp_happening_soon_timespan_timeofday_evening_minutes=0x7f0f0047;

        public static final int wp_happening_soon_timespan_timeofday_morning_hours=0x7f0f0048;

        public static final int wp_happening_soon_timespan_timeofday_morning_minutes=0x7f0f0049;

        public static final int wp_happening_soon_timespan_timeofday_night_hours=0x7f0f004a;

        public static final int wp_happening_soon_timespan_timeofday_night_minutes=0x7f0f004b;

        public static final int wp_home_feed_h2g_error=0x7f0f004c;

        public static final int wp_home_feed_h2g_error_title=0x7f0f004d;

        public static final int wp_homepage_accessibility_feed_header_text=0x7f0f004e;

        public static final int wp_homepage_accessibility_feed_header_text_self=0x7f0f004f;

        /**
         * Entry indices are not always consecutive: this one is 0x0051, two past 0x004f above. The index
         * cannot be worked out from a name's position in this list.
         */
        public static final int wp_infection_control_covid_test_status_daysago=0x7f0f0051;

        public static final int wp_now_problem_label_multiple_problems=0x7f0f0052;

        public static final int wp_pastappointment_diagnosis=0x7f0f0053;

        public static final int wp_pastappointment_medications=0x7f0f0054;

        public static final int wp_pastappointment_reasons=0x7f0f0055;

        public static final int wp_pastappointment_vitals=0x7f0f0056;

        /**
         * Values here run from 0x7f0f0000 to 0x7f0f005c. The low 16 bits limit one type to 65536
         * entries.
         */
        public static final int wp_test_string_with_plurals=0x7f0f0057;

        public static final int wp_todo_patientcreatedtask_create_recurrence_days=0x7f0f0058;

        public static final int wp_todo_patientcreatedtask_create_recurrence_selection_days=0x7f0f0059;

        public static final int wp_todo_patientcreatedtask_create_recurrence_selection_weeks=0x7f0f005a;

        public static final int wp_todo_patientcreatedtask_create_recurrence_weeks=0x7f0f005b;

        public static final int wp_todo_personalize_schedule_bucket_description=0x7f0f005c;
    }

    /**
     * IDs for files kept unprocessed in the raw folder, type byte 0x10. Resources.openRawResource
     * returns their bytes as an InputStream, which the caller must close.
     */
    public static final class raw {
        /**
         * The resource name drops the file extension, so two raw files that differ only by extension
         * cannot both exist.
         */
        public static final int ca_certificates=0x7f100000;

        public static final int care_team_tutorial=0x7f100001;

        public static final int companion_day_complete_animation_intro=0x7f100002;

        public static final int companion_day_complete_animation_loop=0x7f100003;

        public static final int companion_footer_feature_animation=0x7f100004;

        public static final int companion_midday_header_base_animation=0x7f100005;

        public static final int companion_midday_header_feature_animation=0x7f100006;

        public static final int companion_morning_header_base_animation=0x7f100007;

        public static final int companion_morning_header_feature_animation=0x7f100008;

        public static final int companion_night_header_base_animation=0x7f100009;

        public static final int companion_night_header_feature_animation=0x7f10000a;

        public static final int inpatient_header_animation_afternoon=0x7f10000b;

        public static final int inpatient_header_animation_evening=0x7f10000c;

        public static final int inpatient_header_animation_morning=0x7f10000d;

        public static final int inpatient_welcome_header_reveal_animation=0x7f10000e;

        public static final int wp_two_factor_icon_animated_failure=0x7f10000f;

        public static final int wp_two_factor_icon_animated_success=0x7f100010;

        public static final int wp_two_factor_icon_initial_state=0x7f100011;
    }

    public static final class xml {
        /**
         * Type byte 0x14 marks compiled XML files, which Resources.getXml returns as a parser.
         */
        public static final int wp_network_security_config=0x7f140000;

        public static final int wp_preferences=0x7f140001;

        public static final int wp_provider_paths=0x7f140002;
    }
}
