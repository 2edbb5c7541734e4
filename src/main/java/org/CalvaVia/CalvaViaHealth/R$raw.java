package org.CalvaVia.CalvaViaHealth;

/**
 * IDs for files kept unprocessed in the raw folder, type byte 0x10. Resources.openRawResource
 * returns their bytes as an InputStream, which the caller must close.
 */
public final class R$raw {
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
