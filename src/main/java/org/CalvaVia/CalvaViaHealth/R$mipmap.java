package org.CalvaVia.CalvaViaHealth;

public final class R$mipmap {
  /**
   * Type byte 0x0e marks mipmap entries, and the foreground icon follows at index 1.
   */
  public static final int branding_launcher_icon=0x7f0e0000;
  
  public static final int branding_launcher_icon_foreground=0x7f0e0001;
}
