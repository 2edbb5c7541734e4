package org.CalvaVia.CalvaViaHealth;

public final class R$xml {
  /**
   * Type byte 0x14 marks compiled XML files, which Resources.getXml returns as a parser.
   */
  public static final int wp_network_security_config=0x7f140000;
  
  public static final int wp_preferences=0x7f140001;
  
  public static final int wp_provider_paths=0x7f140002;
}
